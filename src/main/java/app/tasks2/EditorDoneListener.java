package app.tasks2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done (or enter) key in the text input dialog applies the text, as the apply
 * button does.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final Activity activity;
    public final TextInputDialog dialog;

    public EditorDoneListener(Activity activity, TextInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && !enter) {
            return false;
        }
        if (this.dialog.applyButton == null) {
            return false;
        }
        this.dialog.hideKeyboard(this.activity);
        this.dialog.applyButton.performClick();
        return true;
    }
}
