/*
 * Takes the text typed into the password dialog, trims it, writes it into the BackupOptions2 it
 * was given and then continues with BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import app.functions.Callback;
import kotlin.Unit;
import app.serial.StringUtils;

public final class PasswordCallback implements Callback {
    public final BackupOptions2 backupOptions2;
    public final BackupMenu menu;
    public final Activity activity;
    public final String name;
    public final String location;

    public PasswordCallback(Activity activity, String name, String location, BackupMenu menu, BackupOptions2 backupOptions2) {
        this.backupOptions2 = backupOptions2;
        this.menu = menu;
        this.activity = activity;
        this.name = name;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj) {
        String password = StringUtils.trim((String) obj);
        BackupOptions2 options = backupOptions2;
        // This changes the same options object the caller holds, so the password travels inside it
        // into the tasks that restoreData queues.
        options.password = password;
        BackupMenu.restoreData(activity, name, location, menu, options);
        return Unit.INSTANCE;
    }
}
