/*
 * Runnable that reopens the prompt's presenter, catching any exception and logging it through
 * NetworkUtils.
 */
package actions;

import app.core2.NetworkUtils;

public final class RetryPrompt implements Runnable {
    public final LoginPrompt prompt;

    public RetryPrompt(LoginPrompt prompt) {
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
