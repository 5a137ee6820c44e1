package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

/**
 * The window of a BaseDialog, tied to the activity it is shown over. When it is dismissed or
 * cancelled it unregisters from its owner, which then runs its onDismiss.
 */
public final class ActivityDialog extends Dialog {
    public final Activity activity;
    public final BaseDialog owner;
    private boolean registered = true;

    public ActivityDialog(Activity activity, BaseDialog owner) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.owner = owner;
        setOnDismissListener(new DismissListener(this));
        setOnCancelListener(new DismissCancelListener(this));
    }

    /**
     * Runs once, whether the dialog was cancelled, dismissed, or both.
     */
    public final void unregister() {
        if (registered) {
            registered = false;
            owner.onDismiss();
        }
    }
}
