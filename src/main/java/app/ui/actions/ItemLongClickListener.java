package app.ui.actions;

import android.view.View;

import app.browse.LongClickDispatcher;
import app.folder.VodNode;

/**
 * Long click on a VOD item: the channel menu of the item within the open group, as
 * {@link LongClickDispatcher} does for the VOD screen.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VodFragment fragment;
    public final VodNode node;

    public ItemLongClickListener(VodFragment fragment, VodNode node) {
        this.fragment = fragment;
        this.node = node;
    }

    @Override
    public final boolean onLongClick(View view) {
        return new LongClickDispatcher(this.fragment, 2, this.node).onLongClick(view);
    }
}
