package utils;

import app.core.UiHelper;

/** Dimension helpers under the name the player overlay imports. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** Density-independent pixels to pixels, rounded up; see UiHelper.dpToPx. */
    public static int dpToPx(int dp) {
        return UiHelper.dpToPx(dp);
    }
}
