/*
 * Shows the outcome of a backup or restore after BackupMenu.postResultTask posts it. The task
 * closes the progress dialog first, then picks one reply from the result and the menu's flags. A
 * null result means an error, and backup mode opens the result in a custom tab titled
 * btn_backup_info. Restore mode shows action_complete only for "200" and only when isSuccessCheck
 * is set.
 */
package app.backup;

import android.app.Activity;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.CustomTabOpener;
import app.tasks2.DelayedProgressDialog;

public final class RestoreResultTask implements Runnable {
    public final DelayedProgressDialog dialog;
    public final String result;
    public final Activity activity;
    public final BackupMenu menu;

    public RestoreResultTask(DelayedProgressDialog dialog, String result, Activity activity, BackupMenu menu) {
        this.dialog = dialog;
        this.result = result;
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void run() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            // If the dialog cannot be dismissed, the task stops without showing any result.
            return;
        }
        String result = this.result;
        Activity activity = this.activity;
        try {
            if (result == null) {
                UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
                return;
            }
            BackupMenu menu = this.menu;
            if (menu.isBackup) {
                String string = BaseApplication.AppAccess.get().getString(R.string.btn_backup_info);
                new CustomTabOpener(string, result, true).open(activity);
                return;
            }
            // "200" is the success code of a restore
            if (menu.isSuccessCheck && result.equals("200")) {
                UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.action_complete), null);
                return;
            }
            // Reached in restore mode for any other status, such as "404", or for "200" when
            // isSuccessCheck is false.
            UiHelper.showMessage(activity, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
