package app.grid;

/**
 * Tells a grid that is a plain list (not a leanback grid) which item got selected, the way the
 * leanback grid's own selection listener does: the range listener hears every position, the item
 * listener only a real one.
 */
public final class SelectionListener {
    public final GridPresenter<Object> grid;

    public SelectionListener(GridPresenter<Object> grid) {
        this.grid = grid;
    }

    public final void onSelected(int position) {
        if (grid.onItemRangeSelected != null) {
            grid.onItemRangeSelected.invoke(position, grid.adapter.b.size());
        }
        if (position != -1 && grid.onItemSelected != null) {
            grid.onItemSelected.invoke(grid.adapter.b.get(position));
        }
    }
}
