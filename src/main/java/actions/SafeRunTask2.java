/*
 * Runnable that runs the login flow's proceed step and logs any Exception through NetworkUtils so
 * it doesn't escape run; Errors are not caught.
 */
package actions;

import app.core2.NetworkUtils;

public final class SafeRunTask2 implements Runnable {
    public final LoginFlow flow;

    public SafeRunTask2(LoginFlow flow) {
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
