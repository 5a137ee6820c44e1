/*
 * Callback for the unsorted row of the restore sheet: invoke builds options from fixed flags and
 * passes its activity, both strings and the menu to BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RestoreUnsortedCallback implements Function0 {
    public final BackupMenu menu;
    public final Activity activity;
    public final String text;
    public final String secondText;

    public RestoreUnsortedCallback(Activity activity, String text, String secondText, BackupMenu menu) {
        this.menu = menu;
        this.activity = activity;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke() {
        // 120 is 64+32+16+8, so bits 1, 2 and 4 are clear: user data, settings and providers are
        // on, while media, merging and notifyOnRestore are off.
        BackupOptions2 options = new BackupOptions2(120);
        BackupMenu.restoreData(activity, text, secondText, menu, options);
        return Unit.INSTANCE;
    }
}
