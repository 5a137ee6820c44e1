/*
 * Closes whichever dialog it is attached to when any of that dialog's buttons is clicked.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
