package app.dialogs;

import android.app.Activity;

import app.tasks2.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A yes/no question: the title is the question, and "yes" runs the action (the app's
 * BottomSheet.Confirm sheet, with no message, timers or cancel action).
 */
public final class ConfirmDialog {
    public final String title;
    public final Function0<Unit> onConfirm;

    public ConfirmDialog(String title, Function0 onConfirm) {
        this.title = title;
        this.onConfirm = onConfirm;
    }

    public final void show(Activity activity) {
        BottomSheet.Confirm.showConfirm(activity, this.title, null, null, null, null, this.onConfirm, 0x3C);
    }
}
