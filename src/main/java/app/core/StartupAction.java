/*
 * Callback over a MenuState chosen by kind. Kind 0 is the app storage entry of the icons folder
 * sheet: it stores app-scoped as the icons folder, schedules ScheduledAction 19 with a delay of
 * 500, and posts a fresh icons folder sheet to the main thread so the sheet is rebuilt with the
 * new value. Kind 1 rebuilds the user EPG sources dialog, and other kinds fill the user VOD
 * sources menu.
 */
package app.core;

import android.os.Handler;

import app.actions.ScheduledAction;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.UserEpgSourcesDialog;
import app.settings.UserVodSourcesMenu;
import app.util.AppThreads;

public final class StartupAction implements Function0 {
    public final int kind;
    public final MenuState menu;

    public StartupAction(MenuState menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // app-scoped is the value showIconDirPicker treats as app storage, both for
                    // the label and for the app storage item's flag.
                    Settings2.put(Settings2.Companion, Settings2.ICONS_DIR, "app-scoped");
                    Integer delay = 500;
                    TaskScheduler.schedule(delay, new ScheduledAction(19));
                    // A delay of -1 always takes the post branch, so the new sheet is queued on
                    // the main thread without a delay.
                    long delayMillis = Integer.valueOf(-1).longValue();
                    ShowIconDirPickerTask task = new ShowIconDirPickerTask(menu);
                    if (delayMillis <= 0L) {
                        ((Handler) AppThreads.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppThreads.mainHandler.getValue()).postDelayed(task, delayMillis);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                UserEpgSourcesDialog.buildDialog(menu);
                return Unit.INSTANCE;
            default:
                UserVodSourcesMenu.populate(menu);
                return Unit.INSTANCE;
        }
    }
}
