package app.ui.actions;

import kotlin.jvm.functions.Function0;

/**
 * The normal text colour of the providers list, read from the dialog's context when first needed.
 * The work is DialogAction's kind 1.
 */
public final class ThemeColorSupplier implements Function0<Object> {
    public final DialogAction action;

    public ThemeColorSupplier(int kind, ProvidersDialog dialog) {
        this.action = new DialogAction(kind, dialog);
    }

    @Override
    public final Object invoke() {
        return this.action.b();
    }
}
