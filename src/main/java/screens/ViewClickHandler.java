package screens;

import android.view.View;

import app.tasks2.ErrorDialog;

/** Click listeners of the dialogs' buttons, by kind. Kind 4: the error dialog's close button. */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            ((ErrorDialog) target).close();
        }
    }
}
