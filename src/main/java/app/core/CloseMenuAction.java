package app.core;

import app.functions.Action;
import app.lang.Unit;
import app.settings.MenuState;

/**
 * Runs the menu's close callback when one is set; a null one is skipped.
 */
public final class CloseMenuAction implements Action {
    public final MenuState menu;

    public CloseMenuAction(MenuState menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        Action<Unit> onClose = menu.onClose;
        if (onClose != null) {
            onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
