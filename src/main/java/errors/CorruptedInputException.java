package errors;

/**
 * Corrupt xz input, as the xz library words it; an IndexException, since the index reader hands
 * it to IndexBase as its overflow error.
 */
public class CorruptedInputException extends IndexException {

    public CorruptedInputException() {
        super("Compressed data is corrupt");
    }

    public CorruptedInputException(String message) {
        super(message);
    }
}
