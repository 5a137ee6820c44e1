/*
 * Runnable that makes a Leanback grid view fully opaque and gives it focus. It then posts a
 * FlagUpdateTask, carrying the fragment and three flags, to the Handler held by
 * NetworkUtils.sharedLogger. Any exception is reported through NetworkUtils.reportException
 * instead of propagating.
 */
package app.ui.actions;

import android.os.Handler;
import android.view.View;
import app.core2.NetworkUtils;
import app.lang.Lazy;

public final class FocusRunnable implements Runnable {

    public final androidx.leanback.widget.BaseGridView view;
    public final PlainVodFragment browser;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;

    public FocusRunnable(androidx.leanback.widget.BaseGridView focusView, PlainVodFragment fragment, boolean z1, boolean z2, boolean z3) {
        this.view = focusView;
        this.browser = fragment;
        this.flag1 = z1;
        this.flag2 = z2;
        this.flag3 = z3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View target = this.view;
        try {
            target.setAlpha(1.0f);
            target.requestFocus();
            Lazy lazyHandler = NetworkUtils.sharedLogger;
            // The delay is fixed at 50, so the postDelayed branch runs and FlagUpdateTask starts
            // 50 ms after the focus request rather than in the same pass.
            long longValue = Integer.valueOf(50).longValue();
            FlagUpdateTask task = new FlagUpdateTask(browser, flag1, flag2, flag3);
            if (longValue <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, longValue);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
