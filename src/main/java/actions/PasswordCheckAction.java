/*
 * Runs when a credentials dialog is confirmed, with two paths chosen by enabled. When enabled, the
 * password and its confirmation must match: a mismatch shows a message and reopens the credentials
 * dialog with the same values, while a match schedules an ActionTask2 whose result goes through a
 * ResultHandler to a MultiFunction bound to title, value and owner. When disabled, it logs in
 * through SessionManager with title and value, routing the outcome to a PromptCallback and a
 * CredentialsCallback that both hold owner.
 */
package actions;

import android.app.Activity;

import app.channels.Closeables;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg.ResponseHandler;
import app.iptv.MultiFunction;
import app.tasks2.ActionTask2;
import app.tasks2.ResultHandler;
import app.units.UnitLabels;

import appnovatica.tv.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

public final class PasswordCheckAction implements Function0 {

    public final boolean enabled;
    public final String value;
    public final String confirm;
    public final LoginPrompt owner;
    public final String title;

    public PasswordCheckAction(boolean enabled, String password, String confirmPassword, LoginPrompt owner, String serverUrl) {
        this.enabled = enabled;
        this.value = password;
        this.confirm = confirmPassword;
        this.owner = owner;
        this.title = serverUrl;
    }

    @Override
    public Unit invoke() {
        if (enabled) {
            String[] strings = UnitLabels.labels;
            // Uses String.equals, so the match is case-sensitive, and value must be non-null or
            // this throws NullPointerException.
            if (!this.value.equals(this.confirm)) {
                Activity activity = this.owner.activity;
                String message = BaseApplication.AppAccess.get().getString(R.string.password_does_not_match);
                Closeables.hiddenString(4359391805440L, strings);
                UiHelper.showMessage(activity, message, null);
                // Reopens the dialog with the typed values and true as the last argument, then
                // returns without any network work.
                owner.showCredentialsDialog(title, value, confirm, true);
                return Unit.INSTANCE;
            }

            MultiFunction onSuccess = new MultiFunction(title, value, owner, 3);
            var handler = new ResultHandler(4, onSuccess);
            Closeables.hiddenString(747324309504L, strings);
            Closeables.hiddenString(773094113280L, strings);
            Closeables.hiddenString(811748818944L, strings);
            // The task is only scheduled here; invoke returns Unit without waiting for its
            // outcome.
            NetworkUtils.scheduleDefault(new ActionTask2(title, value, handler, 7));
        } else {
            PromptCallback promptCallback = new PromptCallback(owner, 0);
            CredentialsCallback credentialsCallback = new CredentialsCallback(owner, title, value, 0);
            // ResponseHandler in mode 1 receives value and title along with both callbacks.
            SessionManager.loginWithCredentials(title, value, new ResponseHandler(1, value, title, promptCallback, credentialsCallback));
        }
        return Unit.INSTANCE;
    }
}
