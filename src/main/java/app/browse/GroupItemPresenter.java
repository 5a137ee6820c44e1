/*
 * Binds a CategoryGroup into a row with an icon, title, item counter and optional subtitle. Clicks
 * and long clicks are routed back to the browse presenter with the group.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.grid.ItemPresenter;
import app.model2.CategoryGroup;
import app.tasks2.ActionClickListener4;
import app.tasks2.ActionDispatcher;
import app.items.DividerItem;

import java.util.HashSet;

public final class GroupItemPresenter extends ItemPresenter<Presenter.ViewHolder, Object> {
    public final BrowseMenuPresenter presenter;

    public GroupItemPresenter(LayoutInflater lf, BrowseMenuPresenter presenter, ActionDispatcher tabsView) {
        super(lf, R.layout.d_list_item, tabsView);
        this.presenter = presenter;
    }

    @Override
    public final void bindItem(Presenter.ViewHolder holder, Object item) {
        BrowseMenuPresenter.ChannelHolder ch = (BrowseMenuPresenter.ChannelHolder) holder;
        CategoryGroup group = (CategoryGroup) item;
        // The group's own icon wins. When it is null, the category's icon resource is used, and a
        // DividerItem is drawn as a glyph.
        Object icon = group.icon.getValue();
        if (icon == null) {
            icon = group.category.iconRes;
        }
        if ((icon instanceof DividerItem)) {
            ch.icon.showGlyph(((DividerItem) icon).type);
        } else if ((icon instanceof Integer)) {
            ch.icon.showIconResource(((Integer) icon).intValue());
        }
        ch.title.setText(group.title);
        HashSet groupItems = group.items;
        // The counter shows only for a non-empty, non-null item set. For example, five items show
        // a formatted 5, while zero items hide it.
        ch.counter.setVisibility((groupItems != null ? groupItems.size() : 0) > 0 ? View.VISIBLE : View.GONE);
        HashSet countedItems = group.items;
        ch.counter.setText(UiHelper.formatCount(Integer.valueOf(countedItems != null ? countedItems.size() : 0)));
        if (ch.subtitle != null) {
            ch.subtitle.setText((CharSequence) group.subtitle.getValue());
        }
        ch.view.setOnClickListener(new ActionClickListener4(presenter, 2, item));
        ch.view.setOnLongClickListener(new ItemLongClickListener(presenter, item));
    }
}
