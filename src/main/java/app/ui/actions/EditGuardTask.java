/*
 * Runs either the channel options menu or a guarded edit toggle for one channel when invoked. The
 * (Channel2, Activity) constructor sets kind 0 for the menu, and the (Activity, Channel2)
 * constructor sets kind 1 for the toggle.
 */
package app.ui.actions;

import android.app.Activity;

import kotlin.Unit;
import app.channels.ParentalLock;
import app.core.UiHelper;
import kotlin.jvm.functions.Function0;
import app.model2.Channel2;
import app.settings.Settings2;
import app.tasks2.CallbackAction;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

public final class EditGuardTask implements Function0 {
    public final Activity activity;
    public final int kind;
    public final Channel2 channel;

    public EditGuardTask(Activity activity, Channel2 channel2) {
        this.kind = 1;
        this.activity = activity;
        this.channel = channel2;
    }

    public EditGuardTask(Channel2 channel2, Activity activity) {
        this.kind = 0;
        this.channel = channel2;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelMenu.showChannelMenuWithOptions$default(this.channel, this.activity, null, null, null, 28);
                return Unit.INSTANCE;
            default:
                // The toggle runs at once unless all three checks pass: the edit setting (read
                // with default true) is on, a trial is active, and parental lock 2 is locked. Only
                // in that case is a restriction message shown and an unlock requested, with the
                // toggle wrapped in a CallbackAction and handed to the lock as its callback.
                Channel2 channel2 = this.channel;
                ToggleAction toggleAction = new ToggleAction(0, channel2);
                if (Settings2.editSetting.getBoolean(true)) {
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        if (ParentalLock.isLocked(2)) {
                            UiHelper.showMessage(this.activity, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                            ParentalLock.requestUnlock(this.activity, 2, true, new CallbackAction(toggleAction, 3));
                        } else {
                            toggleAction.invoke();
                        }
                    } else {
                        toggleAction.invoke();
                    }
                    return Unit.INSTANCE;
                }
                toggleAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
