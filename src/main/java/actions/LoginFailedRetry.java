/*
 * Runnable that reports a wrong login or password with the case-sensitivity note, then reopens the
 * credentials sheet in login mode, filled with the login and password it was built with.
 * Exceptions are logged through NetworkUtils, not rethrown.
 */
package actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;

public final class LoginFailedRetry implements Runnable {
    public final LoginPrompt prompt;
    public final String login;
    public final String password;

    public LoginFailedRetry(LoginPrompt prompt, String login, String password) {
        this.prompt = prompt;
        this.login = login;
        this.password = password;
    }

    @Override
    public final void run() {
        LoginPrompt prompt = this.prompt;
        try {
            Activity activity = prompt.activity;
            String incorrect = BaseApplication.AppAccess.get().getString(R.string.login_or_password_incorrect);
            String[] table = UnitLabels.labels;
            Closeables.hiddenString(4496830758912L, table);
            String caseSensitive = BaseApplication.AppAccess.get().getString(R.string.text_is_case_sensitive);
            Closeables.hiddenString(4565550235648L, table);
            UiHelper.showMessage(activity, incorrect + " (" + caseSensitive + ")", null);
            // The stored login and password are passed back with a null confirm and false, so the
            // sheet reopens with the user's entries in login mode.
            prompt.showCredentialsDialog(login, password, null, false);
        } catch (Exception e) {
            NetworkUtils.logException(e, null);
        }
    }
}
