/*
 * Compares two Display.Mode objects by one float key each: refresh rate plus physical height times
 * 100. A 1080-line mode at 60 Hz gives 108060.
 */
package app.settings;

import android.view.Display;

import java.util.Comparator;

public final class RefreshRateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Display.Mode mode = (Display.Mode) obj;
        Display.Mode mode2 = (Display.Mode) obj2;
        return eb.z_2.p(Float.valueOf((mode.getRefreshRate() + (mode.getPhysicalHeight() * 100))), Float.valueOf((mode2.getRefreshRate() + (mode2.getPhysicalHeight() * 100))));
    }
}
