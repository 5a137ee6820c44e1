/*
 * Runnable that puts a given list into the fragment's category grid, using the single "nothing
 * found" row when the list is null; any exception goes to NetworkUtils.reportException instead of
 * escaping run.
 */
package app.ui.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core2.NetworkUtils;

import app.grid.GridPresenter;

public final class CategoryUpdateRunnable implements Runnable {
    public final PlainVodFragment fragment;
    public final List newItems;

    public CategoryUpdateRunnable(PlainVodFragment plainVodFragment, ArrayList list) {
        fragment = plainVodFragment;
        newItems = list;
    }

    @Override
    public final void run() {
        try {
            PlainVodFragment plainVodFragment = fragment;
            GridPresenter categoryGrid = plainVodFragment.views.categoryGrid;
            List list = newItems;
            // An empty but non-null list is passed through unchanged, so only null gets the
            // placeholder row.
            categoryGrid.setItems(list == null ? Collections.singletonList(plainVodFragment.emptyItem) : list);
        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }
}
