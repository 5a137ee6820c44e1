/*
 * Runnable that calls proceed on the login flow and logs any Exception through NetworkUtils
 * instead of letting it escape run; Errors still propagate.
 */
package actions;

import app.core2.NetworkUtils;

public final class SafeRunTask implements Runnable {
    public final LoginFlow flow;

    public SafeRunTask(LoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        try {
            this.flow.proceed();
            return;
        } catch (Exception e) {
            NetworkUtils.logError(e, null);
            return;
        }
    }
}
