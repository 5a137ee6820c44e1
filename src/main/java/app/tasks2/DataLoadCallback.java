package app.tasks2;

import android.app.Activity;

import java.util.List;

import app.functions.Callback;
import kotlin.Unit;

/**
 * Results of the voice input, by kind. Kind 1: the first recognised phrase goes into the text
 * input dialog's field, with the cursor at its end.
 */
public final class DataLoadCallback implements Callback<Object, Unit> {
    public final TextInputDialog dialog;
    public final int kind;
    public final Activity activity;

    public DataLoadCallback(TextInputDialog dialog, int kind, Activity activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object results) {
        if (kind == 1 && results instanceof List && !((List) results).isEmpty() && dialog.entryField != null) {
            String phrase = String.valueOf(((List) results).get(0));
            dialog.entryField.setText(phrase);
            dialog.entryField.setSelection(dialog.entryField.length());
        }
        return Unit.INSTANCE;
    }
}
