/*
 * Kotlin no-argument callback that ends the activity's task with finishAndRemoveTask, which also
 * drops it from the recent tasks list. It then calls the application's restartApp with the
 * activity and true, and returns Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import studio.daldefen.ottnavigator.BaseApplication;

public final class FinishTaskCallback implements Function0 {
    public final BaseActivity activity;

    public FinishTaskCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity = this.activity;
        baseActivity.finishAndRemoveTask();
        BaseApplication.AppAccess.get().restartApp(baseActivity, true);
        return Unit.INSTANCE;
    }
}
