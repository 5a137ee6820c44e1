/*
 * Stores the arguments for one of four dialog actions in six untyped fields and picks the action
 * by kind when invoked. Kind 0 searches the root groups for the VOD node matching a playback
 * through MatchSelector. Kind 1 restores a backup session and reacts to its result code. Kind 13
 * asks for a backup password. The default branch shows a bottom sheet for picking another media
 * source for a channel. Each constructor fixes which types sit in which field, so the casts in
 * invoke() fit only the branch that constructor feeds.
 */
package app.actions;

import android.app.Activity;
import android.os.Handler;

import app.backup.AskPasswordTask;
import app.backup.BackupMenu;
import app.backup.BackupOptions2;
import app.backup.SessionSnapshot;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.core.UiHelper;

import app.model2.Channel2;

import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask3;
import app.tasks2.MultiTask;

import app.ui.actions.ChannelOpTask;
import app.ui.actions.EditGuardTask;

import appnovatica.tv.R;

import com.google.android.gms.internal.play_billing.z5_2;

import app.lang.Lazy;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayController;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class DialogTask implements Function0 {
    /**
     * Fields are shared across kinds, so their names fit only some kinds. For example, text holds
     * a String for kinds 0 and 1 but the list of alternative channels for kind 2.
     */
    public final int kind;
    public final Object text;
    public final Object selection;
    public final Object secondText;
    public final Object target;
    public final Object context;
    public final Object callback;

    /**
     * Kind 0 holds the playback, plus the title, three numbers and label that MatchSelector
     * compares with each node.
     */
    public DialogTask(VodPlayController.PlaybackInfo playbackInfo, String str, Integer num, Integer num2, String str2, Integer num3) {
        this.kind = 0;
        this.selection = playbackInfo;
        this.text = str;
        this.target = num;
        this.context = num2;
        this.secondText = str2;
        this.callback = num3;
    }

    /**
     * Kind 2 holds the current channel, the alternatives to list, the activity that shows the
     * sheet, and the action and two callbacks handed to the sheet's tasks.
     */
    public DialogTask(Channel2 channel2, List list, Activity activity, Function0 action, Callback callback, Callback callback2) {
        this.kind = 2;
        this.selection = channel2;
        this.text = list;
        this.secondText = activity;
        this.target = action;
        this.context = callback;
        this.callback = callback2;
    }

    /**
     * Kind 1 holds two strings for SessionSnapshot.restoreSession, the options, the task to run on
     * success, and the activity and menu for error messages or the password prompt.
     */
    public DialogTask(String str, BackupOptions2 backupOptions2, String str2, DispatchTask3 dispatchTask3, Activity activity, BackupMenu backupMenu) {
        this.kind = 1;
        this.text = str;
        this.selection = backupOptions2;
        this.secondText = str2;
        this.target = dispatchTask3;
        this.context = activity;
        this.callback = backupMenu;
    }

    /**
     * Kind 13: the answer "yes" to the backup's password question; asks for the password, then
     * writes the backup with it (a blank one writes it without).
     */
    public DialogTask(Activity activity, BackupMenu backupMenu, app.backup.BackupOptions request, int kind) {
        // The kind comes from the caller, and the stored fields suit only the kind 13 branch.
        this.kind = kind;
        this.text = null;
        this.selection = request;
        this.secondText = null;
        this.target = null;
        this.context = activity;
        this.callback = backupMenu;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VodPlayController.PlaybackInfo playbackInfo = (VodPlayController.PlaybackInfo) this.selection;
                String str = (String) this.text;
                Integer num = (Integer) this.target;
                Integer num2 = (Integer) this.context;
                String str2 = (String) this.secondText;
                Integer num3 = (Integer) this.callback;
                Lazy lazy = NetworkUtils.sharedLogger;
                TaskScheduler.INSTANCE.getClass();
                // MatchSelector runs for each node reached from the sorter's root groups. Because
                // it skips work once vodItem is set, the playback ends up with at most the first
                // match.
                CategoryManager.forEachRootGroup(TaskScheduler.sorter, true, new MatchSelector(playbackInfo, str, num, num2, str2, num3));
                return Unit.INSTANCE;
            case 1:
                String str3 = (String) this.text;
                BackupOptions2 backupOptions2 = (BackupOptions2) this.selection;
                String str4 = (String) this.secondText;
                DispatchTask3 dispatchTask3 = (DispatchTask3) this.target;
                Activity activity = (Activity) this.context;
                BackupMenu backupMenu = (BackupMenu) this.callback;
                // Result codes: 0 runs the success task, 2 posts a password prompt, 3 shows the
                // password-mismatch message, and every other value shows a generic error.
                int restoreSession = SessionSnapshot.restoreSession(str3, backupOptions2, str4);
                if (restoreSession != 0) {
                    if (restoreSession != 2) {
                        if (restoreSession != 3) {
                            boolean displayApiBroken = UiHelper.displayApiBroken;
                            BaseApplication baseApplication = BaseApplication.instance;
                            z5_2.m(R.string.error_occurred, activity, null);
                        } else {
                            boolean displayApiBroken = UiHelper.displayApiBroken;
                            BaseApplication baseApplication = BaseApplication.instance;
                            z5_2.m(R.string.password_does_not_match, activity, null);
                        }
                    } else {
                        Lazy lazy2 = NetworkUtils.sharedLogger;
                        // delay is fixed at -1, so AskPasswordTask is always posted on the shared
                        // handler with no wait.
                        long delay = Integer.valueOf(-1).longValue();
                        AskPasswordTask askPasswordTask = new AskPasswordTask(activity, str3, str4, backupMenu, backupOptions2);
                        if (delay <= 0) {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).post(askPasswordTask);
                        } else {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(askPasswordTask, delay);
                        }
                    }
                } else {
                    dispatchTask3.invoke();
                }
                return Unit.INSTANCE;
            case 13: {
                Activity backupActivity = (Activity) this.context;
                BackupMenu menu = (BackupMenu) this.callback;
                app.backup.BackupOptions request = (app.backup.BackupOptions) this.selection;
                app.tasks2.TextInputDialog passwordDialog = new app.tasks2.TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.password), false, null, 6);
                // The backup starts only inside the dialog's callback, once text is entered. The
                // request object is changed in place, so the same options carry the password into
                // startBackup.
                passwordDialog.showDialog(backupActivity, null, entered -> {
                    request.password = app.serial.StringUtils.nullIfBlank(entered);
                    tasks2.ConfirmTask.startBackup(backupActivity, menu, request);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default:
                Channel2 channel2 = (Channel2) this.selection;
                List list = (List) this.text;
                Activity activity2 = (Activity) this.secondText;
                Function0 action = (Function0) this.target;
                Callback callback = (Callback) this.context;
                Callback callback2 = (Callback) this.callback;
                BaseApplication baseApplication3 = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.select_another_media_source);
                // The sheet's own task, ChannelOpTask mode 0, receives the activity, the action,
                // both callbacks and the current channel.
                BottomSheet bottomSheet = new BottomSheet(4, string, new ChannelOpTask(0, activity2, action, callback, callback2, channel2));
                BottomSheet.addSubtitle(bottomSheet, channel2.displayName(), null, 2);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Channel2 other = (Channel2) it.next();
                    // Each alternative becomes an item shown as selected when it equals the
                    // current channel. EditGuardTask for that item and MultiTask(channel2, other,
                    // action) are attached to it.
                    BottomSheet.addItem(bottomSheet, other.displayName(), null, null, false, false, null, null, null, null, null, other.equals(channel2), false, new EditGuardTask(other, activity2), null, false, new MultiTask(channel2, other, action), 60414);
                }
                bottomSheet.show(activity2);
                return Unit.INSTANCE;
        }
    }
}
