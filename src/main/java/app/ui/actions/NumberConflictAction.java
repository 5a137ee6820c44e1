package app.ui.actions;

import android.app.Activity;

import app.functions.Callback;
import app.model2.Channel2;
import kotlin.jvm.functions.Function0;

/**
 * Back action of the "number already taken" sheet (kind 2): the number stays as it was and the
 * channel's menu opens again.
 */
public final class NumberConflictAction implements ua.a_2 {
    public final Channel2 channel;
    public final Activity activity;
    public final Function0 action;
    public final Callback successNotifier;
    public final Callback fallbackFormat;
    public final int kind;

    public NumberConflictAction(Channel2 channel, Activity activity, Function0 action, Callback successNotifier, Callback fallbackFormat, int kind) {
        this.channel = channel;
        this.activity = activity;
        this.action = action;
        this.successNotifier = successNotifier;
        this.fallbackFormat = fallbackFormat;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        ChannelMenu.showChannelMenu(this.activity, this.channel, this.action, this.successNotifier, this.fallbackFormat);
        return kotlin.Unit.INSTANCE;
    }
}
