package app.widgets;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import app.tasks.HudClickListener;

/**
 * A password input with a show/hide toggle: a click on the toggle switches the masking (see
 * {@link HudClickListener} kind 8), and the toggle is shown active while the text is visible.
 */
public final class PasswordField {
    public final EditText input;
    public final ImageView toggle;

    public PasswordField(EditText input, ImageView toggle) {
        this.input = input;
        this.toggle = toggle;
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (toggle != null) {
            toggle.setOnClickListener(new HudClickListener(8, this));
        }
        refreshToggle();
    }

    /** The toggle shows whether the text is in plain sight. */
    public final void refreshToggle() {
        if (this.toggle != null && this.input != null) {
            this.toggle.setActivated(!(this.input.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
