/*
 * A plain dialog that closes itself when any back key listed in KeyCodes is released. Before
 * closing, it cancels the owning TextStatusDialog's pending text refresh so that polling stops.
 */
package app.tasks2;

import android.app.Activity;
import android.view.KeyEvent;

import app.core.KeyCodes;
import android.app.Dialog;
import app.serial.TaskRunnable;

public final class KeyDismissDialog extends Dialog {
    public final TextStatusDialog owner;

    public KeyDismissDialog(Activity activity, TextStatusDialog textStatusDialog) {
        super(activity, 0);
        this.owner = textStatusDialog;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (KeyCodes.backKeyCodes.contains(keyCode)) {
            TextStatusDialog textStatusDialog = this.owner;
            TaskRunnable refreshTask = textStatusDialog.refreshTask;
            if (refreshTask != null) {
                // Removing the posted task and clearing the field keeps refreshText from running
                // again after the dialog is gone.
                textStatusDialog.handler.removeCallbacks(refreshTask);
                textStatusDialog.refreshTask = null;
            }
            this.dismiss();
            return true;
        }
        // Every other key goes to the default Dialog handling.
        return super.onKeyUp(keyCode, keyEvent);
    }
}
