package app.model2;

import app.channels.ChannelMeta;
import app.channels.TaskScheduler;
import app.playback.CategoryType;

import java.util.List;

/**
 * A channel category: a group of the playlist, a genre, or one of the app's own lists
 * (favourites, recent…). Its user overrides (hidden, order, folder…) are kept apart, in the
 * channel cache, under its id.
 */
public class Channel {
    public CategoryType type;
    public String id;
    public String title;
    /**
     * The folder category this one is shown in; null at the top level.
     */
    public Channel parent;
    public String logoUrl;
    /**
     * Position in the playlist's order of groups, from 1.
     */
    /** The channels of a Fold pseudo-category, in list order. */
    public List children;
    public int order;
    public int number;
    /** The playback profile of the category; null for the default one. */
    public app.playback.PlaybackProfile profile;
    /**
     * A streaming provider's entry read as a category-like record: its stream address, its
     * current programme and extra values (turned into a Channel2 by the provider).
     */
    public String streamUrl;
    public List<app.epg2.Epg> programs;
    public java.util.HashMap<String, String> extras;

    public final void putExtra(String key, String value) {
        if (this.extras == null) {
            this.extras = new java.util.HashMap<>();
        }
        if (value == null) {
            this.extras.remove(key);
        } else {
            this.extras.put(key, value);
        }
    }

    public Channel(CategoryType type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    /**
     * A plain (generic) category: its id and its title.
     */
    public Channel(String id, String title) {
        this(CategoryType.Generic, id, title);
    }

    public Channel() {
        this(CategoryType.Generic, "", "");
    }

    public final void setIdAndName(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The place of the category among its neighbours: its playlist order here; the app's own
     * groups give theirs.
     */
    public int getSortOrder() {
        return order;
    }

    public final String displayName() {
        return title;
    }

    /**
     * The user's overrides of this category, created empty on first use.
     */
    public final ChannelMeta meta() {
        return TaskScheduler.provider.metaFor(this);
    }

    public final ChannelMeta options() {
        return meta();
    }

    public final ChannelMeta toMeta() {
        return meta();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) other;
        return type == channel.type && id.equals(channel.id);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + id.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }
}
