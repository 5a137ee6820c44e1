// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
// (obfuscated t_2): told when the positive button is clicked.
package com.google.android.material.datepicker;

public interface t_2 {
    void a();
}
