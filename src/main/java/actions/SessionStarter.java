/*
 * Runnable with two startup jobs chosen by index. Index 0 logs in with the stored login and
 * password when both exist and there is no session yet. If a session already exists, it instead
 * runs ConfigValueSupplier(17) through runOnMain. Any other index starts a new thread running
 * StartupDelayTask(0).
 */
package actions;

import app.channels.StartupDelayTask;
import app.epg.ResponseHandler;
import app.tasks.ConfigValueSupplier;
import app.tasks2.StartupTask;

public final class SessionStarter implements Runnable {
    public final int index;

    public SessionStarter(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                String user = AccountGate.AccountEndpoints.loginEndpoint.get();
                String pwd = AccountGate.AccountEndpoints.passEndpoint.get();
                // If either stored value is missing, index 0 does nothing.
                if (user != null && pwd != null) {
                    if (SessionManager.current == null) {
                        StartupTask loadDelegate = new StartupTask(18);
                        // ResponseHandler gets the password, login and a StartupTask(18) to handle
                        // the login's outcome.
                        SessionManager.loginWithCredentials(user, pwd,
                                new ResponseHandler(1, pwd, user, loadDelegate, null));
                    } else {
                        SessionManager.runOnMain(new ConfigValueSupplier(17));
                    }
                }
                return;
            }
            default:
                new Thread(new StartupDelayTask(0)).start();
                return;
        }
    }
}
