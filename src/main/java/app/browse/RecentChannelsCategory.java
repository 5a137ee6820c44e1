/*
 * A browse-menu category titled from a string resource, whose loadChannels adds to the caller's
 * list a Show for each watched item of type 1 or 2, provided that item's channel can be found in
 * the channel source and the adult setting allows it.
 */
package app.browse;

import android.app.Activity;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.channels.ChannelUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.epg2.Epg;

import app.model2.Channel2;
import app.model2.Show;

import app.playstate.WatchedPayload;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RecentChannelsCategory extends BrowseMenuPresenter {

    public final String title;

    public RecentChannelsCategory(Activity activity, Function0<Unit> refreshTask) {
        super(activity, refreshTask);
        BaseApplication baseApplication = BaseApplication.instance;
        this.title = BaseApplication.AppAccess.get().getString(R.string.category_recent_channels);
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void loadChannels(ArrayList<Object> channels) {
        // Read once before the loop, so a single pass applies one setting to every item.
        boolean canSeeGroup = Settings2.isAdultAllowed();
        for (WatchedPayload.WatchedItem watchedItem : (List<WatchedPayload.WatchedItem>) ChannelUtils.getFilteredList(null)) {
            byte type = watchedItem.type;
            Epg epg = watchedItem.channel;
            // Items of any other type are skipped without a lookup.
            if (type == 1 || type == 2) {
                Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channelSource, epg.key);
                // A channel that cannot be found is skipped; a restricted one is kept only while
                // adult content is allowed. The list receives a Show built from the watched item's
                // Epg, not the channel found.
                if (channel != null && (canSeeGroup || !channel.isRestricted())) {
                    channels.add(new Show(epg));
                }
            }
        }
    }
}
