/*
 * Runs a BackupMenu's onComplete action as a Runnable, skipping a null action and reporting, not
 * rethrowing, anything the action throws.
 */
package app.backup;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BackupMenuRunner implements Runnable {
    public final BackupMenu menu;

    public BackupMenuRunner(BackupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        try {
            Function0<Unit> action = this.menu.onComplete;
            if (action != null) {
                action.invoke();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
