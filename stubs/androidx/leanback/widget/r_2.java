// Stand-in for androidx.leanback.widget.ObjectAdapter (obfuscated r_2): a list of items whose
// observers (field a) hear of each change.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class r_2 {
    public final RecyclerView.AdapterDataObservable a = new RecyclerView.AdapterDataObservable();

    public abstract int size();

    public abstract Object get(int position);
}
