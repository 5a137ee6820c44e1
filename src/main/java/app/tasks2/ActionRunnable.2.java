package app.tasks2;

import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Same as DialogCallbackRunnable but takes the item untyped and casts it; a non-item argument ends
 * in the catch.
 */
public final class ActionRunnable implements Runnable {

    public final Object item;

    public ActionRunnable(Object obj) {
        this.item = obj;
    }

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
}
