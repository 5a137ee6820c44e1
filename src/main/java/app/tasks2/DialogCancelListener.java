package app.tasks2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.functions.Callback;

/**
 * The cancel button of the text input dialog: closes it and runs the cancel action, if any; the
 * apply callback is not called.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Function0<Unit> onCancel;
    public final TextInputDialog dialog;
    public final Callback onApply;
    public final int kind;

    public DialogCancelListener(Function0<Unit> onCancel, TextInputDialog dialog, Callback onApply, int kind) {
        this.onCancel = onCancel;
        this.dialog = dialog;
        this.onApply = onApply;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.hideKeyboard(view.getContext());
        this.dialog.dismiss();
        if (this.onCancel != null) {
            this.onCancel.invoke();
        }
    }
}
