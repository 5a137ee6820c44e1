/*
 * Runnable that tells the user the login or password was wrong, with the case-sensitivity note in
 * parentheses, and then reopens the LoginPrompt's choice between login and register. Any exception
 * raised on the way is logged through NetworkUtils instead of leaving run.
 */
package actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;

public final class LoginFailedOptions implements Runnable {
    public final LoginPrompt prompt;

    public LoginFailedOptions(LoginPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        LoginPrompt prompt = this.prompt;
        try {
            Activity activity = prompt.activity;
            String incorrect = BaseApplication.AppAccess.get().getString(R.string.login_or_password_incorrect);
            String[] table = UnitLabels.labels;
            Closeables.hiddenString(4634269712384L, table);
            String caseSensitive = BaseApplication.AppAccess.get().getString(R.string.text_is_case_sensitive);
            Closeables.hiddenString(4702989189120L, table);
            // The two strings are joined as incorrect + " (" + caseSensitive + ")", and
            // showLoginOptions follows the message.
            UiHelper.showMessage(activity, incorrect + " (" + caseSensitive + ")", null);
            prompt.showLoginOptions();
        } catch (Exception e) {
            NetworkUtils.logException(e, null);
        }
    }
}
