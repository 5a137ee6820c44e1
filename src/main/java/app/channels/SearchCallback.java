package app.channels;

import android.app.Activity;

/**
 * Type-to-search for a screen: keys that the screen does not handle start the app's search.
 */
public final class SearchCallback {
    private SearchCallback() {
    }

    public static void attach(Activity activity) {
        if (activity != null) {
            activity.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
        }
    }
}
