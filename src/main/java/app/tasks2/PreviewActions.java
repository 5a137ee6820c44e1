/*
 * Passes a two-argument callback on to the player launcher for the given activity. Mode 0 treats
 * the arguments as a Channel and a Channel2 and calls startPlayback; any other mode treats them as
 * a Channel2 and a Show and calls playOnActivityDefault.
 */
package app.tasks2;

import android.app.Activity;

import app.core.PlayerLauncher;
import kotlin.jvm.functions.Function2;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import java.util.concurrent.Semaphore;
import kotlin.Unit;

public final class PreviewActions implements Function2 {
    public final int mode;
    public final Activity activity;

    public PreviewActions(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Activity activity = this.activity;
        // The arguments are cast without checks, so callers must pass the types their mode
        // expects; a wrong type fails with ClassCastException.
        switch (mode) {
            case 0: {
                Channel source = (Channel) obj;
                Channel2 channel = (Channel2) obj2;
                Semaphore lock = PlayerLauncher.playbackLock;
                // startPlayback receives the Channel2 before the Channel, the reverse of the order
                // invoke gets them.
                PlayerLauncher.startPlayback(activity, channel, source);
                return Unit.INSTANCE;
            }
            default:
                PlayerLauncher.playOnActivityDefault(activity, (Channel2) obj, (Show) obj2);
                return Unit.INSTANCE;
        }
    }
}
