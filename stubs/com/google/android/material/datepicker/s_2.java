// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (obfuscated s_2): the
// listeners and state that the app's merged click listener uses; the selection is a date in
// milliseconds.
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.CheckBox;

import java.util.LinkedHashSet;

public class s_2 {
    public final LinkedHashSet<t_2> s0 = new LinkedHashSet<>();
    public final LinkedHashSet<Object> t0 = new LinkedHashSet<>();
    public Button S0;
    public CheckBox Q0;
    /** Input mode: 0 calendar, 1 text. */
    public int F0;
    public final DateSelector selector = new DateSelector();
    public boolean dismissed;

    /** The date selector: n() whether a date is chosen, q() the chosen date. */
    public static class DateSelector {
        public Long selection;

        public final boolean n() {
            return this.selection != null;
        }

        public final Long q() {
            return this.selection;
        }
    }

    /** getDateSelector. */
    public final DateSelector S() {
        return this.selector;
    }

    /** dismiss(allowStateLoss, fromOnDismiss). */
    public final void Q(boolean allowStateLoss, boolean fromOnDismiss) {
        this.dismissed = true;
    }

    /** Updates the toggle's description for the input mode. */
    public final void W(CheckBox toggle) {
        if (toggle != null) {
            toggle.setContentDescription(this.F0 == 1 ? "calendar" : "text");
        }
    }

    /** Starts the picker fragment for the input mode. */
    public final void V() {
    }
}
