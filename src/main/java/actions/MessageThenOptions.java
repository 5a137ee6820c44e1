/*
 * Runnable that shows a message, taken from the UnitLabels table, in the prompt's activity and
 * then reopens the login options sheet. Any exception is logged rather than thrown.
 */
package actions;

import app.channels.Closeables;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

public final class MessageThenOptions implements Runnable {
    public final LoginPrompt prompt;

    public MessageThenOptions(LoginPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        LoginPrompt prompt = this.prompt;
        try {
            UiHelper.showMessage(prompt.activity, Closeables.hiddenString(6854767804416L, UnitLabels.labels), null);
            prompt.showLoginOptions();
        } catch (Exception e) {
            NetworkUtils.logException(e, null);
        }
    }
}
