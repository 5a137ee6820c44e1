package app.callbacks;

import android.app.Activity;

import app.channels.ParentalLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * An activity's follow-up action, by kind. Kind 10: leaving the app from child mode, which the
 * parental code guards; once it is given the app closes as the menu's exit does.
 */
public final class ActivityCallback implements Function0<Unit> {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 10) {
            final Activity activity = this.activity;
            ParentalLock.runUnlocked(0, activity, () -> {
                activity.finishAndRemoveTask();
                BaseApplication.AppAccess.get().restartApp(activity, false);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
