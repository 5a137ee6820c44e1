/*
 * A Runnable posted by ItemLayoutTask that lays out and refreshes a StudioActivity's panes, but
 * only while the weakly held view is still present and attached to a window. Its body matches
 * DelayedRefreshTask.
 */
package app.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.StudioActivity;

public final class PostedRefreshTask implements Runnable {
    public final StudioActivity activity;
    public final WeakReference viewRef;

    public PostedRefreshTask(WeakReference weakReference, StudioActivity studioActivity) {
        this.viewRef = weakReference;
        this.activity = studioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StudioActivity studioActivity = this.activity;
        try {
            View view = (View) this.viewRef.get();
            // A collected or detached view means nothing is refreshed, and no error is reported.
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            studioActivity.layoutPanes();
            studioActivity.refreshPanes();
        } catch (Exception e) {
            // Exceptions from layout or refresh are reported instead of being thrown into the
            // Handler's looper.
            NetworkUtils.reportException(e, null);
        }
    }
}
