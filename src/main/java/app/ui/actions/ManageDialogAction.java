package app.ui.actions;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a list of the channel manager is closed. Kind 2 passes the close on to the manager
 * that opened the list, so that its caller refreshes what the edits changed.
 */
public final class ManageDialogAction implements Function0<Unit> {
    public final int kind;
    public final Activity activity;
    public final ManageDialog parent;

    public ManageDialogAction(int kind, Activity activity, ManageDialog parent) {
        this.kind = kind;
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> onClose = this.parent.onClose;
        if (onClose != null) {
            onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
