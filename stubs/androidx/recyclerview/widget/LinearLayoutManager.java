// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells the RecyclerView stand-in to
// lay its items out in one row (orientation 0) or one column (1).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public boolean canScrollHorizontally() {
        return this.orientation == 0;
    }

    public boolean canScrollVertically() {
        return this.orientation == 1;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
