package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The login succeeded (kind 0): the prompt's success action runs, and its return point (the login
 * flow, say) carries on.
 */
public final class PromptCallback implements Function0<Unit> {
    public final LoginPrompt prompt;
    public final int kind;

    public PromptCallback(LoginPrompt prompt, int kind) {
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.prompt.onSuccess != null) {
            this.prompt.onSuccess.invoke();
        }
        if (this.prompt.presenter != null) {
            this.prompt.presenter.reopen();
        }
        return Unit.INSTANCE;
    }
}
