package tasks;

import app.backup.BackupMenu;
import app.functions.Callback;
import app.tasks2.DelayedProgressDialog;
import kotlin.Unit;

/**
 * The answer to a cloud backup request, by kind. Kind 4: the answer is the stored backup's address
 * (a String); the menu goes on to the restore-part picker with it under the entered name, and any
 * other answer (a failure) closes the progress and shows the error toast.
 */
public final class BackupTask implements Callback<Object, Unit> {
    public final BackupMenu menu;
    public final String name;
    public final DelayedProgressDialog progress;
    public final int kind;

    public BackupTask(BackupMenu menu, String name, DelayedProgressDialog progress, int kind) {
        this.menu = menu;
        this.name = name;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object answer) {
        if (kind == 4) {
            String location = answer instanceof String ? (String) answer : null;
            menu.finishWithResult(menu.activity, location, location != null ? name : null, progress);
        }
        return Unit.INSTANCE;
    }
}
