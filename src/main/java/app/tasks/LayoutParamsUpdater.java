/*
 * Carries prepared layout params for a FrameLayout container and one of its child views, so that a
 * Handler can apply them later. The weak reference lets the posted task drop the change once that
 * view has been collected or detached.
 */
package app.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core2.NetworkUtils;

import java.lang.ref.WeakReference;

/** Applies the prepared layout params to the container and the view while the view is still attached. */
public final class LayoutParamsUpdater implements Runnable {

    /**
     * Only the view behind this reference is checked before applying; container and view are held
     * by strong references.
     */
    public final WeakReference viewRef;
    public final FrameLayout container;
    public final FrameLayout.LayoutParams containerParams;
    public final View view;
    public final ViewGroup.LayoutParams params;

    public LayoutParamsUpdater(WeakReference exception, FrameLayout summarySpan,
                        FrameLayout.LayoutParams descriptor, View context, ViewGroup.LayoutParams in1) {
        viewRef = exception;
        container = summarySpan;
        containerParams = descriptor;
        view = context;
        params = in1;
    }

    @Override
    public void run() {
        try {
            View activity = (View) viewRef.get();
            // Returns without changes when the view has been garbage collected or is no longer
            // attached to a window.
            if (activity == null || !activity.isAttachedToWindow()) return;
            container.setLayoutParams(containerParams);
            view.setLayoutParams(params);
            view.invalidate();
        } catch (Exception ex) {
            // Any exception while applying is passed to NetworkUtils.reportException instead of
            // escaping the posted task.
            NetworkUtils.reportException(ex, null);
        }
    }
}
