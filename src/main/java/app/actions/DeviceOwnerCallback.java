package app.actions;

import actions.AccountDevicesMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the "all device slots used" error closes: shows the account's devices menu again, where
 * a device can be removed to free a slot. Kind 0 is the only kind.
 */
public final class DeviceOwnerCallback implements Function0<Unit> {
    public final AccountDevicesMenu menu;
    public final int kind;

    public DeviceOwnerCallback(AccountDevicesMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.menu.showPremiumMenu();
        return Unit.INSTANCE;
    }
}
