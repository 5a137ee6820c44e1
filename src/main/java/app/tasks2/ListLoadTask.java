/*
 * Runnable that, while its view is attached and its request id is current, records channel as the
 * owner's selectedCategory. It then fills the grid under key 2 of rowHolders with items and
 * selects the Channel2 that owner.channelMap holds for key. When key has no mapping,
 * ListUtils.firstOrNull supplies the selection from items instead. Exceptions go to
 * NetworkUtils.reportException.
 */
package app.tasks2;

import android.view.View;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Channel;
import app.model2.Channel2;
import app.collections.ListUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class ListLoadTask implements Runnable {
    public final FilterToggle owner;
    public final Channel channel;
    /**
     * Typed as Object but always a List from the constructor, and cast back to a List where it is
     * used.
     */
    public final Object items;
    public final Object key;
    public final int requestId;
    public final WeakReference viewRef;

    public ListLoadTask(WeakReference weakReference, int requestId, FilterToggle filterToggle, Channel channel, List list, Object obj) {
        this.viewRef = weakReference;
        this.requestId = requestId;
        this.owner = filterToggle;
        this.channel = channel;
        this.items = list;
        this.key = obj;
    }

    @Override
    public final void run() {
        try {
            WeakReference viewRef2 = this.viewRef;
            if (viewRef2 != null) {
                View view = (View) viewRef2.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // A newer request has superseded this one
            if (this.requestId != this.owner.requestId.get()) {
                return;
            }
            // selectedCategory is updated even when no grid is registered under key 2.
            this.owner.selectedCategory = this.channel;
            GridPresenter grid2 = (GridPresenter) ((Map) this.owner.rowHolders).get(2);
            if (grid2 != null) {
                grid2.replaceItems((List) this.items);
            }
            // The same key 2 is read again, so the selection goes to the same grid that was just
            // refilled.
            GridPresenter channelGrid = (GridPresenter) ((Map) this.owner.rowHolders).get(2);
            if (channelGrid != null) {
                Channel2 channel22 = this.owner.channelMap.get(this.key);
                // A mapped Channel2 wins even when it is not in items; only a missing mapping
                // falls back to the first element of items.
                channelGrid.selectItem(channel22 == null ? (Channel2) ListUtils.firstOrNull((List) this.items) : channel22, null);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
