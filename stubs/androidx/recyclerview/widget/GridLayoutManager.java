// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical layout of spanCount
// columns for the RecyclerView stand-in.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
