/*
 * Callback for the channel row of the restore sheet: invoke builds options from fixed flags and
 * passes its activity, both strings and the menu to BackupMenu.restoreData.
 */
package app.backup;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RestoreChannelCallback implements Function0 {
    public final BackupMenu menu;
    public final Activity activity;
    public final String text;
    public final String secondText;

    public RestoreChannelCallback(Activity activity, String text, String secondText, BackupMenu menu) {
        this.menu = menu;
        this.activity = activity;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke() {
        // 123 is 64+32+16+8+2+1, so bit 4 is clear and includeProviders is the only part left on,
        // while notifyOnRestore and mergePlaylists are false.
        BackupOptions2 options = new BackupOptions2(123);
        BackupMenu.restoreData(activity, text, secondText, menu, options);
        return Unit.INSTANCE;
    }
}
