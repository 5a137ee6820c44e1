/*
 * Deferred action that stores a number for the channel in the shared channel cache and then
 * reopens the channel menu with the same callbacks, returning Unit.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.TaskScheduler;
import app.model2.Channel2;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;

public final class UpdateAndRefreshAction implements Function0 {
    public final Channel2 channel;
    public final int position;
    public final Activity activity;
    public final Function0 onDone;
    public final Callback onFail;
    public final Callback onCancel;

    @Override
    public final Object invoke() {
        // The number is saved before the menu is rebuilt, so the reopened menu reads the updated
        // cache.
        TaskScheduler.channelCache.setNumber(this.position, this.channel);
        ChannelMenu.showChannelMenu(this.activity, this.channel, this.onDone, this.onFail, this.onCancel);
        return Unit.INSTANCE;
    }

    /**
     * The channel is the last constructor argument and position is the first, unlike the field
     * order, so callers must pass arguments in this order.
     */
    public UpdateAndRefreshAction(int position, Activity activity, Function0 onDone, Callback onFail, Callback onCancel, Channel2 channel) {
        this.channel = channel;
        this.position = position;
        this.activity = activity;
        this.onDone = onDone;
        this.onFail = onFail;
        this.onCancel = onCancel;
    }
}
