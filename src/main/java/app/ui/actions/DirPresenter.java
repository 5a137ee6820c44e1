/*
 * Presenter for category list rows: binds each VodNode's icon and display title into a
 * PlainVodFragment.DirHolder and attaches click and long-click listeners that receive the node and
 * the owning fragment.
 */
package app.ui.actions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.tasks2.MultiActionClickListener;

import app.browse.LongClickDispatcher;

import app.core.UiHelper;

import app.folder.VodNode;

import app.grid.ItemPresenter;

import app.playback.PresenterFactory;

public final class DirPresenter extends ItemPresenter {
    public final PlainVodFragment fragment;

    public DirPresenter(PlainVodFragment plainVodFragment, LayoutInflater layoutInflater, PresenterFactory presenterFactory) {
        super(layoutInflater, R.layout.plain_vod_dir_item, presenterFactory);
        fragment = plainVodFragment;
    }

    @Override
    public final void bindItem(Presenter.ViewHolder viewHolder, Object item) {
        // The casts assume the holder is a DirHolder and the item a VodNode; any other type throws
        // ClassCastException.
        PlainVodFragment.DirHolder dirHolder = (PlainVodFragment.DirHolder) viewHolder;
        VodNode vodNode = (VodNode) item;
        UiHelper.bindIcon(dirHolder.icon, vodNode.getCode(), null);
        dirHolder.title.setText(vodNode.info.getDisplayTitle());
        View view = dirHolder.view;
        PlainVodFragment plainVodFragment;
        // Listeners are set on every bind because a holder is reused for other nodes.
        view.setOnClickListener(new MultiActionClickListener(vodNode, 4, plainVodFragment = fragment));
        view.setOnLongClickListener(new LongClickDispatcher(vodNode, 1, plainVodFragment));
    }
}
