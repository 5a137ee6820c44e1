/*
 * Orders display modes when choosing a switch target. Smaller physical width comes first, then
 * smaller height, then the rate nearer targetRefreshRate by
 * DisplayModeSwitcher.refreshRateDistance, then the higher rate. Modes with equal width, height
 * and rate compare as 0.
 */
package app.display;

import android.view.Display;

import kotlin.jvm.functions.Function2;

public final class RefreshRateComparator implements Function2 {
    public final double targetRefreshRate;

    public RefreshRateComparator(double targetRefreshRate) {
        this.targetRefreshRate = targetRefreshRate;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        Display.Mode firstMode = (Display.Mode) firstObj;
        Display.Mode secondMode = (Display.Mode) secondObj;

        if (firstMode.getPhysicalWidth() < secondMode.getPhysicalWidth()) {
            return -1;
        }
        if (firstMode.getPhysicalWidth() > secondMode.getPhysicalWidth()) {
            return 1;
        }
        if (firstMode.getPhysicalHeight() < secondMode.getPhysicalHeight()) {
            return -1;
        }
        if (firstMode.getPhysicalHeight() > secondMode.getPhysicalHeight()) {
            return 1;
        }

        double targetRate = this.targetRefreshRate;

        if (firstMode.getRefreshRate() != firstMode.getRefreshRate() && firstMode.getRefreshRate() == (float) targetRate) {
            return -1;
        }
        if (secondMode.getRefreshRate() != secondMode.getRefreshRate() && secondMode.getRefreshRate() == (float) targetRate) {
            return 1;
        }

        float firstDiff = DisplayModeSwitcher.refreshRateDistance(firstMode.getRefreshRate(), targetRate);
        float secondDiff = DisplayModeSwitcher.refreshRateDistance(secondMode.getRefreshRate(), targetRate);

        if (firstDiff < secondDiff) {
            return -1;
        }
        if (firstDiff > secondDiff) {
            return 1;
        }

        // Example with target 24: 24 Hz and 48 Hz modes both score 0, so the 48 Hz mode sorts
        // first.
        if (firstMode.getRefreshRate() > secondMode.getRefreshRate()) {
            return -1;
        }
        return (firstMode.getRefreshRate() < secondMode.getRefreshRate()) ? 1 : 0;
    }
}
