/*
 * Adds one found item to the end of the search dialog's results grid when the task runs later. It
 * carries the request number it was created with, and it adds the item only if that number still
 * equals the dialog's request counter and the view is still attached. It updates the dialog's
 * filter counts before adding, and it skips the add while a reset is pending.
 */
package app.tasks2;

import android.view.View;

import androidx.leanback.widget.b_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;

public final class DelayedAddTask implements Runnable {
    public final WeakReference view;
    public final int requestNumber;
    public final SearchDialog search;
    public final Object item;

    public DelayedAddTask(WeakReference weakReference, int i, SearchDialog searchDialog, Object obj) {
        this.view = weakReference;
        this.requestNumber = i;
        this.search = searchDialog;
        this.item = obj;
    }

    @Override
    public final void run() {
        SearchDialog search = this.search;
        try {
            Reference reference = this.view;
            // A null reference skips the view check. A cleared or detached view ends the task, so
            // the item is never added to a view that has left the window.
            if (reference != null) {
                View view = (View) reference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // Appends the item only while its request is still the latest one
            if (this.requestNumber == search.requestCounter.get()) {
                search.updateFilterCounts();
                if (!search.pendingReset) {
                    GridPresenter results = search.views.results;
                    if (results != null) {
                        Object obj2 = this.item;
                        System.currentTimeMillis();
                        b_2 items = results.items;
                        ArrayList list = items.b;
                        // The item goes in at index size, which is the end of the list, and that
                        // same index with a count of 1 is then passed on; with 5 items already
                        // shown, the new one lands at index 5.
                        int size = list.size();
                        list.add(size, obj2);
                        items.a.d(size, 1);
                    }
                }
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
