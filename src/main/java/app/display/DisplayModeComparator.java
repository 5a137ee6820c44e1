/*
 * Compares display modes so they can be sorted or a best mode picked. A larger resolution combined
 * with a higher refresh rate gives a larger key.
 */
package app.display;

import android.view.Display;

import app.util2.MiscUtils;

import java.util.Comparator;

public final class DisplayModeComparator<T> implements Comparator<Display.Mode> {
    // Orders display modes by pixel count multiplied by refresh rate
    @Override
    public final int compare(final Display.Mode mode, final Display.Mode mode2) {
        // Float arithmetic keeps the product from overflowing int. For example, 1920x1080 at 60 Hz
        // gives 124,416,000, while 3840x2160 at 30 Hz gives 248,832,000.
        return MiscUtils.nullSafeCompare(mode.getPhysicalHeight() * (float)mode.getPhysicalWidth() * mode.getRefreshRate(), mode2.getPhysicalHeight() * (float)mode2.getPhysicalWidth() * mode2.getRefreshRate());
    }
}
