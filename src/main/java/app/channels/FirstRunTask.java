package app.channels;

import android.app.Activity;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Posted once child mode is entered: closes the open section screen (or the activity, outside the
 * main one), as leaving child mode does (ActivityCloser), so that its lists are built again.
 */
public final class FirstRunTask implements Runnable {
    public final Activity activity;

    public FirstRunTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!(this.activity instanceof MainActivity)) {
            this.activity.finish();
            return;
        }
        MainActivity2 main = ((MainActivity) this.activity).getActiveFragment();
        if (main != null) {
            main.closeScreen();
        }
    }
}
