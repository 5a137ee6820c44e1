/*
 * Shows the restore_state bottom sheet listing what can be restored from one backup name and
 * location. All five rows hold a callback with the same activity, name, location and menu. Picking
 * a row builds BackupOptions2 from that callback's fixed flags and calls BackupMenu.restoreData.
 * BackupMenu.finishWithResult posts this task to its handler after closing the progress dialog.
 */
package app.backup;

import android.app.Activity;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.BottomSheet;

public final class RestoreMenuTask implements Runnable {
    public final Activity activity;
    public final BackupMenu menu;
    public final String name;
    public final String location;

    public RestoreMenuTask(Activity activity, String name, String location, BackupMenu menu) {
        this.activity = activity;
        this.menu = menu;
        this.name = name;
        this.location = location;
    }

    @Override
    public final void run() {
        String location = this.location;
        String name = this.name;
        BackupMenu menu = this.menu;
        Activity activity = this.activity;
        try {
            String string = BaseApplication.AppAccess.get().getString(R.string.restore_state);
            BottomSheet bottomSheet = new BottomSheet(6, string, null);
            // Flags 120: user data, settings and providers together.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted), null,
                    null, false, false, new DividerItem(53), null, null, null, null, null, false, null, null, false,
                    new RestoreUnsortedCallback(activity, name, location, menu), 65502);
            // Flags 126: only includeUserData is left on.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.settings_provider), null, null,
                    false, false, new DividerItem(25), null, null, null, null, null, false, null, null, false,
                    new RestoreProviderCallback(activity, name, location, menu), 65502);
            // Same label with merge_data in parentheses; its flags, 118, differ from the row above
            // only in bit 8, which turns includeMedia and mergePlaylists on.
            BottomSheet.addItem(bottomSheet,
                    BaseApplication.AppAccess.get().getString(R.string.settings_provider) + " ("
                    + BaseApplication.AppAccess.get().getString(R.string.merge_data) + ")", null, null,
                    false, false, new DividerItem(83), null, null, null, null, null, false, null, null, false,
                    new RestoreMergeCallback(activity, name, location, menu), 65502);
            // Flags 125: includeSettings only.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.menu_settings), null, null,
                    false, false, new DividerItem(72), null, null, null, null, null, false, null, null, false,
                    new RestoreSettingsCallback(activity, name, location, menu), 65502);
            // Flags 123: includeProviders only.
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.pla_act_prop_channel), null,
                    null, false, false, new DividerItem(73), null, null, null, null, null, false, null, null, false,
                    new RestoreChannelCallback(activity, name, location, menu), 65502);
            bottomSheet.show(activity);
        } catch (Exception e) {
            // A failing string lookup or sheet call ends here, and no sheet appears.
            NetworkUtils.reportException(e, null);
        }
    }
}
