/*
 * Two-mode function for the login prompt. Mode 0 posts a RetryOptions to the main thread handler,
 * and any other mode submits to the prompt with all three text arguments null and the flag false.
 */
package actions;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class DelayedDispatcher implements Function0 {
    public final int mode;
    public final LoginPrompt prompt;

    public DelayedDispatcher(LoginPrompt prompt, int mode) {
        this.mode = mode;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        LoginPrompt prompt = this.prompt;
        switch (mode) {
            case 0:
                {
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    // A delay of -1 is never positive, so RetryOptions is always posted at once
                    // rather than delayed.
                    long longValue = Integer.valueOf(-1).longValue();
                    RetryOptions options = new RetryOptions(prompt);
                    if (longValue <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(options);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(options, longValue);
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Compare ResultDispatcher, whose submit branch passes true for the flag.
                prompt.submit(null, null, null, false);
                return Unit.INSTANCE;
        }
    }
}
