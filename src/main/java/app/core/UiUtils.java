package app.core;

import android.content.Context;

/**
 * UiHelper's sizes and theme colours under the name that the status icons use.
 */
public final class UiUtils {
    /** Set once the class is loaded; reading it makes sure the helpers are ready. */
    public static final boolean initialized = UiHelper.initialized;

    private UiUtils() {
    }

    public static int dpToPx(int dp) {
        return UiHelper.dpToPx(dp);
    }

    public static int resolveColor(Context context, int attr) {
        return UiHelper.getCachedColor(context, attr);
    }

    // Shows the message over the activity, or as a toast when there is none.
    public static void showMessage(android.app.Activity activity, String message, Number duration) {
        UiHelper.showMessage(activity, message, duration);
    }
}
