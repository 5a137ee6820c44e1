/*
 * Unregisters the wrapped ActivityDialog when the dialog this listener is attached to is
 * dismissed.
 */
package app.tasks2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ActivityDialog target;

    public DismissListener(ActivityDialog activityDialog) {
        this.target = activityDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.target.unregister();
    }
}
