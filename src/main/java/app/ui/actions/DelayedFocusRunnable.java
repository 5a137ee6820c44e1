/*
 * Restores a grid view after a delay by making it fully opaque and focused, may show a hint for
 * long category lists, and then posts a ToggleUpdateTask that carries the three flags to the main
 * handler. Exceptions from either stage are passed to NetworkUtils.reportException instead of
 * propagating. A failure in the first stage returns before any hint or task is scheduled.
 */
package app.ui.actions;

import android.os.Handler;

import app.core.DeviceInfo;
import app.core2.NetworkUtils;
import hints.HintPopup;

public final class DelayedFocusRunnable implements Runnable {
    public final androidx.leanback.widget.BaseGridView view;
    public final PlainVodFragment host;
    public final boolean forceRefresh;
    public final boolean keepFocus;
    public final boolean animated;

    @Override
    public final void run() {
        boolean debugBuild;

        try {
            this.view.setAlpha(1.0F);
            this.view.requestFocus();
            // The debug check is read inside the first try, so if it throws, the hint and the task
            // are both skipped.
            debugBuild = DeviceInfo.isDebugBuild();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return;
        }

        try {
            // Debug builds never show the hint.
            if (!debugBuild) {
                // Long directory lists get a one-time usage hint.
                if (this.host.views.categoryGrid.adapter.items.size() >= 20) {
                    HintPopup.maybeShowHint(this.host.getActivity(), 2, new HasCategoryItemsCheck(this.host), HintTextSupplier.INSTANCE);
                }
            }

            // The delay is always 50, so the immediate-post branch below is not taken with this
            // value; it only handles non-positive delays.
            long delay = Integer.valueOf(50).longValue();
            ToggleUpdateTask task = new ToggleUpdateTask(this.host, this.forceRefresh, this.keepFocus, this.animated);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                return;
            }
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    public DelayedFocusRunnable(androidx.leanback.widget.BaseGridView view, PlainVodFragment host, boolean forceRefresh, boolean keepFocus, boolean animated) {
        this.view = view;
        this.host = host;
        this.forceRefresh = forceRefresh;
        this.keepFocus = keepFocus;
        this.animated = animated;
    }
}
