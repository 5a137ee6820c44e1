/*
 * Asks for a password, then continues a restore with it. run shows a text input dialog titled with
 * the password string. The typed value goes to a PasswordCallback built from the same activity,
 * name, location, menu and options, and that callback stores it in the options and calls
 * BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.TextInputDialog;

public final class AskPasswordTask implements Runnable {
    public final Activity activity;
    public final BackupOptions2 options;
    public final BackupMenu menu;
    public final String name;
    public final String location;

    public AskPasswordTask(Activity activity, String name, String location, BackupMenu menu, BackupOptions2 options) {
        this.activity = activity;
        this.options = options;
        this.menu = menu;
        this.name = name;
        this.location = location;
    }

    @Override
    public final void run() {
        try {
            String string = BaseApplication.AppAccess.get().getString(R.string.password);
            TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 6);
            textInputDialog.showDialog(this.activity, null, new PasswordCallback(this.activity, this.name, this.location, this.menu, this.options));
        } catch (Exception e) {
            // If building or showing the dialog fails, the error is reported here and no callback
            // is wired, so the restore does not go on.
            NetworkUtils.reportException(e, null);
        }
    }
}
