package app.dialogs;

import actions.AccountDevicesMenu;
import app.tasks2.InputCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirmation field of the change-password sheet (kind 4): asks for the new password again
 * and rebuilds the sheet with it, keeping the other two fields.
 */
public final class DialogCallback implements Function0<Unit> {
    public final int kind;
    public final AccountDevicesMenu menu;
    public final String newPass;
    public final String oldPass;

    public DialogCallback(int kind, AccountDevicesMenu menu, String newPass, String oldPass) {
        this.kind = kind;
        this.menu = menu;
        this.newPass = newPass;
        this.oldPass = oldPass;
    }

    @Override
    public final Unit invoke() {
        InputCallback.promptPassword(this.menu, new app.functions.Callback<String, Unit>() {
            @Override
            public Unit invoke(String entered) {
                menu.changePassword(oldPass, newPass, entered);
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
