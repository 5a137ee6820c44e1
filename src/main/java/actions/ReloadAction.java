package actions;

import app.lang.Unit;
import app.functions.Action;

/**
 * Reopens the premium menu when invoked.
 */
public final class ReloadAction implements Action {
    public final AccountDevicesMenu menu;

    public ReloadAction(AccountDevicesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        menu.showPremiumMenu();
        return Unit.INSTANCE;
    }
}
