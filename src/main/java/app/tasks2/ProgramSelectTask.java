/*
 * Runnable that loads a show list into the grid under key 3 of owner.rowHolders and then selects
 * the first Show airing at the current time. It acts only while its view is attached and its
 * request id is still the owner's current one. The clock used is System.currentTimeMillis() plus
 * NetworkUtils.lastErrorTime, and any exception is reported rather than thrown.
 */
package app.tasks2;

import android.view.View;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Show;
import app.lang.Lazy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProgramSelectTask implements Runnable {
    public final FilterToggle owner;
    public final List items;
    public final int requestId;
    public final WeakReference viewRef;

    public ProgramSelectTask(WeakReference weakReference, int requestId, FilterToggle filterToggle, List list) {
        this.viewRef = weakReference;
        this.requestId = requestId;
        this.owner = filterToggle;
        this.items = list;
    }

    @Override
    public final void run() {
        Object obj;
        List list = this.items;
        try {
            WeakReference viewRef2 = this.viewRef;
            if (viewRef2 != null) {
                View view = (View) viewRef2.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // A superseded request leaves the grid's current items and selection unchanged.
            if (this.requestId == this.owner.requestId.get()) {
                GridPresenter grid = (GridPresenter) ((Map) this.owner.rowHolders).get(3);
                if (grid != null) {
                    // The list is installed before the search, so the selected show always comes
                    // from the list now shown.
                    grid.replaceItems(list);
                    // Select the show that is airing right now
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        Object next = it.next();
                        if (next instanceof Show) {
                            long startMillis = ((Show) next).getStartMillis();
                            long endMillis = ((Show) next).getEndMillis();
                            Lazy lazy = NetworkUtils.sharedLogger;
                            // The clock is read again for each Show, so a long list is compared
                            // against slightly advancing times.
                            long currentTimeMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            // Both bounds are inclusive: for a show from 1000 to 2000, a now of
                            // 2000 still matches, and when one show ends exactly as the next
                            // begins, the earlier one in list order is chosen; no match leaves obj
                            // null.
                            if (startMillis <= currentTimeMillis && currentTimeMillis <= endMillis) {
                                obj = next;
                                break;
                            }
                        }
                    }
                    grid.selectItem(obj, null);
                }
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
