/*
 * Function0 that opens the channel menu for one channel by forwarding the stored activity,
 * channel, done action and two callbacks to ChannelMenu.showChannelMenu. The same trio of done,
 * update and refresh callbacks also travels through ChannelsLoadAction and LoadAction.
 */
package app.ui.actions;

import android.app.Activity;
import app.model2.Channel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowOpenAction implements Function0 {

    public final Channel2 channel;
    public final Activity activity;
    public final Function0 onDone;
    public final app.functions.Callback onUpdate;
    public final app.functions.Callback onRefresh;

    /**
     * The constructor takes the channel first, ahead of the activity, while invoke passes the
     * activity first.
     */
    public WindowOpenAction(Channel2 channel2, Activity activity, Function0 action, app.functions.Callback callback, app.functions.Callback callback2) {
        this.channel = channel2;
        this.activity = activity;
        this.onDone = action;
        this.onUpdate = callback;
        this.onRefresh = callback2;
    }

    @Override // ua.Function0
    public final Object invoke() {
        Activity activity2 = this.activity;
        Function0 action = this.onDone;
        app.functions.Callback callback = this.onUpdate;
        app.functions.Callback callback2 = this.onRefresh;
        ChannelMenu.showChannelMenu(activity2, this.channel, action, callback, callback2);
        return Unit.INSTANCE;
    }
}
