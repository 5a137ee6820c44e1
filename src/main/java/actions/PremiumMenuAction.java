package actions;

import app.functions.Action;
import app.lang.VoidResult;

/**
 * Every mode opens the same premium menu.
 */
public final class PremiumMenuAction implements Action {
    public final AccountDevicesMenu owner;
    public final int mode;

    public PremiumMenuAction(AccountDevicesMenu owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                owner.showPremiumMenu();
                return VoidResult.INSTANCE;
            case 1:
                owner.showPremiumMenu();
                return VoidResult.INSTANCE;
            default:
                owner.showPremiumMenu();
                return VoidResult.INSTANCE;
        }
    }
}
