package actions;

import app.account.Credentials;
import app.tasks2.AccountCallback;
import kotlin.Unit;

import java.util.LinkedHashMap;

/**
 * The new name entered for an account device: asks the account server to rename the device (the
 * request names are this copy's own) and reopens the account menu when it answers. A blank name
 * changes nothing and reopens the menu at once.
 */
public final class SettingsCallContext implements app.functions.Callback<String, Unit> {
    public final AccountDevicesMenu menu;
    public final PlaylistConfig.Item item;

    public SettingsCallContext(AccountDevicesMenu menu, PlaylistConfig.Item item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public final Unit invoke(String name) {
        String trimmed = name != null ? name.trim() : "";
        if (trimmed.isEmpty() || trimmed.equals(this.item.name)) {
            this.menu.showPremiumMenu();
            return Unit.INSTANCE;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("device", this.item.id);
        params.put("name", trimmed);
        SessionManager.send(new Credentials(null, "devices/rename", true, params), new AccountCallback(SessionManager.current, 9, this.menu));
        return Unit.INSTANCE;
    }
}
