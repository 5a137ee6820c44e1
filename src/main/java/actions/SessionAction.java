/*
 * Function0 for the devices menu with two modes. Mode 0 posts a RefreshTask for the menu to the
 * Handler. Any other mode clears the stored login and password endpoints and the current session,
 * notifies playback listeners with MenuActionSwitch(9), calls AccountGate.updateSession, then
 * posts a RetryRefreshTask.
 */
package actions;

import android.os.Handler;

import app.channels.PlaybackEvents;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.tasks2.MenuActionSwitch;

public final class SessionAction implements Function0 {
    public final AccountDevicesMenu owner;
    public final int mode;

    public SessionAction(AccountDevicesMenu owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        AccountDevicesMenu owner = this.owner;
        switch (mode) {
            case 0: {
                // delay is always -1, so the task is posted without delay.
                long delay = Integer.valueOf(-1).longValue();
                RefreshTask refreshTask = new RefreshTask(owner);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(refreshTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refreshTask, delay);
                }
                return Unit.INSTANCE;
            }
            default: {
                AccountGate.AccountEndpoints.loginEndpoint.set(null);
                AccountGate.AccountEndpoints.passEndpoint.set(null);
                // The endpoints and session are cleared before listeners run and before
                // updateSession, so both find no session.
                SessionManager.current = null;
                PlaybackEvents.runOnListeners(new MenuActionSwitch(9));
                AccountGate.updateSession();
                long delay = Integer.valueOf(-1).longValue();
                RetryRefreshTask retryTask = new RetryRefreshTask(owner);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(retryTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(retryTask, delay);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
