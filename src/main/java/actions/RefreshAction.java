package actions;

import app.lang.Unit;
import app.functions.Action;

/**
 * Reopens the premium menu; used as the auto-dismiss action of the offer sheet.
 */
public final class RefreshAction implements Action {
    public final AccountDevicesMenu menu;

    public RefreshAction(AccountDevicesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        menu.showPremiumMenu();
        return Unit.INSTANCE;
    }
}
