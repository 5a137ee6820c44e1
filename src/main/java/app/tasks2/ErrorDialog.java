/*
 * Shows an error with a title, a message and a close button, and runs an optional callback when
 * the dialog goes away. onShow fills the title and message views, falling back to a stock error
 * string when no title is given, wires and focuses the close button, and only then shows the
 * dialog; onDismiss runs onClose.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import screens.ViewClickHandler;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ErrorDialog extends BaseDialog {

    public final String title;
    public final String message;
    public final Function0<Unit> onClose;

    public ErrorDialog(final String title, final String message, final Function0<Unit> onClose) {
        super(24);
        this.title = title;
        this.message = message;
        this.onClose = onClose;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.w_error;
    }

    @Override
    public final void onDismiss() {
        // A null onClose is allowed and is skipped.
        final Function0<Unit> action1 = this.onClose;
        if (action1 != null) {
            action1.invoke();
        }
    }

    @Override
    public final void onShow(final Activity activity) {
        // Runs first; every lookup below reads this.dialog after it returns.
        super.onShow(activity);
        Dialog dialog = this.dialog;
        if (dialog == null) {
            dialog = null;
        }
        final TextView textView = (TextView) dialog.findViewById(R.id.err_title);
        // Each view is looked up by id and left alone when the layout lacks it.
        if (textView != null) {
            final String title = this.title;
            String string;
            if (title == null) {
                final BaseApplication instance = BaseApplication.instance;
                string = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
            } else {
                string = title;
            }
            textView.setText(string);
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            dialog2 = null;
        }
        final TextView textView2 = (TextView) dialog2.findViewById(R.id.err_message);
        if (textView2 != null) {
            textView2.setText(this.message);
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 == null) {
            dialog3 = null;
        }
        final View viewById = dialog3.findViewById(R.id.btn_close);
        if (viewById != null) {
            viewById.setOnClickListener(new ViewClickHandler(4, this));
            // Focus starts on the close button, so a key press right after opening goes to it.
            viewById.requestFocus();
        }
        Dialog dialog4 = this.dialog;
        if (dialog4 == null) {
            dialog4 = null;
        }
        // Shown only after every view is filled, so the fields never appear empty.
        dialog4.show();
    }

    /** Closes the dialog, as dismiss does. */
    public final void close() {
        dismiss();
    }
}
