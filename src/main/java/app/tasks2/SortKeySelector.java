package app.tasks2;

import android.view.Display;

/**
 * Orders of lists. Kind 7 orders display modes by size (width times height), then by refresh
 * rate, smallest first, as the list of modes with a changeable rate shows them.
 */
public final class SortKeySelector implements ScoreFunction {
    public final int kind;

    public SortKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object j(Object first, Object second) {
        Display.Mode a = (Display.Mode) first;
        Display.Mode b = (Display.Mode) second;
        int bySize = Long.compare((long) a.getPhysicalWidth() * a.getPhysicalHeight(), (long) b.getPhysicalWidth() * b.getPhysicalHeight());
        if (bySize != 0) {
            return bySize;
        }
        return Float.compare(a.getRefreshRate(), b.getRefreshRate());
    }
}
