/*
 * A deferred task that refreshes the player activity's controls, passing forceShow through, but
 * only while an optional watched view is still alive and attached. Any exception goes to the
 * shared reporter instead of escaping to the thread that runs the task.
 */
package app.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class AttachedViewRunnable implements Runnable {
    public final WeakReference viewRef;
    public final PlayerActivity activity;
    public final boolean forceShow;

    public AttachedViewRunnable(WeakReference weakReference, PlayerActivity playerActivity, boolean z) {
        this.viewRef = weakReference;
        this.activity = playerActivity;
        this.forceShow = z;
    }

    @Override
    public final void run() {
        try {
            // A null reference means there is no view to check, so the update runs
            // unconditionally.
            if (this.viewRef != null) {
                View view = (View) this.viewRef.get();
                // The view may have been garbage-collected or detached between posting and
                // running; in either case the refresh is skipped.
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            PlayerActivity.updateControls(this.activity, this.forceShow);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
