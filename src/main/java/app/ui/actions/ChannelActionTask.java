/*
 * Defers opening a channel menu until invoke() runs, so the call can be passed around as a Kotlin
 * Function0. The constructor used sets kind: the (Activity, Channel2, ...) form sets 0 and opens
 * the edit menu, while the (Channel2, Activity, ...) form sets 1 and opens the general channel
 * menu. Both branches pass the same activity, channel, completion action and two callbacks, with
 * the confirm callback before the cancel one.
 */
package app.ui.actions;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.model2.Channel2;

public final class ChannelActionTask implements Function0 {
    /**
     * Set by the constructor. Only 0 is tested, so any other value falls through to the general
     * menu.
     */
    public final int kind;
    public final Callback onCancel;
    public final Callback onConfirm;
    public final Function0 onDone;
    public final Channel2 channel;
    public final Activity activity;

    public ChannelActionTask(Activity activity, Channel2 channel2, Function0 action, Callback callback, Callback callback2) {
        this.kind = 0;
        this.activity = activity;
        this.channel = channel2;
        this.onDone = action;
        this.onConfirm = callback;
        this.onCancel = callback2;
    }

    public ChannelActionTask(Channel2 channel2, Activity activity, Function0 action, Callback callback, Callback callback2) {
        this.kind = 1;
        this.channel = channel2;
        this.activity = activity;
        this.onDone = action;
        this.onConfirm = callback;
        this.onCancel = callback2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Callback callback = this.onCancel;
        Callback callback2 = this.onConfirm;
        switch (i) {
            case 0:
                ChannelMenu.showChannelEditMenu(this.activity, this.channel, this.onDone, callback2, callback);
                return Unit.INSTANCE;
            default:
                ChannelMenu.showChannelMenu(this.activity, this.channel, this.onDone, callback2, callback);
                return Unit.INSTANCE;
        }
    }
}
