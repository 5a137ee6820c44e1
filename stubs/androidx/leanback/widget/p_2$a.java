// Stand-in for the data observer of androidx.leanback.widget.ItemBridgeAdapter: passes each change
// of the ObjectAdapter on to the RecyclerView adapter.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public class p_2$a extends RecyclerView.AdapterDataObserver {
    public final p_2 adapter;

    public p_2$a(p_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int start, int count) {
        this.adapter.notifyItemRangeChanged(start, count);
    }

    @Override
    public void onItemRangeInserted(int start, int count) {
        this.adapter.notifyItemRangeInserted(start, count);
    }

    @Override
    public void onItemRangeRemoved(int start, int count) {
        this.adapter.notifyItemRangeRemoved(start, count);
    }
}
