/*
 * Callback for entries of the icons folder and EPG source menus, switching on kind over a
 * MenuState. Kind 0 runs a background task with a delayed progress dialog, but only on API 29 and
 * above. Kind 1 flips the EPG sources setting and rebuilds that dialog. Kind 2 runs onConfirm.
 * Other kinds schedule a PremiumHelpAction of kind 1 for the menu's activity.
 */
package app.core;

import android.app.Activity;
import android.os.Build;

import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.UserEpgSourcesDialog;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.ActionTask6;
import app.util.AppThreads;

public final class DownloadsFolderAction implements Function0 {
    public final int kind;
    public final MenuState menu;

    public DownloadsFolderAction(MenuState menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Below API 29 kind 0 does nothing, which matches showIconDirPicker adding this
                // entry only from API 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    DelayedProgressDialog dialog = new DelayedProgressDialog(menu.activity);
                    AppThreads.runAsync(new ActionTask6(menu, 11, dialog));
                }
                return Unit.INSTANCE;
            case 1:
                {
                    Settings2 setting = Settings2.EPG_SOURCES_ENABLED;
                    // The stored value becomes the negation of the current one, so each invoke
                    // toggles it; the dialog is then rebuilt to show the new state.
                    Settings2.put(Settings2.Companion, setting, !setting.getBoolean(true));
                    UserEpgSourcesDialog.buildDialog(menu);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Activity activity = menu.activity;
                    // The EPG load done by PremiumHelpAction kind 1 is handed to the scheduler
                    // rather than run here.
                    TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new PremiumHelpAction(activity, 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
