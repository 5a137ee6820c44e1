package dialogs;

import actions.LoginPrompt;
import kotlin.Unit;

/**
 * The confirmation entered on the register sheet (kind 2): the sheet is shown again with the
 * login, the password and this confirmation.
 */
public final class PasswordResult implements app.functions.Callback<String, Unit> {
    public final LoginPrompt prompt;
    public final String login;
    public final String password;
    public final int kind;

    public PasswordResult(LoginPrompt prompt, String login, String password, int kind) {
        this.prompt = prompt;
        this.login = login;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(String confirm) {
        this.prompt.submit(this.login, this.password, confirm, true);
        return Unit.INSTANCE;
    }
}
