/*
 * Mode-keyed function that carries a login and an extra value for the prompt. Mode 0 posts a
 * LoginFailedRetry with both to the main thread handler, and any other mode opens a text input
 * dialog titled with the app's password string resource.
 */
package actions;

import android.os.Handler;

import app.core2.NetworkUtils;
import dialogs.PasswordResult;
import app.tasks2.TextInputDialog;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import app.channels.Closeables;
import app.units.UnitLabels;

public final class PasswordDispatcher implements Function0 {
    public final int mode;
    public final LoginPrompt prompt;
    public final String login;
    public final String extra;

    public PasswordDispatcher(LoginPrompt prompt, String login, String extra, int mode) {
        this.mode = mode;
        this.prompt = prompt;
        this.login = login;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        String extra = this.extra;
        String login = this.login;
        LoginPrompt prompt = this.prompt;
        switch (mode) {
            case 0:
                {
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    // -1 is never positive, so the retry is posted rather than delayed.
                    long longValue = Integer.valueOf(-1).longValue();
                    LoginFailedRetry retry = new LoginFailedRetry(prompt, login, extra);
                    if (longValue <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(retry);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(retry, longValue);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    BaseApplication app = BaseApplication.instance;
                    String title = BaseApplication.AppAccess.get()
                            .getString(appnovatica.tv.R.string.password);
                    Closeables.hiddenString(4290672328704L, UnitLabels.labels);
                    // The dialog opens on the prompt's context, and cancelling it runs
                    // HandlerDispatcher mode 1, which cancels the prompt. The entered text goes to
                    // a PasswordResult built with the same prompt, login and extra, so the pending
                    // login and extra value reach the password step together with the text.
                    new TextInputDialog(title, false, null, 6).show(prompt.context, new HandlerDispatcher(prompt, 1), new PasswordResult(prompt, login, extra, 2));
                    return Unit.INSTANCE;
                }
        }
    }
}
