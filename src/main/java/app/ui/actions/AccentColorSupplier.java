package app.ui.actions;

import kotlin.jvm.functions.Function0;

/**
 * The highlight colour of the enabled providers in the list, read from the dialog's context when
 * first needed. The work is DialogActionTask's mode 0.
 */
public final class AccentColorSupplier implements Function0<Object> {
    public final DialogActionTask action;

    public AccentColorSupplier(ProvidersDialog dialog, int kind) {
        this.action = new DialogActionTask(dialog, kind);
    }

    @Override
    public final Object invoke() {
        return this.action.invoke();
    }
}
