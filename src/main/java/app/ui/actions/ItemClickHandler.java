/*
 * Handles taps in the manage-dialog list by looking up the tapped adapter item and opening the
 * matching channel menu on the activity.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.model2.Channel;
import app.model2.Channel2;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final ManageDialog.ManageAdapter adapter;
    public final Activity activity;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object item = this.adapter.getItem(position);
        // Channel is tested before Channel2, so an item that is both goes to ChannelMenus; an item
        // of neither type is ignored.
        if (item instanceof Channel) {
            ChannelMenus.showMenu((Channel) item, this.activity, null, 12);
        } else if (item instanceof Channel2) {
            ChannelMenu.showChannelMenuWithOptions((Channel2) item, this.activity, null, null, null, 28);
        }

    }

    public ItemClickHandler(ManageDialog.ManageAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }
}
