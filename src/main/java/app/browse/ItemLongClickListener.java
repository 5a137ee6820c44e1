/*
 * Forwards a long press to the presenter's regular click handler.
 */
package app.browse;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BrowseMenuPresenter presenter;
    public final Object item;

    public ItemLongClickListener(BrowseMenuPresenter presenter, Object item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true marks the long click as consumed.
        presenter.onItemClicked(item);
        return true;
    }
}
