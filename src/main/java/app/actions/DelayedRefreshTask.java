/*
 * A Runnable that re-lays out and refreshes the panes of a StudioActivity, but only while the view
 * held by a weak reference is still attached to a window. Any exception is reported through
 * NetworkUtils instead of escaping run().
 */
package app.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.StudioActivity;

public final class DelayedRefreshTask implements Runnable {
    public final StudioActivity activity;
    /**
     * Held weakly, so a pending task does not keep the view alive; once the reference is cleared,
     * run() does nothing.
     */
    public final WeakReference viewRef;

    public DelayedRefreshTask(WeakReference weakReference, StudioActivity studioActivity) {
        this.viewRef = weakReference;
        this.activity = studioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StudioActivity studioActivity = this.activity;
        try {
            View view = (View) this.viewRef.get();
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            studioActivity.layoutPanes();
            studioActivity.refreshPanes();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
