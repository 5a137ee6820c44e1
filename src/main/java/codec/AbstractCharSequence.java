/*
 * Implements CharSequence by delegating charAt, length and subSequence to toString(), so a
 * subclass supplies its text only by overriding toString(); both constructors do nothing.
 */
package codec;

public class AbstractCharSequence implements CharSequence {
    public AbstractCharSequence() {
    }

    @Override
    public final char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public final int length() {
        return toString().length();
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        return toString().subSequence(startIndex, endIndex);
    }

    public AbstractCharSequence(int ignored) {
    }
}
