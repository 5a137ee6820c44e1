/*
 * Unregisters the held ActivityDialog whenever the dialog it listens to is cancelled.
 */
package app.tasks2;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final ActivityDialog holder;
    public DismissCancelListener(ActivityDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.holder.unregister();
    }
}
