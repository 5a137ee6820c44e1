package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        // The answer may come on a background thread: the retry (message, then the sheet) is
        // posted to the main thread.
        new PasswordDispatcher(this.prompt, this.login, this.password, 0).invoke();
        return Unit.INSTANCE;
    }
}
