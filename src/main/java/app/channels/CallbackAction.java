/*
 * Invoking this shows a ProvidersDialog for the held value when mode is non-zero and otherwise
 * attaches SearchCallback to it, returning Unit in both cases.
 */
package app.channels;

import app.ui.actions.ProvidersDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public final int mode;
    public final d1.q_2 value;

    public CallbackAction(d1.q_2 context2, int mode) {
        this.mode = mode;
        this.value = context2;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;

        if (i != 0) {
            new ProvidersDialog().onShow(value);
            return Unit.INSTANCE;
        }

        SearchCallback.attach(value);

        return Unit.INSTANCE;
    }
}
