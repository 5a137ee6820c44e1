package app.tasks2;

import actions.AccountDevicesMenu;
import actions.PlaylistConfig;
import actions.SessionManager;
import app.account.Credentials;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

/**
 * Account sheet actions, chosen by kind.
 * Kind 8 (account, device id, menu): asks the account server to register this device (the request
 * names are this copy's own; the server's are hidden), then reopens the menu when it answers.
 * Kind 9 (menu, current password, confirmation): the new-password field of the change-password
 * sheet; asks for it and rebuilds the sheet.
 */
public final class SheetCallback implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SheetCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 8) {
            PlaylistConfig account = (PlaylistConfig) this.first;
            String deviceId = (String) this.second;
            AccountDevicesMenu menu = (AccountDevicesMenu) this.third;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("device", deviceId);
            SessionManager.send(new Credentials(null, "devices/activate", true, params),
                    new AccountCallback(account, 9, menu));
            return Unit.INSTANCE;
        }
        AccountDevicesMenu menu = (AccountDevicesMenu) this.first;
        String oldPass = (String) this.second;
        String confirmPass = (String) this.third;
        InputCallback.promptPassword(menu, new app.functions.Callback<String, Unit>() {
            @Override
            public Unit invoke(String entered) {
                menu.changePassword(oldPass, entered, confirmPass);
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
