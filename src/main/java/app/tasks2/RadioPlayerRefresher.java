/*
 * A runnable that the radio widget posts to change its backdrop later. It holds only weak
 * references to a view and to the activity. It does nothing if the view was collected or is not
 * attached to a window, or if the activity was collected or is finishing. A null reference skips
 * that check. Exceptions are reported instead of being thrown on the handler.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import app.core2.NetworkUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class RadioPlayerRefresher
implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference activityRef;
    public final RadioPlayerWidget widget;

    public RadioPlayerRefresher(WeakReference weakReference, WeakReference weakReference2, RadioPlayerWidget radioPlayerWidget) {
        this.viewRef = weakReference;
        this.activityRef = weakReference2;
        this.widget = radioPlayerWidget;
    }

    @Override
    public final void run() {
        try {
            Reference reference = this.viewRef;
            if (reference != null) {
                View view = (View) reference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            Reference reference1 = this.activityRef;
            if (reference1 != null) {
                Activity activity = (Activity) reference1.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            // loadBackdrop posts a new refresher, so each successful run schedules the next one,
            // and the cycle ends at the first failed check.
            this.widget.loadBackdrop();
            return;
        }
        catch (Exception exception) {
            NetworkUtils.reportException(exception, null);
            return;
        }
    }
}
