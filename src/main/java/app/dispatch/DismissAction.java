/*
 * Zero-argument callback that tells its bound dispatcher the back gesture was cancelled and
 * returns Unit.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final OnBackPressedDispatcher owner;

    public DismissAction(OnBackPressedDispatcher dispatcher) {
        super(0);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke() {
        OnBackPressedDispatcher dispatcher = owner;
        dispatcher.onBackCancelled();
        return Unit.INSTANCE;
    }
}
