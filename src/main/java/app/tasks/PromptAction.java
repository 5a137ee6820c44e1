package app.tasks;

import actions.LoginPrompt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Steps of the login prompt, chosen by kind. Kind 12: the credentials sheet was closed, so the
 * prompt goes back to the choice between login and register.
 */
public final class PromptAction implements Function0<Unit> {
    public final int kind;
    public final LoginPrompt prompt;

    public PromptAction(int kind, LoginPrompt prompt) {
        this.kind = kind;
        this.prompt = prompt;
    }

    @Override
    public final Unit invoke() {
        this.prompt.cancel();
        return Unit.INSTANCE;
    }
}
