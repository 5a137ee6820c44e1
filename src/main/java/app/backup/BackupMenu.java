/*
 * Drives the backup and restore menus for one activity. show(boolean) opens the top sheet, whose
 * rows carry this menu into their tasks, and show() asks for a backup name or address first.
 * restoreData queues a restore and askPasswordProtection offers a password. finishWithResult and
 * postResultTask move the next step onto NetworkUtils.mainHandler: the first opens a
 * RestoreMenuTask sheet, the second a RestoreResultTask that reads isBackup and isSuccessCheck.
 */
package app.backup;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.serial.CharUtils;
import app.tasks.ActionTask;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskDispatcher;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;
import app.tasks2.BottomSheet;
import tasks2.ConfirmTask;
import app.tasks2.DelayedProgressDialog;
import app.actions.DialogTask;
import app.tasks2.DispatchTask3;
import app.tasks2.TextInputDialog;

import com.google.android.gms.internal.play_billing.z5_2;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import app.items.DividerItem;
import kotlin.Unit;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

public final class BackupMenu {
    public final Activity activity;
    /**
     * When true, RestoreResultTask opens the result string as a location rather than checking it
     * as a status; askNameOrUrl also picks its title from it.
     */
    public final boolean isBackup;
    /**
     * Only read in restore mode: when false, even a result of "200" ends in the error message.
     */
    public final boolean isSuccessCheck;
    public final String name;
    /**
     * Invoked by BackupMenuRunner; may be null, and then nothing runs.
     */
    public final Function0<Unit> onComplete;

    // Each set bit in defaults leaves the matching argument at its default value.
    public BackupMenu(Activity activity, String name, Function0 action, int defaults) {
        // Bit 1 is not read. Example: defaults 0x18 keeps isBackup and isSuccessCheck true but
        // stores null for name and onComplete, whatever was passed.
        boolean backup = (defaults & 2) == 0;
        boolean successCheck = (defaults & 4) == 0;
        String menuName = (defaults & 8) != 0 ? null : name;
        Function0 completeAction = (defaults & 0x10) != 0 ? null : action;
        this.activity = activity;
        this.isBackup = backup;
        this.isSuccessCheck = successCheck;
        this.name = menuName;
        this.onComplete = completeAction;
    }

    public static final void restoreData(Activity activity, String name, String location, BackupMenu backupMenu, BackupOptions2 backupOptions2) {
        // Only builds the tasks and hands them to TaskScheduler.scheduleDefault; the same options
        // object is passed through, so a password set by PasswordCallback goes with it.
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new DialogTask(name, backupOptions2, location, new DispatchTask3(backupOptions2, 14, activity), activity, backupMenu));
    }

    public final void promptPasswordProtection(Activity activity, BackupOptions request) {
        askPasswordProtection(activity, request);
    }

    public final void askPasswordProtection(Activity activity, BackupOptions request) {
        String string = BaseApplication.AppAccess.get().getString(R.string.ask_add_pwd_to_protect_data);
        // Ten seconds in milliseconds
        long timeout = (long) (Integer.valueOf(10).doubleValue() * 1000L);
        // The sheet gets a 10000 ms Timeout and two follow-up tasks, a ConfirmTask and a
        // DialogTask, both carrying this menu and the request.
        BottomSheet.Confirm.show(activity, string, null, null, new Timeout(timeout), new ConfirmTask(6, activity, this, request),
                new DialogTask(activity, this, request, 13), 12);
    }

    public final void finishWithResult(Activity activity, String location, String name, DelayedProgressDialog delayedProgressDialog) {
        delayedProgressDialog.dismiss();
        if (name != null) {
            // With delay fixed at -1, the check below is always true, so the sheet task is posted
            // with no delay.
            long delay = Integer.valueOf(-1).longValue();
            RestoreMenuTask task = new RestoreMenuTask(activity, name, location, this);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                return;
            }
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
            return;
        }
        // A null name skips the restore sheet; R.string.error_occurred goes to z5_2.m instead,
        // after the dialog was already dismissed above.
        z5_2.m(R.string.error_occurred, activity, null);
    }

    /**
     * Unlike finishWithResult, this leaves the dialog open; RestoreResultTask dismisses it on the
     * handler's thread before it reads the result.
     */
    public final void postResultTask(Activity activity, String result, DelayedProgressDialog delayedProgressDialog) {
        long delay = Integer.valueOf(-1).longValue();
        RestoreResultTask task = new RestoreResultTask(delayedProgressDialog, result, activity, this);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
            return;
        }
        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
    }

    public final void askNameOrUrl() {
        TextInputDialog textInputDialog = new TextInputDialog(this.isBackup ? BaseApplication.AppAccess.get().getString(R.string.cfg_section_backup) : BaseApplication.AppAccess.get().getString(R.string.provider_field_url), false, null, 6);
        // The entered text goes to the TaskDispatcher built with 13 and this menu; the title is
        // the backup section string in backup mode and the provider address string otherwise.
        TaskDispatcher taskDispatcher = new TaskDispatcher(13, this);
        textInputDialog.showDialog(this.activity, null, taskDispatcher);
    }

    public final void showRestoreMenu(boolean z) {
        // Five rows, each with a task object bound to this menu. The fourth label joins the
        // settings and channel strings with " + ", the fifth label is not capitalized, and only
        // its MultiProviderAction receives z.
        BottomSheet bottomSheet = new BottomSheet(4, capitalize(BaseApplication.AppAccess.get().getString(R.string.btn_backup_data)), new PlaybackActionTask(21, this));
        BottomSheet.addItem(bottomSheet, capitalize(BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted)), null, null, false, false, new DividerItem(53), null, null, null, null, null, false, null, null, false, new OverlayActionTask(18, this), 65502);
        BottomSheet.addItem(bottomSheet, capitalize(BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_all)), null, null, false, false, new DividerItem(52), null, null, null, null, null, false, null, null, false, new TaskRunner(18, this), 65502);
        BottomSheet.addItem(bottomSheet, capitalize(BaseApplication.AppAccess.get().getString(R.string.menu_settings)), null, null, false, false, new DividerItem(75), null, null, null, null, null, false, null, null, false, new ActionTask(19, this), 65502);
        BottomSheet.addItem(bottomSheet, StringFormat.join(capitalize(BaseApplication.AppAccess.get().getString(R.string.menu_settings)), " + ", BaseApplication.AppAccess.get().getString(R.string.pla_act_prop_channel)), null, null, false, false, new DividerItem(75), null, null, null, null, null, false, null, null, false, new UiActionTask(19, this), 65502);
        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_multiple), null, null, false, false, new DividerItem(73), null, null, null, null, null, false, null, null, false, new MultiProviderAction(this, z), 65502);
        bottomSheet.show(this.activity);
    }

    // Opens the top-level backup sheet; z goes to the multi-provider entry.
    public final void show(boolean z) {
        showRestoreMenu(z);
    }

    // The "Backup load" rows: asks for the backup's name, or the address to restore from, first.
    public final void show() {
        askNameOrUrl();
    }

    // Upper-cases the first character with the default locale.
    private static String capitalize(String text) {
        // An empty string skips the block and comes back unchanged, so charAt(0) never runs on it;
        // a first character that is not lower case is kept through String.valueOf.
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            text = z5_2.k(builder,
                    Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first),
                    text, 1);
        }
        return text;
    }
}
