/*
 * Runnable that opens the prompt's login options sheet, as posted by the LoginPrompt constructor;
 * any exception is logged through NetworkUtils instead of being thrown.
 */
package actions;

import app.core2.NetworkUtils;

public final class LoginPromptTask implements Runnable {
    public final LoginPrompt owner;

    public LoginPromptTask(LoginPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.showLoginOptions();
        } catch (Exception e) {
            NetworkUtils.logException(e, null);
        }
    }
}
