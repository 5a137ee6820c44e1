/*
 * Immutable holder pairing an activity with the playback Provider handed in alongside it.
 */
package app.channels;

import android.app.Activity;
import app.playback.Provider;

public final class ActivityRequest {

    public final Activity activity;

    public final Provider listener;

    public ActivityRequest(Activity activity, Provider activeProvider) {
        this.activity = activity;
        this.listener = activeProvider;
    }
}
