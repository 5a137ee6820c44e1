package app.settings;

import android.app.Activity;

import app.tasks.OverlayActionTask;

/** Opens the settings menu with all its sections, as the main menu does (OverlayActionTask kind 17). */
public final class SettingsLauncher {
    public final void open(Activity activity, ActionConfig target) {
        new OverlayActionTask(17, activity).invoke();
    }
}
