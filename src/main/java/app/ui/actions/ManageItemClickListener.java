package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;

/**
 * A row of the channel manager: a category opens the list of its channels, a channel opens its
 * channel menu.
 */
public final class ManageItemClickListener implements AdapterView.OnItemClickListener {
    public final ManageDialog.ManageAdapter adapter;
    public final Activity activity;

    public ManageItemClickListener(ManageDialog.ManageAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.adapter.getItem(position);
        if (item instanceof Channel) {
            Channel category = (Channel) item;
            // Mask 26: every channel of the category, hidden ones included, in their sort order.
            this.adapter.owner.showSubList(this.activity, category.title,
                    EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, category, false, 26));
        } else if (item instanceof Channel2) {
            ChannelMenu.show((Channel2) item, this.activity, null, null, null, 28);
        }
    }
}
