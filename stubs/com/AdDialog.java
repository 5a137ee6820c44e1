package com;

import android.app.Activity;

/**
 * Stand-in for the ad service that the main screen calls as it starts. Ad services are not
 * rebuilt: this one shows nothing and lets the screen go on.
 */
public final class AdDialog {
    private AdDialog() {
    }

    public static void Show(Activity activity) {
    }
}
