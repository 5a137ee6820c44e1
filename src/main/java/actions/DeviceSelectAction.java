/*
 * A Function0 bound to one offer. Invoking it passes the offer to applyDeviceSelection.
 * ShowDevicesDialogTask attaches it to offers with positive days.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceSelectAction implements Function0 {
    public final AccountDevicesMenu menu;
    public final PremiumOffer device;

    public DeviceSelectAction(AccountDevicesMenu menu, PremiumOffer device) {
        this.menu = menu;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        AccountDevicesMenu.applyDeviceSelection(menu, device);
        return Unit.INSTANCE;
    }
}
