/*
 * A Function0 that reopens the premium menu. ShowDevicesDialogTask sets it as the offer sheet's
 * autoDismiss value.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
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
