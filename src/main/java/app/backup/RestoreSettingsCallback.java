/*
 * Callback for the settings row of the restore sheet: invoke builds options from fixed flags and
 * passes its activity, both strings and the menu to BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RestoreSettingsCallback implements Function0 {
    public final BackupMenu menu;
    public final Activity activity;
    public final String text;
    public final String secondText;

    public RestoreSettingsCallback(Activity activity, String text, String secondText, BackupMenu menu) {
        this.menu = menu;
        this.activity = activity;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke() {
        // 125 is 64+32+16+8+4+1, so only bit 2 is clear: includeSettings alone is on, and
        // notifyOnRestore is false.
        BackupOptions2 options = new BackupOptions2(125);
        BackupMenu.restoreData(activity, text, secondText, menu, options);
        return Unit.INSTANCE;
    }
}
