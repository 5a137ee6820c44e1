/*
 * Function0 that opens the owning devices menu's premium menu and returns Unit. All three branches
 * of the mode switch make the same call, so the mode does not change the result.
 */
package actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PremiumMenuAction implements Function0 {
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
                return Unit.INSTANCE;
            case 1:
                owner.showPremiumMenu();
                return Unit.INSTANCE;
            default:
                owner.showPremiumMenu();
                return Unit.INSTANCE;
        }
    }
}
