/*
 * Starts playback of the channel passed to invoke() in the activity captured at construction,
 * through PlayerLauncher.startPlayback with a null third argument. Both kind values end in the
 * same launch call.
 */
package app.tasks2;

import android.app.Activity;
import app.functions.Callback;

import app.units.UnitLabels;
import java.util.concurrent.Semaphore;

/** Actions that start playback of a channel from a captured activity. */
public final class ActivityAction implements Callback {
    public final int kind;
    public final Activity one;

    public ActivityAction(Activity activity, int kind) {
        this.kind = kind;
        this.one = activity;
    }

    @Override
    public Object invoke(Object value) {
        final Activity activity = one;
        final app.model2.Channel2 channel = (app.model2.Channel2) value;
        switch (kind) {
            case 0: {
                Semaphore lock = app.core.PlayerLauncher.lock;
                app.core.PlayerLauncher.startPlayback(activity, channel, null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                app.channels.Closeables.hiddenString(106506599006208L, UnitLabels.labels);
                Semaphore lock = app.core.PlayerLauncher.lock;
                app.core.PlayerLauncher.startPlayback(activity, channel, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
