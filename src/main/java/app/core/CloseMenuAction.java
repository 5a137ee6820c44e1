/*
 * Callback bound to one MenuState: when invoked it runs that menu's onConfirm callback if one is
 * set, otherwise does nothing, and returns Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.MenuState;

public final class CloseMenuAction implements Function0 {
    public final MenuState menu;

    public CloseMenuAction(MenuState menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> onClose = menu.onConfirm;
        if (onClose != null) {
            onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
