/*
 * Runnable that calls reopen on the prompt's presenter; exceptions are logged through NetworkUtils
 * rather than thrown.
 */
package actions;

import app.core2.NetworkUtils;

public final class RetryOptions implements Runnable {
    public final LoginPrompt prompt;

    public RetryOptions(LoginPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        try {
            prompt.presenter.reopen();
        } catch (Exception e) {
            NetworkUtils.logException(e, null);
        }
    }
}
