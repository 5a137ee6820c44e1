/*
 * Repopulates the picker dialog's items when run. Any exception is reported instead of escaping
 * run() to whatever thread or handler executes it.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class MassHideRunnable implements Runnable {
    public final ChannelPickerDialog owner;

    public MassHideRunnable(ChannelPickerDialog channelPickerDialog) {
        this.owner = channelPickerDialog;
    }

    @Override
    public final void run() {
        try {
            ChannelPickerDialog.populateItems$default(this.owner);
        } catch (Exception e) {
            NetworkUtils.reportException$default(e, null);
        }
    }
}
