/*
 * Invokes the item's long-click action when one is set, and reports any exception instead of
 * letting it escape run.
 */
package app.tasks2;

import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCallbackRunnable implements Runnable {
    public final BottomSheet.Item item;

    public DialogCallbackRunnable(BottomSheet.Item item) {
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            Function0<Unit> action = item.onLongClick;
            // With no long-click action set, the run does nothing.
            if (action != null) {
                action.invoke();
            }
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
