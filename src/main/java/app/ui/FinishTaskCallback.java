package app.ui;

import app.functions.Action;
import app.lang.Unit;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Removes the activity's task and then asks the application to restart from it.
 */
public final class FinishTaskCallback implements Action {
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
