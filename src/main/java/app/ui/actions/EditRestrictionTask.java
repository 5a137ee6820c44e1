/*
 * Opens a channel number dialog through a ChannelNumberDialogAction, behind the same editing gate
 * used for channel menus. When editing is restricted, isTrialActive returns true and
 * ParentalLock.isLocked(2) holds, it shows the restriction message and passes the dialog action to
 * the unlock request instead of running it. In every other case the dialog action runs
 * immediately. There is a single mode, so every invocation takes this path.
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

public final class EditRestrictionTask implements Function0 {
    public final Activity activity;
    public final int number;
    public final Channel2 channel;
    public final Function0 action;
    public final Callback<Channel2, Unit> channelCallback;
    public final Callback<String, Unit> textCallback;

    @Override // app.functions.Action
    public final Object invoke() {
        Activity activity = this.activity;
        // The argument order differs from this class's constructor: the number comes first and the
        // channel last.
        ChannelNumberDialogAction dialogAction = new ChannelNumberDialogAction(this.number, activity, this.action, this.channelCallback, this.textCallback, this.channel);
        if (AppSettings.restrictEditing.booleanValue(true)) {
            if (BaseApplication.AppAccess.get().isTrialActive()) {
                if (ParentalLock.isLocked(2)) {
                    UiHelper.showMessage(activity,
                            BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                    ParentalLock.requestUnlock(activity, 2, true, new CallbackAction(dialogAction, 3));
                } else {
                    dialogAction.invoke();
                }
            } else {
                dialogAction.invoke();
            }
        } else {
            dialogAction.invoke();
        }
        return Unit.INSTANCE;
    }

    public EditRestrictionTask(int i, Activity activity, Function0 action, Callback callback, Callback callback2, Channel2 channel2) {
        this.activity = activity;
        this.number = i;
        this.channel = channel2;
        this.action = action;
        this.channelCallback = callback;
        this.textCallback = callback2;
    }
}
