package app.tasks2;

import actions.AccountDevicesMenu;
import actions.PlaylistConfig;
import actions.PremiumOffer;
import actions.SessionManager;
import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Account menu steps, chosen by kind.
 * Kind 8: buys room for one more device (a device offer with no days), through the purchase flow.
 * Kind 9: the server's answer to an account request; the account is read again and the menu
 * reopened on the main thread.
 */
public final class AccountCallback implements Function0<Unit>, app.functions.Callback<Object, Unit> {
    public final PlaylistConfig account;
    public final int kind;
    public final AccountDevicesMenu menu;

    public AccountCallback(PlaylistConfig account, int kind, AccountDevicesMenu menu) {
        this.account = account;
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Unit invoke() {
        AccountDevicesMenu.applyDeviceSelection(this.menu, new PremiumOffer("devices_" + (this.account.deviceLimit + 1), 0, this.account.deviceLimit + 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke(Object answer) {
        if (answer instanceof String) {
            SessionManager.current = PlaylistConfig.Parser.parse((String) answer);
        }
        NetworkUtils.runOnMain(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                menu.showPremiumMenu();
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
