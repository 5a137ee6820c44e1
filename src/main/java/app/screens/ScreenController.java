package app.screens;

import android.app.Activity;

/**
 * The controller of one activity's screen, made by the settings factory for that activity.
 */
public final class ScreenController {
    public final Activity activity;

    public ScreenController(Activity activity) {
        this.activity = activity;
    }
}
