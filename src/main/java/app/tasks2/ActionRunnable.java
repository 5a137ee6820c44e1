package app.tasks2;

import android.app.Activity;

import app.functions.Action;
import app.lang.VoidResult;

/**
 * Action keyed by kind. Kind 0 opens the quick menu around the wrapped action, and any other kind
 * shows menu 12.
 */
public final class ActionRunnable implements Action {

    public final int kind;
    public final Activity activity;
    public final Action action;

    public ActionRunnable(int i, Activity activity, Action action) {
        this.kind = i;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object run() {
        Action action = this.action;
        Activity ui = this.activity;
        switch (this.kind) {
            case 0:
                new QuickMenuBuilder(ui, new CallbackAction(action, 0));
                return VoidResult.INSTANCE;
            default:
                MenuLauncher.show(12, ui, action);
                return VoidResult.INSTANCE;
        }
    }
}
