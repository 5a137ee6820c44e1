/*
 * A Runnable that finishes a password check. On a mismatch it shows the password-does-not-match
 * message, and on a match it stores the password in the premium prefs.
 */
package actions;

import premium.PremiumManager;

import android.app.Activity;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.BaseApplication;

public final class PasswordCheckTask implements Runnable {
    public final boolean matched;
    public final AccountDevicesMenu menu;
    public final String password;

    public PasswordCheckTask(boolean matched, AccountDevicesMenu menu, String password) {
        this.matched = matched;
        this.menu = menu;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            if (!matched) {
                Activity activity = menu.activity;
                String string2 = BaseApplication.AppAccess.get().getString(R.string.password_does_not_match);
                UiHelper.showMessage(activity, string2, null);
            } else {
                // A mismatch leaves the saved password unchanged.
                PremiumManager.Prefs.password.setValue(password);
            }
            // Runs after either branch, so the account sheet is reopened in both cases.
            menu.showPremiumMenu();
        }
        catch (Exception exc) {
            // Errors are logged, not rethrown, so they do not reach the thread running this task.
            NetworkUtils.logError(exc, null);
        }
    }
}
