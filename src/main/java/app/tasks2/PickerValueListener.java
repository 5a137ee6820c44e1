/*
 * Rechecks the owning number dialog whenever any picker changes. It passes the whole picker array,
 * so the check sees all the pickers and not just the one that moved, and the old and new values
 * are ignored.
 */
package app.tasks2;

import android.widget.NumberPicker;

public final class PickerValueListener
implements NumberPicker.OnValueChangeListener {
    public final NumberInputDialog owner;
    public final NumberPicker[] pickers;

    public PickerValueListener(NumberInputDialog numberInputDialog, NumberPicker[] numberPickerArray) {
        this.owner = numberInputDialog;
        this.pickers = numberPickerArray;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int n, int n2) {
        this.owner.checkInput(this.pickers);
    }
}
