package actions;

import app.lang.Unit;
import app.functions.Action;

/**
 * Reopens the premium menu; used as the rename dialog's cancel action.
 */
public final class AccountRefreshAction implements Action {
    public final AccountDevicesMenu menu;

    public AccountRefreshAction(AccountDevicesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        menu.showPremiumMenu();
        return Unit.INSTANCE;
    }
}
