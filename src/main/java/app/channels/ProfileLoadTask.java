package app.channels;

import android.app.Activity;

import app.profiles.NamedItem;
import kotlin.jvm.functions.Function0;

/**
 * Opens a profile's options once its PIN was entered; posted to the main thread by the PIN dialog.
 */
public final class ProfileLoadTask implements Runnable {
    public final Activity activity;
    public final NamedItem profile;
    public final Function0 callback;

    public ProfileLoadTask(Activity activity, NamedItem profile, Function0 callback) {
        this.activity = activity;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProfileManager.showProfileOptions(this.activity, this.profile, this.callback);
    }
}
