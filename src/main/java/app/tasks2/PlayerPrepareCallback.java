/*
 * A Function1 that PlayerLoadTask installs on the radio player to receive reported titles. Each
 * call takes a String title and wraps the widget's title view in a weak reference. It then posts
 * an UpdateTextTask carrying that reference, the owner and the title to the Handler held by
 * NetworkUtils.sharedLogger, and returns Unit.
 */
package app.tasks2;

import android.os.Handler;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.channels.Closeables;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.units.UnitLabels;

/** Posts the reported title to the player's title view */
public final class PlayerPrepareCallback implements Function1 {
    public final RadioPlayerWidget owner;

    public PlayerPrepareCallback(RadioPlayerWidget player) {
        owner = player;
    }

    @Override public final Object invoke(Object obj) {
        String name = (String)obj;
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(133637907415040L, labels);
        Lazy sharedLogger = NetworkUtils.sharedLogger;
        RadioPlayerWidget owner = this.owner;
        RadioPlayerWidget.RadioPlayerViews views = owner.views;
        if (views == null) {
            Closeables.hiddenString(133650792316928L, labels);
            views = null;
        }
        TextView titleView = views.playingTitle;
        // The delay is always -1, so the task is always posted immediately and never delayed.
        long delay = Integer.valueOf(-1).longValue();
        // A missing title view gives the task a null reference. The weak reference does not keep
        // the view alive while the task waits in the queue.
        WeakReference titleRef = titleView != null ? new WeakReference<>(titleView) : null;
        UpdateTextTask task = new UpdateTextTask(titleRef, owner, name);
        if (delay <= 0L) {
            ((Handler)NetworkUtils.sharedLogger.getValue()).post(task);
        }
        else {
            ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
        }
        return Unit.INSTANCE;
    }
}
