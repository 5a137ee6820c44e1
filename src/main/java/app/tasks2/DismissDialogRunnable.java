/*
 * Dismisses the owner's dialog when it is showing and is meant for posting to a handler; an
 * IllegalArgumentException from dismiss is dropped, and any other exception is reported instead of
 * escaping the runnable.
 */
package app.tasks2;

import android.app.Dialog;

import app.core2.NetworkUtils;

public final class DismissDialogRunnable implements Runnable {

    public final BaseDialog owner;

    public DismissDialogRunnable(BaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseDialog owner = this.owner;
        try {
            Dialog dialog = owner.dialog;
            if ((dialog != null ? dialog : null).isShowing()) {
                Dialog current = owner.dialog;
                (current != null ? current : null).dismiss();
            }
        } catch (IllegalArgumentException e2) {
        } catch (Exception e1) {
            NetworkUtils.reportException(e1, null);
        }
    }
}
