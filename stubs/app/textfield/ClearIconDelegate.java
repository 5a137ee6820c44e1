// Stand-in for Material's clear-text end icon: a tap on its icon empties the text field.
package app.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearIconDelegate extends IconDelegate {
    public ClearIconDelegate(View iconView, EditText editText) {
        super(iconView);
        iconView.setOnClickListener(v -> editText.getText().clear());
    }
}
