package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the change-password sheet of the devices menu with all three fields empty; every mode does
 * the same.
 */
public final class ChangePasswordClick implements Function0<Unit> {
    public final AccountDevicesMenu menu;
    public final int mode;

    public ChangePasswordClick(AccountDevicesMenu menu, int mode) {
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        menu.changePassword(null, null, null);
        return Unit.INSTANCE;
    }
}
