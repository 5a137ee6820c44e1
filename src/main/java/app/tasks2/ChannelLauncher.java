package app.tasks2;

import android.app.Activity;

/**
 * Launches a programme's channel from the activity that it holds (see DispatchFunction kind 0).
 */
public final class ChannelLauncher {
    public final Activity activity;

    public ChannelLauncher(Activity activity) {
        this.activity = activity;
    }
}
