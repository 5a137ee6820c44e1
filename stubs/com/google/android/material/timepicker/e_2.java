// Stand-in for a com.google.android.material.timepicker view (obfuscated e_2) whose update step
// the app's merged runnable calls.
package com.google.android.material.timepicker;

public class e_2 {
    public int updates;

    /** Updates the shown time. */
    public final void h() {
        this.updates++;
    }
}
