/*
 * Runs the dialog's input check on the given pickers and passes any exception to reportException
 * instead of letting it reach the thread running this task.
 */
package app.tasks2;

import android.widget.NumberPicker;

import app.core2.NetworkUtils;

public final class NumberInputCheckRunnable implements Runnable {
    public final NumberInputDialog owner;
    public final NumberPicker[] pickers;

    public NumberInputCheckRunnable(NumberInputDialog dialog, NumberPicker[] numberPickers) {
        this.owner = dialog;
        this.pickers = numberPickers;
    }

    @Override
    public final void run() {
        try {
            // The dialog is dismissed only when the validator accepts the current digits.
            this.owner.checkInput(this.pickers);
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
