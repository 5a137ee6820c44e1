package app.tasks2;

import android.app.Activity;

import app.browse.DialogBody;
import kotlin.jvm.functions.Function0;

/** A yes/no sheet: the body gives the question and the "yes" action, onCancel runs on "no". */
public final class ConfirmDialog {
    public final DialogBody body;
    public final Function0 onCancel;
    public final String message;
    public final int mask;

    public ConfirmDialog(DialogBody body, Function0 onCancel, String message, int mask) {
        this.body = body;
        this.onCancel = onCancel;
        this.message = message;
        this.mask = mask;
    }

    public final void show(Activity activity) {
        BottomSheet.Confirm.showConfirm(activity, this.body.title, this.message, null, null, this.onCancel, this.body, this.mask);
    }
}
