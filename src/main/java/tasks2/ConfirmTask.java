package tasks2;

import android.app.Activity;

import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.channels.TaskScheduler;
import app.tasks2.DelayedProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The answer "no" to the backup's password question (kind 6): the backup is written without a
 * password, behind a progress dialog.
 */
public final class ConfirmTask implements Function0<Unit> {
    public final int kind;
    public final Activity activity;
    public final BackupMenu menu;
    public final BackupOptions request;

    public ConfirmTask(int kind, Activity activity, BackupMenu menu, BackupOptions request) {
        this.kind = kind;
        this.activity = activity;
        this.menu = menu;
        this.request = request;
    }

    @Override
    public final Unit invoke() {
        this.request.password = null;
        startBackup(this.activity, this.menu, this.request);
        return Unit.INSTANCE;
    }

    /** Writes the backup of the request's parts in the background (app.iptv.ActionDispatcher kind 5). */
    public static void startBackup(Activity activity, BackupMenu menu, BackupOptions request) {
        DelayedProgressDialog progress = new DelayedProgressDialog(activity);
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new app.iptv.ActionDispatcher(request, progress, activity, menu, 5));
    }
}
