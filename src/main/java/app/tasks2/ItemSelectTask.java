/*
 * Runnable that selects, in the grid under key 3 of owner.rowHolders, the first Show whose start
 * time equals the first value of the time Pair. It acts only while its view is still attached and
 * its request id is still the owner's current one. Exceptions are reported through
 * NetworkUtils.reportException.
 */
package app.tasks2;

import java.util.Map;
import android.view.View;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Show;
import app.lang.Pair;
import app.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ItemSelectTask implements Runnable {
    public final FilterToggle owner;
    public final Object time;
    public final int requestId;
    public final WeakReference viewRef;

    public ItemSelectTask(WeakReference weakReference, int requestId, FilterToggle filterToggle, Object obj) {
        this.viewRef = weakReference;
        this.requestId = requestId;
        this.owner = filterToggle;
        this.time = obj;
    }

    @Override
    public final void run() {
        try {
            WeakReference weakReference = this.viewRef;
            // A null viewRef skips the check, while a collected or detached view ends the task
            // without selecting anything.
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // A mismatched id means the request has been superseded, so the grid is left
            // untouched.
            if (this.requestId == this.owner.requestId.get()) {
                GridPresenter channel = (GridPresenter) ((Map) this.owner.rowHolders).get(3);
                if (channel != null) {
                    // The loop walks the list returned by copyItems() rather than the grid's own
                    // items.
                    ArrayList copyItems = channel.copyItems();
                    Iterator it = copyItems.iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        Object channel2 = it.next();
                        // A non-Show item yields a null start and a non-Pair time yields a null
                        // target, and both are passed to ObjectUtils.areEqual as they are; a Show
                        // starting at 1000, for example, is compared with the Pair's first value.
                        Show show = channel2 instanceof Show ? (Show) channel2 : null;
                        Long startMillis = show != null ? Long.valueOf(show.getStartMillis()) : null;
                        Object time = this.time;
                        Pair pair = time instanceof Pair ? (Pair) time : null;
                        if (ObjectUtils.areEqual(startMillis, pair != null ? pair.first : null)) {
                            obj = channel2;
                            break;
                        }
                    }
                    // If no item matches, obj is null and that null is passed to selectItem.
                    channel.selectItem(obj, null);
                }
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
