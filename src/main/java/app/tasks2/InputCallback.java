package app.tasks2;

import actions.AccountDevicesMenu;
import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The current-password field of the change-password sheet (kind 2): asks for the password and
 * rebuilds the sheet with it, keeping the other two fields.
 */
public final class InputCallback implements Function0<Unit> {
    public final AccountDevicesMenu menu;
    public final String newPass;
    public final String confirmPass;
    public final int kind;

    public InputCallback(AccountDevicesMenu menu, String newPass, String confirmPass, int kind) {
        this.menu = menu;
        this.newPass = newPass;
        this.confirmPass = confirmPass;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        promptPassword(this.menu, new app.functions.Callback<String, Unit>() {
            @Override
            public Unit invoke(String entered) {
                menu.changePassword(entered, newPass, confirmPass);
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }

    /** Asks for a password in a text dialog; cancelling goes back to the account menu. */
    public static void promptPassword(AccountDevicesMenu menu, app.functions.Callback<String, Unit> onApply) {
        TextInputDialog dialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.password), false, null, 6);
        dialog.showDialog(menu.activity, new actions.AccountRefreshAction(menu), onApply);
    }
}
