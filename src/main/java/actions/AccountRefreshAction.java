/*
 * A Function0 that reopens the premium menu and returns Unit. RenameDeviceAction passes it to the
 * rename dialog.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountRefreshAction implements Function0 {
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
