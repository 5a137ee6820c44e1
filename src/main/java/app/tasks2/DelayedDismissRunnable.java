/*
 * Runs later for one bottom sheet item and acts only while the sheet's dialog is still showing and
 * the row still shows that item's text. When more time than the timeout has passed since the sheet
 * started, it triggers the item's click handling; otherwise it re-selects the row through the item
 * callbacks. Exceptions are reported through NetworkUtils.reportException and not rethrown.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;

import androidx.leanback.widget.Presenter;

import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.lang.Lazy;
import app.util.ObjectUtils;

public final class DelayedDismissRunnable implements Runnable {
    public final BottomSheet.ItemCallbacks bulkCallbacks;
    public final BottomSheet.Item item;
    public final Object itemRef;
    public final BottomSheet.ItemHolder holder;
    public final BottomSheet sheet;
    public final Timeout timeout;
    public final Presenter.ViewHolder viewHolder;

    public DelayedDismissRunnable(BottomSheet bottomSheet, BottomSheet.ItemHolder itemHolder, Object obj, Timeout timeout, BottomSheet.Item item, BottomSheet.ItemCallbacks callbackContainer, Presenter.ViewHolder viewHolder) {
        this.sheet = bottomSheet;
        this.holder = itemHolder;
        this.itemRef = obj;
        this.timeout = timeout;
        this.item = item;
        this.bulkCallbacks = callbackContainer;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        try {
            BaseDialog baseDialog = this.sheet.dialog;
            if (baseDialog != null) {
                Dialog d = baseDialog.dialog;
                if (d == null) {
                    d = null;
                }
                if (d != null && d.isShowing()) {
                    // Comparing the row's text with the item's text skips the action once the
                    // holder shows a different item.
                    if (ObjectUtils.areEqual(this.holder.textView.getText(), ((BottomSheet.Item) this.itemRef).text)) {
                        Lazy lazy = NetworkUtils.sharedLogger;
                        // Elapsed time uses the adjusted clock (current time plus lastErrorTime).
                        // For example, a sheet started 1,000 ms ago with a 500 ms timeout takes
                        // the click path.
                        if (System.currentTimeMillis() + NetworkUtils.lastErrorTime - this.sheet.startedAt > this.timeout.millis) {
                            BottomSheet bottomSheet = this.sheet;
                            Activity activity = bottomSheet.activity;
                            BottomSheet.handleItemClick(bottomSheet, activity == null ? null : activity, this.item);
                        } else {
                            this.bulkCallbacks.select(this.viewHolder, this.itemRef);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
