package app.tasks2;

import actions.AccountDevicesMenu;
import actions.PlaylistConfig;
import actions.PremiumOffer;
import actions.SessionManager;
import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An account devices step chosen by kind; kind 3 asks the store for room for one more device on
 * the current account, through the purchase flow (the billing stand-in answers unpaid).
 */
public final class DeviceTask implements Function0<Unit> {
    public final int kind;
    public final AccountDevicesMenu menu;

    public DeviceTask(int kind, AccountDevicesMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Unit invoke() {
        final PlaylistConfig account = SessionManager.current;
        // Without a signed-in account there is nothing to buy for.
        if (account == null) {
            return Unit.INSTANCE;
        }
        final int devices = account.deviceLimit + 1;
        NetworkUtils.runOnMain(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AccountDevicesMenu.applyDeviceSelection(menu, new PremiumOffer("devices_" + devices, 0, devices));
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
