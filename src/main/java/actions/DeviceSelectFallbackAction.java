package actions;

import app.lang.Unit;
import app.functions.Action;

/**
 * Launches the purchase for an offer without days; same path as the days case.
 */
public final class DeviceSelectFallbackAction implements Action {
    public final AccountDevicesMenu menu;
    public final PremiumOffer device;

    public DeviceSelectFallbackAction(AccountDevicesMenu menu, PremiumOffer device) {
        this.menu = menu;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        AccountDevicesMenu.applyDeviceSelection(menu, device);
        return Unit.INSTANCE;
    }
}
