package app.playstate;

import android.view.Display;

/**
 * Comparisons of the display-mode switch, one per kind. Kind 9 orders display modes by refresh
 * rate, highest first, so the first native mode is the smoothest one.
 */
public final class ModeKeyComparator implements Comparison {
    public final int kind;

    public ModeKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 9:
                return Float.compare(((Display.Mode) second).getRefreshRate(), ((Display.Mode) first).getRefreshRate());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
