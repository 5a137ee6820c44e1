/*
 * A Function0 that reopens the premium menu for its AccountDevicesMenu and returns Unit, just as
 * RefreshAction does.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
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
