/*
 * Runnable that shows a confirmation bottom sheet for the activity with the restart-needed text, a
 * Timeout and a FinishTaskCallback. Any Exception is reported instead of thrown.
 */
package app.ui;

import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.tasks2.BottomSheet;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

public final class RestartPromptTask implements Runnable {
    public final BaseActivity activity;

    public RestartPromptTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        try {
            BaseActivity baseActivity = this.activity;
            // The Timeout gets 10 * 1000 = 10000 ms.
            BottomSheet.Confirm.showConfirm(baseActivity, BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart), null, new Timeout((long) (Integer.valueOf(10).doubleValue() * 1000L)), null, null, new FinishTaskCallback(baseActivity), 52);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
