package actions;

import appnovatica.tv.R;
import app.core.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The login was refused (kind 0): says so and shows the credentials sheet again with what was
 * entered.
 */
public final class CredentialsCallback implements Function0<Unit> {
    public final LoginPrompt prompt;
    public final String login;
    public final String password;
    public final int kind;

    public CredentialsCallback(LoginPrompt prompt, String login, String password, int kind) {
        this.prompt = prompt;
        this.login = login;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        UiHelper.showMessage(this.prompt.activity, BaseApplication.AppAccess.get().getString(R.string.login_or_password_incorrect), null);
        this.prompt.showCredentialsDialog(this.login, this.password, null, false);
        return Unit.INSTANCE;
    }
}
