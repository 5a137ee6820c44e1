package app.tasks2;

import android.app.Activity;

import app.core2.NetworkUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Same as DialogCallbackRunnable but takes the item untyped and casts it; a non-item argument ends
 * in the catch.
 */
/**
 * Function0 keyed by kind. Kind 0 opens the quick menu around the wrapped action, and any other kind
 * shows menu 12.
 */
public final class ActionRunnable implements Function0, Runnable {

    public final int kind;
    public final Activity activity;
    public final Function0 action;

    public final Object item;

    public ActionRunnable(Object obj) {
        this.item = obj;
        this.kind = -1;
        this.activity = null;
        this.action = null;
    }

    public ActionRunnable(int i, Activity activity, Function0 action) {
        this.kind = i;
        this.activity = activity;
        this.action = action;
        this.item = null;
    }

    /** Runs the wrapped item's long-click action, as the item constructor's Runnable. */
    @Override
    public final void run() {
        try {
            Function0<Unit> action = ((BottomSheet.Item) this.item).onLongClick;
            if (action != null) {
                action.invoke();
            }

        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    @Override
    public final Object invoke() {
        Function0 action = this.action;
        Activity ui = this.activity;
        switch (this.kind) {
            case 0:
                new QuickMenuBuilder(ui, new CallbackAction(action, 0));
                return Unit.INSTANCE;
            default:
                MenuBuilder.showMenu(12, ui, action);
                return Unit.INSTANCE;
        }
    }
}
