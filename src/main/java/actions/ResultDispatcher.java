/*
 * Two-mode function for the login prompt: mode 0 cancels it, and any other mode submits with all
 * three text arguments null and the flag true, unlike DelayedDispatcher, which passes false.
 */
package actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResultDispatcher implements Function0 {
    public final int mode;
    public final LoginPrompt prompt;

    public ResultDispatcher(LoginPrompt prompt, int mode) {
        this.mode = mode;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                prompt.cancel();
                return Unit.INSTANCE;
            default:
                prompt.submit(null, null, null, true);
                return Unit.INSTANCE;
        }
    }
}
