package app.tasks2;

import java.util.Locale;

/**
 * Keys by which a list drops repeats. Kind 11 is the letter search's buttons: letters that differ
 * only in case count as one.
 */
public final class KeySelectors implements ua.l_2<Object, Object> {
    public final int kind;

    public KeySelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object letter) {
        return letter == null ? null : letter.toString().toUpperCase(Locale.getDefault());
    }
}
