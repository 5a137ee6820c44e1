package app.actions;

import actions.AccountDevicesMenu;
import actions.ModeOwner;

/**
 * Takes a free device slot of the account for this device: once the account gate is reset, the
 * devices menu reloads the account, which lists this device in its slot. Kind 0 is the only kind.
 */
public final class DeviceOwnerTask implements ModeOwner {
    public final AccountDevicesMenu menu;
    public final int kind;

    public DeviceOwnerTask(AccountDevicesMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void apply() {
        this.menu.refreshCallback.invoke();
    }

    /** Runs the task at once, without the gate reset. */
    public final void execute() {
        apply();
    }
}
