/*
 * Compares two Display.Mode objects by physical pixel count, width times height, so 1920 by 1080
 * gives 2073600. Both casts fail on any non-mode argument.
 */
package app.settings;

import android.view.Display;

import java.util.Comparator;

public final class ResolutionComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Display.Mode mode = (Display.Mode) obj;
        Display.Mode mode2 = (Display.Mode) obj2;
        return eb.z_2.p(Integer.valueOf(mode.getPhysicalWidth() * mode.getPhysicalHeight()), Integer.valueOf(mode2.getPhysicalWidth() * mode2.getPhysicalHeight()));
    }
}
