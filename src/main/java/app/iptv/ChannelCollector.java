package app.iptv;

import android.net.Uri;

import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import app.serial.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Turns the live streams of an Xtream listing into channels, one per stream id, each in the
 * category that the account's category list names for it. A stream with catch-up switches the
 * provider's archive on and widens its depth.
 */
public final class ChannelCollector {
    public final XtreamProvider provider;
    public final HashMap<String, Channel> groups;
    public final HashMap<Integer, Channel2> byStreamId;
    public final ArrayList<Channel2> channels;

    public ChannelCollector(XtreamProvider provider, HashMap groups, HashMap byStreamId, ArrayList<Channel2> channels) {
        this.provider = provider;
        this.groups = groups;
        this.byStreamId = byStreamId;
        this.channels = channels;
    }

    public final void add(XtreamProvider.LiveStream stream) {
        String name = StringUtils.nullIfBlank(stream.name);
        if (name == null || byStreamId.containsKey(stream.streamId)) {
            return;
        }
        Channel2 channel = new Channel2();
        channel.setIdAndName(String.valueOf(stream.streamId), name);
        channel.number = stream.number;
        channel.logo = StringUtils.nullIfBlank(stream.icon);
        channel.epgId = StringUtils.nullIfBlank(stream.epgChannelId);
        channel.category = categoryOf(stream.categoryId);
        Uri uri = provider.buildBaseUri();
        if (uri != null) {
            channel.url = uri.buildUpon().appendPath("live").appendPath(provider.getUsername())
                    .appendPath(provider.getPassword())
                    .appendPath(stream.streamId + "." + provider.getFileExtension(channel)).toString();
        }
        if (stream.hasArchive && stream.archiveDays > 0) {
            channel.hasArchive = true;
            channel.timeShift = stream.archiveDays;
            XtreamProvider.State state = provider.state;
            state.archiveEnabled = true;
            state.durationHours = Math.max(state.durationHours, stream.archiveDays * 24);
        }
        byStreamId.put(stream.streamId, channel);
        channels.add(channel);
    }

    /** The category of the given id, made once from the account's category list. */
    public final Channel categoryOf(String categoryId) {
        if (categoryId == null) {
            return null;
        }
        Channel group = groups.get(categoryId);
        if (group == null) {
            Object categories = provider.state.result;
            if (categories instanceof Collection) {
                for (Object item : (Collection) categories) {
                    PortalApi.LoginInfo category = (PortalApi.LoginInfo) item;
                    if (categoryId.equals(category.categoryId) && category.categoryName != null) {
                        group = new Channel(CategoryType.Group, category.categoryId, category.categoryName);
                        groups.put(categoryId, group);
                        break;
                    }
                }
            }
        }
        return group;
    }
}
