/*
 * Static helpers behind the icons folder setting. showIconDirPicker reads the current ICONS_DIR
 * value, turns it into a readable label and shows a sheet with app storage, plus the downloads
 * folder and a device search depending on API level. requestStoragePermission, reached from the
 * device search entry, asks for read permission below API 29 and otherwise schedules the storage
 * task with a progress dialog. The other two methods are thin entry points onto these two.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import appnovatica.tv.R;

import app.channels.TaskScheduler;
import app.util.ObjectUtils;
import app.docs.UriResolver;
import kotlin.NoWhenBranchMatchedException;
import app.settings.MenuState;
import app.settings.Settings2;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchTask2;

import com.google.android.gms.internal.play_billing.z5_2;

import studio.daldefen.ottnavigator.BaseApplication;
import app.media.GuideCallback;

public final class StoragePicker {
    public static void requestStoragePermission(MenuState menu) {
        Activity activity = menu.activity;
        // From API 29 no runtime read permission is requested here. Below it, a missing grant
        // (checkSelfPermission not returning PERMISSION_GRANTED, 0) requests the permission with
        // request code 1001 and returns, so that call starts no search.
        if (Build.VERSION.SDK_INT < 29) {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
            if (activity.checkSelfPermission(permissions[0]) != 0) {
                z5_2.m(R.string.error_require_file_permission_grant_and_try_again, activity, null);
                activity.requestPermissions(permissions, 1001);
                return;
            }
        }
        DelayedProgressDialog dialog = new DelayedProgressDialog(menu.activity);
        // The storage task goes through the scheduler as DispatchTask2 kind 3, carrying the dialog
        // and the menu.
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new DispatchTask2(dialog, 3, menu));
    }

    /**
     * The icons folder choice on a phone: the app's own sheet of locations.
     */
    public static void pickFolderOnPhone(MenuState menu) {
        showIconDirPicker(menu);
    }

    /**
     * The icons folder choice where the system folder picker is missing: the device's storage is
     * searched for icon folders (after the read permission, below API 29).
     */
    public static void pickFolderFallback(MenuState menu) {
        requestStoragePermission(menu);
    }

    public static void showIconDirPicker(MenuState menu) {
        String current = Settings2.ICONS_DIR.getString(true);
        String title = BaseApplication.AppAccess.get().getString(R.string.cfg_ch_icons_dir);
        StorageResetTask onDismiss = new StorageResetTask(menu, 0);
        BottomSheet builder = new BottomSheet(4, title, onDismiss);
        Activity activity = menu.activity;
        // Null, empty and app-scoped values all show as App Storage; any other value is classified
        // by GuideCallback.parseType and switched on its ordinal.
        if (current != null && current.length() != 0 && !current.equals("app-scoped")) {
            int ordinal = GuideCallback.parseType(current).ordinal();
            // Ordinal 0 keeps the raw string as the label, ordinal 1 treats it as a Uri, and
            // ordinal 2 shows App Storage; any other ordinal throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    try {
                        Uri uri = Uri.parse(current);
                        // The resolved path is preferred; when it is null or resolving throws,
                        // GuideCallback.nameOf gives a name from the Uri itself.
                        String path = UriResolver.resolve(activity, uri).getPath();
                        current = path == null ? GuideCallback.nameOf(uri) : path;
                    } catch (Exception e) {
                        current = GuideCallback.nameOf(Uri.parse(current));
                    }
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    current = "App Storage";
                }
            }
        } else {
            current = "App Storage";
        }
        // The current choice is shown as a subtitle above the options.
        BottomSheet.addSubtitle(builder, current, null, 2);
        BottomSheet.addItem(builder, BaseApplication.AppAccess.get().getString(R.string.app_internal_storage), null,
                null, false, false, null, null, null, null, null,
                ObjectUtils.areEqual(Settings2.ICONS_DIR.getString(true), "app-scoped"), false, null, null, false,
                new StartupAction(menu, 0), 64510);
        int sdk = Build.VERSION.SDK_INT;
        // The downloads entry appears from API 29 and the device browse entry below API 30. So API
        // 28 shows only browse, API 29 shows both, and API 30 and above show only downloads.
        if (sdk >= 29) {
            BottomSheet.addItem(builder, BaseApplication.AppAccess.get().getString(R.string.load_from_downloads_folder),
                    null, null, false, false, null, null, null, null, null, null, false, null, null, false,
                    new DownloadsFolderAction(menu, 0), 65534);
        }
        if (sdk < 30) {
            BottomSheet.addItem(builder, BaseApplication.AppAccess.get().getString(R.string.browse_dirs_on_device),
                    null, null, false, false, null, null, null, null, null, null, false, null, null, false,
                    new BrowseOptionsAction(menu, 0), 65534);
        }
        builder.show(menu.activity);
    }
}
