/*
 * Callback for the merging provider row of the restore sheet: invoke builds options from fixed
 * flags and passes its activity, both strings and the menu to BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RestoreMergeCallback implements Function0 {
    public final BackupMenu menu;
    public final Activity activity;
    public final String text;
    public final String secondText;

    public RestoreMergeCallback(Activity activity, String text, String secondText, BackupMenu menu) {
        this.menu = menu;
        this.activity = activity;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke() {
        // 118 is 64+32+16+4+2, so bits 1 and 8 are clear: includeUserData, includeMedia and
        // mergePlaylists are true, and settings, providers and notifyOnRestore are false.
        BackupOptions2 options = new BackupOptions2(118);
        BackupMenu.restoreData(activity, text, secondText, menu, options);
        return Unit.INSTANCE;
    }
}
