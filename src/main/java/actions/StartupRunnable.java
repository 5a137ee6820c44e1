/*
 * Runnable that continues the login flow when SessionManager already has a current config.
 * Otherwise it creates a LoginPrompt for the flow's context and listener, with a mode 0 SimpleTask
 * for the flow.
 */
package actions;

import app.core2.NetworkUtils;
import kotlin.Unit;

public final class StartupRunnable implements Runnable {
    public final LoginFlow flow;

    public StartupRunnable(LoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        PlaylistConfig config;
        Exception error;
        try {
            config = SessionManager.current;
        } catch (Exception e) {
            error = e;
            NetworkUtils.logError(error, null);
            return;
        }
        LoginFlow flow = this.flow;
        // An Exception from proceed or from creating the prompt is caught and logged below rather
        // than escaping run.
        try {
            if (config != null) {
                flow.proceed();
                Unit done = Unit.INSTANCE;
                return;
            }
            // No config yet: ask for credentials first
            new LoginPrompt(flow.context, flow.listener, new SimpleTask(0, flow));
            return;
        } catch (Exception e) {
            error = e;
        }
        NetworkUtils.logError(error, null);
    }
}
