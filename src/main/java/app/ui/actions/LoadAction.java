/*
 * Function0 that defers work. invoke packs the query, activity, channel, done action, two
 * callbacks and channel info into an ItemAction and hands it to TaskScheduler.scheduleDefault;
 * invoke itself does nothing else.
 */
package app.ui.actions;

import actions.ItemAction;
import android.app.Activity;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadAction implements Function0 {

    public final String query;
    public final Activity activity;
    public final Channel2 channel;
    public final Function0 onDone;
    public final app.functions.Callback onUpdate;
    public final app.functions.Callback onRefresh;
    public final ChannelInfo info;

    public LoadAction(String str, Activity activity, Channel2 channel2, Function0 action, app.functions.Callback callback, app.functions.Callback callback2, ChannelInfo channelInfo) {
        this.query = str;
        this.activity = activity;
        this.channel = channel2;
        this.onDone = action;
        this.onUpdate = callback;
        this.onRefresh = callback2;
        this.info = channelInfo;
    }

    @Override // ua.Function0
    public final Object invoke() {
        // All seven fields reach ItemAction in the same order the constructor takes them, so
        // adding a field means updating both.
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ItemAction(this.query, this.activity, this.channel, this.onDone, this.onUpdate, this.onRefresh, this.info));
        return Unit.INSTANCE;
    }
}
