/*
 * Runs once, after the given VerticalGridView is first laid out, and replaces that grid with four
 * column grids. It records the measured width in the owner's gridWidth and totalWidth, hides the
 * original grid, and adds four VerticalGridOttView instances to the grid's FrameLayout parent. For
 * each new view it asks the owner to build a GridPresenter. The four presenters are stored as
 * owner.rowHolders, keyed by column numbers 1 to 4.
 */
package app.tasks2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import studio.daldefen.ottnavigator.ui.views.VerticalGridOttView;

import app.lang.Pair;
import app.collections.MapUtils;
import app.grid.GridPresenter;

public final class GridLayoutListener implements View.OnLayoutChangeListener {
    public final FilterToggle owner;
    public final VerticalGridView grid;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes this one-shot; without it, every later layout pass
        // would add four more columns.
        v.removeOnLayoutChangeListener(this);
        FilterToggle screen = this.owner;
        // The width is read inside the layout callback so it is the measured size; a view that has
        // not been laid out yet reports 0.
        screen.gridWidth = screen.totalWidth = this.grid.getWidth();
        // 8 is View.GONE, so the original grid stops taking space in its parent.
        this.grid.setVisibility(8);
        FrameLayout parent = (FrameLayout) this.grid.getParent();
        int column = 1;

        VerticalGridOttView verticalGridOttView = new VerticalGridOttView(this.owner.activity, null, 6);
        // Clipping is turned off so a column's children can draw outside its bounds and padding.
        verticalGridOttView.setClipChildren(false);
        verticalGridOttView.setClipToPadding(false);
        // Each column is half the grid's width and matches the parent's height (-1). For example,
        // a 1000 px grid gives four columns of 500 px each.
        parent.addView(verticalGridOttView, this.owner.gridWidth / 2, -1);

        // createColumn receives the new view and its 1-based column number, and the same number
        // becomes this presenter's key in the map.
        GridPresenter p1 = this.owner.createColumn(verticalGridOttView, 1);

        Pair<Integer, GridPresenter> pair = new Pair<>(column, p1);
        column = 2;
        VerticalGridOttView verticalGridOttView2 = new VerticalGridOttView(this.owner.activity, null, 6);
        verticalGridOttView2.setClipChildren(false);
        verticalGridOttView2.setClipToPadding(false);
        parent.addView(verticalGridOttView2, this.owner.gridWidth / 2, -1);

        GridPresenter p2 = this.owner.createColumn(verticalGridOttView2, column);
        Pair<Integer, GridPresenter> pair2 = new Pair<>(column, p2);
        column = 3;
        VerticalGridOttView verticalGridOttView3 = new VerticalGridOttView(this.owner.activity, null, 6);
        verticalGridOttView3.setClipChildren(false);
        verticalGridOttView3.setClipToPadding(false);
        parent.addView(verticalGridOttView3, this.owner.gridWidth / 2, -1);

        GridPresenter p3 = this.owner.createColumn(verticalGridOttView3, column);
        Pair<Integer, GridPresenter> pair3 = new Pair<>(column, p3);
        column = 4;
        VerticalGridOttView verticalGridOttView4 = new VerticalGridOttView(this.owner.activity, null, 6);
        verticalGridOttView4.setClipChildren(false);
        verticalGridOttView4.setClipToPadding(false);
        parent.addView(verticalGridOttView4, this.owner.gridWidth / 2, -1);

        GridPresenter p4 = this.owner.createColumn(verticalGridOttView4, column);
        Pair<Integer, GridPresenter> pair4 = new Pair<>(column, p4);


        // rowHolders is replaced as a whole, mapping 1 to 4 to the presenters in the order they
        // were created.
        this.owner.rowHolders = MapUtils.mapOf(new Pair[]{pair, pair2,
                pair3, pair4
        });
    }

    public GridLayoutListener(FilterToggle owner, VerticalGridView verticalGridView) {
        this.owner = owner;
        this.grid = verticalGridView;
    }
}
