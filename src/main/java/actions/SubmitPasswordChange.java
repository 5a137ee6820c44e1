package actions;

import app.account.Credentials;
import app.core.UiHelper;
import app.tasks2.AccountCallback;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashMap;

/**
 * The submit row of the change-password sheet: when the new password and its confirmation differ
 * it says so and reopens the sheet; otherwise it asks the account server to change the password
 * (the request names are this copy's own) and reopens the account menu when the server answers.
 */
public final class SubmitPasswordChange implements Function0<Unit> {
    public final String newPass;
    public final String confirmPass;
    public final AccountDevicesMenu menu;
    public final String oldPass;
    public final String rawNewPass;

    public SubmitPasswordChange(String newPass, String confirmPass, AccountDevicesMenu menu, String oldPass, String rawNewPass) {
        this.newPass = newPass;
        this.confirmPass = confirmPass;
        this.menu = menu;
        this.oldPass = oldPass;
        this.rawNewPass = rawNewPass;
    }

    @Override
    public final Unit invoke() {
        if (!this.newPass.equals(this.confirmPass)) {
            UiHelper.showMessage(this.menu.activity, BaseApplication.AppAccess.get().getString(R.string.password_does_not_match), null);
            this.menu.changePassword(this.oldPass, this.rawNewPass, null);
            return Unit.INSTANCE;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("old", this.oldPass);
        params.put("new", this.newPass);
        SessionManager.send(new Credentials(null, "password/change", true, params), new AccountCallback(SessionManager.current, 9, this.menu));
        return Unit.INSTANCE;
    }
}
