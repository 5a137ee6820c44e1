/*
 * Runs later on a handler: it puts a pre-inflated view into a TvGuideScreen's dialog, shows it on
 * the activity, then runs the callback. Any exception from these steps is passed to
 * NetworkUtils.reportException and does not propagate.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.core2.NetworkUtils;

public final class DialogShower implements Runnable {
    public final TvGuideScreen dialogHolder;
    public final View contentView;
    public final Activity activity;
    public final MultiAction callback;

    public DialogShower(TvGuideScreen dialogHolder, View contentView, Activity activity, MultiAction callback) {
        this.dialogHolder = dialogHolder;
        this.contentView = contentView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TvGuideScreen guideDialog = dialogHolder;
        try {
            Dialog dialog = guideDialog.dialog;
            (dialog != null ? dialog : null).setContentView(contentView);
            guideDialog.show(activity);
            // Runs only after setContentView and show complete without throwing; a failure in
            // either skips the callback.
            callback.execute();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
