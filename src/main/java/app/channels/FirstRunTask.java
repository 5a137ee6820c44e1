package app.channels;

import android.app.Activity;

import app.settings.ActionMenu;

/**
 * Posted once the first run is marked handled: opens the provider list, so that the user adds a
 * playlist provider first.
 */
public final class FirstRunTask implements Runnable {
    public final Activity activity;

    public FirstRunTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            ActionMenu.showProviders(this.activity);
        }
    }
}
