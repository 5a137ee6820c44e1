/*
 * Sets a GridLayoutManager's span count once, after the first layout of the view it listens to, to
 * as many columns of the row's columnWidth as fit, at least one.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridWidthListener implements View.OnLayoutChangeListener {
    public final GridPresenter row;
    public final GridLayoutManager layoutManager;

    public GridWidthListener(GridPresenter row, GridLayoutManager layoutManager) {
        this.row = row;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so later layout passes leave the span count alone; a 1000 px view with
        // 300 px columns gets 3 spans, a 200 px one gets 1.
        view.removeOnLayoutChangeListener(this);

        int columnWidth = row.columnWidth;
        if (columnWidth != 0) {
            layoutManager.setSpanCount(Math.max(1, view.getWidth() / columnWidth));
        }
    }
}
