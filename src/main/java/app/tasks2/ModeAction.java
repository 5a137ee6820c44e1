/*
 * Runs one of two dialog flows, chosen by which constructor built it: activity first gives mode 1,
 * action first gives mode 0. Mode 0 runs the first action, if any, and then shows a ConfirmDialog
 * whose body carries the second action. Mode 1 builds a ChannelMenuBuilder from both actions and
 * schedules it, or shows a premium-required message when isTrialActive is false.
 */
package app.tasks2;

import studio.daldefen.ottnavigator.BaseApplication;

import android.app.Activity;

import appnovatica.tv.R;
import app.core.ChannelMenuBuilder;

public final class ModeAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 first;
    public final Activity activity;
    public final kotlin.jvm.functions.Function0 second;

    /**
     * Only the argument order tells the two constructors apart; both store the same three values.
     */
    public ModeAction(Activity activity, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2) {
        this.mode = 1;
        this.activity = activity;
        this.first = action;
        this.second = action2;
    }
    public ModeAction(kotlin.jvm.functions.Function0 action, Activity activity, kotlin.jvm.functions.Function0 action2) {
        this.mode = 0;
        this.first = action;
        this.activity = activity;
        this.second = action2;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        kotlin.jvm.functions.Function0 action = this.second;
        kotlin.jvm.functions.Function0 action2 = this.first;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                if (action2 != null) {
                    action2.invoke();
                }
                // The second action is handed to the dialog body's ActivityCallback rather than
                // run here.
                new ConfirmDialog(new app.browse.DialogBody(activity, new ActivityCallback(activity, 2, action)), new ActivityTrigger(0, activity), null, 4).show(activity);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChannelMenuBuilder channelMenuBuilder = new ChannelMenuBuilder(activity, action2, action);
                String[] strArr = app.units.UnitLabels.labels;
                app.channels.Closeables.hiddenString(13039520710656L, strArr);
                app.channels.Closeables.hiddenString(13078175416320L, strArr);
                // the channel menu is a premium feature
                if (!BaseApplication.AppAccess.get().isTrialActive()) {
                    boolean enabled = app.core.UiHelper.enabled;
                    String message = BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium);
                    app.channels.Closeables.hiddenString(13121125089280L, strArr);
                    app.core.UiHelper.showMessage(activity, message, null);
                } else {
                    // The builder is wrapped in a DeferredTask and run by the default scheduler
                    // rather than within this call.
                    app.channels.TaskScheduler.scheduleDefault(app.channels.TaskScheduler.INSTANCE, new app.tasks.DeferredTask(10, channelMenuBuilder));
                }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
