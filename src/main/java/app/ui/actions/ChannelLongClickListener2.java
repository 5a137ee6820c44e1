/*
 * Long-press handler for a VOD grid entry: it opens the channel context menu for the pressed entry
 * together with the grid's current selection, and it consumes the press in every case.
 */
package app.ui.actions;

import android.view.View;
import app.folder.VodNode;
import app.tasks2.DispatchTask3;

public final class ChannelLongClickListener2 implements View.OnLongClickListener {
    public final VodNode item;
    public final PlainVodFragment host;
    public final PlainVodFragment.ScreenViews actions;

    public ChannelLongClickListener2(VodNode item, PlainVodFragment host, PlainVodFragment.ScreenViews actions) {
        this.item = item;
        this.host = host;
        this.actions = actions;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlainVodFragment host = this.host;
        // The menu is skipped when either b4.b_2.e call, against host.loadingItem or against
        // host.emptyItem, returns true.
        if (!b4.b_2.e(item, host.loadingItem) && !b4.b_2.e(item, host.emptyItem)) {
            VodNode item = actions.contentGrid.getSelectedItem();
            // this.item is the pressed entry, while the local item is the grid's selection; the
            // selection goes both to the menu and to the DispatchTask3 callback with code 25.
            ChannelContextMenu.showChannelMenu(host.L(), this.item, item, true, new DispatchTask3(host, 25, item));
        }
        // Returning true consumes the long press, so no ordinary click follows it, even when no
        // menu was shown.
        return true;
    }
}
