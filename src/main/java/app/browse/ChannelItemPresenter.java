/*
 * Binds a Channel or Channel2 into a ChannelHolder of the no-subtitle layout. A Channel shows its
 * logo, or its type's icon when no logo URL is set, together with its title. A Channel2 binds
 * through bindChannel and its display name. The counter is hidden for both, and every item gets
 * click and long-click listeners that carry the presenter and the item.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.grid.ItemPresenter;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.MappingFunction;
import app.tasks2.MultiActionClickListener;

public final class ChannelItemPresenter extends ItemPresenter<Presenter.ViewHolder, Object> {
    public final BrowseMenuPresenter presenter;

    public ChannelItemPresenter(LayoutInflater lf, BrowseMenuPresenter presenter, MappingFunction tabsView) {
        super(lf, R.layout.d_list_item_nosub, tabsView);
        this.presenter = presenter;
    }

    @Override
    public final void bindItem(Presenter.ViewHolder holder, Object item) {
        BrowseMenuPresenter.ChannelHolder ch = (BrowseMenuPresenter.ChannelHolder) holder;
        if ((item instanceof Channel)) {
            Channel channel = (Channel) item;
            // The icon resource of the channel's type is the fallback when no logo URL is set.
            if (channel.logoUrl != null) {
                ch.icon.loadLogo(channel.logoUrl);
            } else {
                ch.icon.showIconResource(channel.type.iconRes);
            }
            ch.title.setText(channel.title);
            ch.counter.setVisibility(View.GONE);
        } else if ((item instanceof Channel2)) {
            Channel2 program = (Channel2) item;
            ch.icon.bindChannel(program);
            ch.title.setText(program.displayName());
            ch.counter.setVisibility(View.GONE);
        }
        ch.view.setOnClickListener(new MultiActionClickListener(presenter, 3, item));
        ch.view.setOnLongClickListener(new LongClickDispatcher(presenter, 0, item));
    }

}
