/*
 * Mode-keyed function for the login prompt: modes 0 and 1 both cancel the prompt on the calling
 * thread, and any other mode posts LoginFailedOptions to the main thread handler. ActionDispatcher
 * uses mode 2 when a stored login can't go ahead, and PasswordDispatcher uses mode 1 for a
 * cancelled password dialog.
 */
package actions;

import android.os.Handler;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class HandlerDispatcher implements Function0 {
    public final int mode;
    public final LoginPrompt prompt;

    public HandlerDispatcher(LoginPrompt prompt, int mode) {
        this.mode = mode;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        LoginPrompt prompt = this.prompt;
        switch (mode) {
            case 0:
                prompt.cancel();
                return Unit.INSTANCE;
            case 1:
                prompt.cancel();
                return Unit.INSTANCE;
            default:
                {
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    // -1 is never positive, so the options are posted at once.
                    long longValue = Integer.valueOf(-1).longValue();
                    LoginFailedOptions options = new LoginFailedOptions(prompt);
                    if (longValue <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(options);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(options, longValue);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
