package app.tasks2;

import android.app.Activity;

/**
 * The window of a BaseDialog, tied to the activity it is shown over. When it is dismissed or
 * cancelled it unregisters from its owner, which then runs its onDismiss.
 */
public final class ActivityDialog extends SimpleDialog {
    public final BaseDialog owner;
    private boolean attached = true;

    public ActivityDialog(Activity activity, BaseDialog owner) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.owner = owner;
        setOnDismissListener(new DismissListener(this));
        setOnCancelListener(new DismissCancelListener(this));
    }

    /**
     * Runs once, whether the dialog was cancelled, dismissed, or both.
     */
    public final void unregister() {
        if (attached) {
            attached = false;
            owner.onDismiss();
        }
    }
}
