/*
 * Function run for the login prompt in one of two modes: mode 0 tries a login with the stored
 * credentials, and any other mode reopens the prompt by posting a ReopenPrompt to the main thread
 * handler.
 */
package actions;

import android.os.Handler;

import app.epg.ResponseHandler;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class ActionDispatcher implements Function0 {
    public final int mode;
    public final LoginPrompt prompt;

    public ActionDispatcher(LoginPrompt prompt, int mode) {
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
                    String login = LoginSettings.Stored.login.get();
                    String password = LoginSettings.Stored.password.get();
                    // Success re-enters this class in mode 1, which takes the default branch and
                    // reopens the prompt; failure is HandlerDispatcher mode 2, which posts
                    // LoginFailedOptions.
                    ActionDispatcher onSuccess = new ActionDispatcher(prompt, 1);
                    int i = 0 >> 2;
                    HandlerDispatcher onFailure = new HandlerDispatcher(prompt, 2);
                    // If either stored value is null, no request is made and the failure path runs
                    // at once on the calling thread.
                    if (login != null && password != null) {
                        SessionManager.loginWithCredentials(login, password, new ResponseHandler(1, password, login, onSuccess, onFailure));
                    } else {
                        onFailure.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    // -1 as a long is never positive, so the ReopenPrompt is always posted with no
                    // delay.
                    long longValue = Integer.valueOf(-1).longValue();
                    ReopenPrompt reopen = new ReopenPrompt(prompt);
                    if (longValue <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(reopen);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(reopen, longValue);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
