package app.ui.actions;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Channel;

/**
 * Wraps a call to ChannelMenus.showMenu as an Function0. Both mode branches make the same call, so
 * the value of mode does not change behaviour.
 */
public final class ActivityTask implements Function0 {
    public final int mode;
    public final Channel channel;
    public final Activity activity;
    public final Function0 action;

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Channel channel = this.channel;
                Activity activity = this.activity;
                Function0 action = this.action;
                ChannelMenus.showMenu(channel, activity, action);
                return Unit.INSTANCE;
            default:
                Channel channel2 = this.channel;
                Activity activity2 = this.activity;
                Function0 action2 = this.action;
                ChannelMenus.showMenu(channel2, activity2, action2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument only sets mode. Both branches of invoke ignore it.
     */
    public ActivityTask(Channel channel, Activity activity, Function0 action, int i) {
        this.mode = i;
        this.channel = channel;
        this.activity = activity;
        this.action = action;
    }
}
