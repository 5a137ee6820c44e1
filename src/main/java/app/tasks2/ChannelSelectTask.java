/*
 * Runnable that selects one entry in the grid stored under key 4 of the owner's rowHolders,
 * picking the entry whose label equals the long-date text of a chosen time. It acts only while its
 * view is still attached and its request id still matches the owner's current one. The time comes
 * from a Show's start, from a Pair's first value, or from the clock shifted by
 * NetworkUtils.lastErrorTime. Exceptions are passed to NetworkUtils.reportException rather than
 * thrown.
 */
package app.tasks2;

import java.util.Map;
import android.view.View;

import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Show;
import app.lang.Lazy;
import app.lang.Pair;
import app.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelSelectTask implements Runnable {
    public final FilterToggle owner;
    /**
     * Holds a Show, a Pair whose first value is a Long, or anything else; the type decides which
     * time is used.
     */
    public final Object time;
    public final int requestId;
    public final WeakReference viewRef;

    public ChannelSelectTask(WeakReference weakReference, int requestId, FilterToggle filterToggle, Object obj) {
        this.viewRef = weakReference;
        this.requestId = requestId;
        this.owner = filterToggle;
        this.time = obj;
    }

    @Override
    public final void run() {
        try {
            WeakReference weakReference = this.viewRef;
            // A null viewRef skips the attachment check, but a non-null one whose view was
            // collected or has left the window ends the task silently.
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // Only a task whose id equals the owner's current requestId acts; any other id is
            // treated as superseded and leaves the grid untouched.
            if (this.requestId == this.owner.requestId.get()) {
                GridPresenter channel = (GridPresenter) ((Map) this.owner.rowHolders).get(4);
                if (channel != null) {
                    Object obj = this.time;
                    long longValue;
                    if (obj instanceof Show) {
                        longValue = ((Show) obj).getStartMillis();
                    } else if (obj instanceof Pair) {
                        // The Pair's first value is unboxed as a Long, so any other type there
                        // throws ClassCastException, which the catch reports.
                        longValue = (Long) ((Pair) obj).first;
                    } else {
                        Lazy lazy = NetworkUtils.sharedLogger;
                        longValue = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    }
                    // Matching is by formatted text, so two different times that format to the
                    // same date string select the same entry.
                    String formatLongDate = TimeFormats.formatLongDate(longValue);
                    ArrayList copyItems = channel.copyItems();
                    Iterator it = copyItems.iterator();
                    // This is a linear search for the first Pair whose second value equals
                    // formatLongDate; if the loop runs out, obj is reset to null and selectItem
                    // receives null.
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (obj instanceof Pair) {
                            if (ObjectUtils.areEqual(((Pair) obj).second, formatLongDate)) {
                                break;
                            }
                        } else {
                            if (ObjectUtils.areEqual((Object) null, formatLongDate)) {
                                break;
                            }
                        }
                    }
                    channel.selectItem(obj, null);
                }
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
