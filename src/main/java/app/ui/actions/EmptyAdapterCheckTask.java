/*
 * Runs as the delayed check posted by ProvidersDialog.onShow. If the activity still exists and is
 * not finishing, and the dialog's provider adapter is empty, it schedules a PlaylistLookupTask
 * with the same activity, dialog and note.
 */
package app.ui.actions;

import android.app.Activity;
import android.widget.BaseAdapter;

import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.units.UnitLabels;

import java.lang.ref.WeakReference;

public final class EmptyAdapterCheckTask implements Runnable {
    /**
     * Read at run time only to test whether the activity still exists; the strong activity field
     * is what gets handed on to the lookup.
     */
    public final WeakReference activityRef;
    public final ProvidersDialog dialog;
    public final Activity activity;
    public final String note;

    public EmptyAdapterCheckTask(WeakReference activityRef, ProvidersDialog dialog, Activity activity, String note) {
        this.activityRef = activityRef;
        this.dialog = dialog;
        this.activity = activity;
        this.note = note;
    }

    @Override
    public final void run() {
        ProvidersDialog dialog = this.dialog;
        try {
            Activity current = (Activity) activityRef.get();
            // A cleared reference or a finishing activity ends the task with no lookup.
            if (current != null && !current.isFinishing()) {
                BaseAdapter adapter = dialog.adapter;
                if (adapter == null) {
                    Closeables.hiddenString(121835337285632L, UnitLabels.labels);
                    adapter = null;
                }
                // Only an empty list starts the lookup; when at least one provider is listed, the
                // task ends here.
                if (adapter.isEmpty()) {
                    TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new PlaylistLookupTask(this.activity, dialog, this.note));
                    return;
                }
            }
        } catch (Exception ex) {
            // Exceptions go to the shared reporter, so one thrown here does not propagate out of
            // run.
            NetworkUtils.reportException(ex, null);
        }
    }
}
