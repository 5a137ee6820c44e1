/*
 * Stores the arguments for a channel menu in a Function0 so the menu can be opened later, for
 * example from a click. Both constructors take the same values and differ only in parameter order,
 * and that order selects the mode: Activity first gives mode 0, Channel2 first gives mode 1. In
 * mode 0 the menu work is delegated to a ChannelMenuAction2 built from all five stored values.
 * Mode 1 passes them straight to ChannelMenu.showChannelMenu.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.ParentalLock;
import app.core.UiHelper;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.model2.Channel2;
import app.settings.AppSettings;
import app.tasks2.CallbackAction;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Opens a channel menu as an Function0. Mode 0 is gated by the editing restriction and the parental
 * lock. Mode 1 opens ChannelMenu directly with no check.
 */
public final class ChannelEditTask implements Function0 {
    public final int mode;
    public final Activity activity;
    public final Channel2 channel;
    public final Function0 action;
    public final Callback<Channel2, Unit> channelCallback;
    public final Callback<String, Unit> textCallback;

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Channel2 channel = this.channel;
                Activity activity = this.activity;
                Function0 action = this.action;
                // Built before the checks so that the same instance serves both the immediate path
                // and the deferred unlock path.
                ChannelMenuAction2 menuAction = new ChannelMenuAction2(channel, activity, action, this.channelCallback, this.textCallback, 0);
                // The unlock prompt is reached only when all three checks pass: editing is
                // restricted, isTrialActive returns true and ParentalLock.isLocked(2) holds. Any
                // false check opens the menu at once.
                if (AppSettings.restrictEditing.booleanValue(true)) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        if (ParentalLock.isLocked(2)) {
                            UiHelper.showMessage(activity,
                                    BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                            // The menu is not opened here; it is wrapped in a CallbackAction and
                            // handed to the unlock request.
                            ParentalLock.requestUnlock(activity, 2, true, new CallbackAction(menuAction, 3));
                        } else {
                            menuAction.invoke();
                        }
                    } else {
                        menuAction.invoke();
                    }
                } else {
                    menuAction.invoke();
                }
                return Unit.INSTANCE;
            default:
                Channel2 channel2 = this.channel;
                Activity activity2 = this.activity;
                Function0 action2 = this.action;
                Callback<Channel2, Unit> callback = this.channelCallback;
                Callback<String, Unit> callback2 = this.textCallback;
                ChannelMenu.showChannelMenu(activity2, channel2, action2, callback, callback2);
                return Unit.INSTANCE;
        }
    }

    public ChannelEditTask(Activity activity, Channel2 channel2, Function0 action, Callback callback, Callback callback2) {
        this.mode = 0;
        this.activity = activity;
        this.channel = channel2;
        this.action = action;
        this.channelCallback = callback;
        this.textCallback = callback2;
    }

    public ChannelEditTask(Channel2 channel2, Activity activity, Function0 action, Callback callback, Callback callback2) {
        this.mode = 1;
        this.channel = channel2;
        this.activity = activity;
        this.action = action;
        this.channelCallback = callback;
        this.textCallback = callback2;
    }
}
