package app.tasks2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Function0 keyed by kind. Kind 0 opens the quick menu around the wrapped action, and any other kind
 * shows menu 12.
 */
public final class ActionRunnable implements Function0 {

    public final int kind;
    public final Activity activity;
    public final Function0 action;

    public ActionRunnable(int i, Activity activity, Function0 action) {
        this.kind = i;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object run() {
        Function0 action = this.action;
        Activity ui = this.activity;
        switch (this.kind) {
            case 0:
                new QuickMenuBuilder(ui, new CallbackAction(action, 0));
                return Unit.INSTANCE;
            default:
                MenuLauncher.show(12, ui, action);
                return Unit.INSTANCE;
        }
    }
}
