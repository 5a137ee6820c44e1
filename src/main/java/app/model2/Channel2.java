package app.model2;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.ProgrammeLoader;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core2.LockedCache;
import app.epg2.Epg;
import app.lang.Pair;
import app.playback.CategoryType;

import java.util.HashMap;
import java.util.List;

/**
 * A channel or stream of a playlist: its id, name, address, logo, EPG id, category, catch-up
 * depth and the playlist's own attributes. The user's overrides (number, favourite, hidden…) are
 * kept apart, in the channel cache, under its id.
 */
public final class Channel2 {
    public String id = "";
    public String name = "";
    /**
     * The name as the playlist wrote it, before any clean-up.
     */
    public String rawTitle;
    /**
     * Another name that the channel is also known by (for EPG and logo matching).
     */
    public String alias;
    public String epgId;
    public String url;
    /**
     * An address with placeholders, filled in when the channel is played.
     */
    public String urlTemplate;
    public String logo;
    public Channel category;
    /**
     * The category that a playback started without one goes back to (the breadcrumb's group).
     */
    public Channel fallback;
    /**
     * The numeric id of the channel's category, matched against the allowed categories.
     */
    public int groupId;
    /**
     * Hidden for this listing because its category is hidden (the user's own flag is in
     * settings().hidden).
     */
    public boolean hidden;
    public int playlistId;
    public int number;
    public int order;
    /** How often the channel was watched, as the recent list ranks it; null before it is counted. */
    public Double score;
    /** The channel's place in the catalogue, in the order the playlists listed it. */
    public int index;
    /** The title before the adult prefixes were cut from it. */
    public String originalName;
    /** Listed in the featured category. */
    public boolean featured;
    /**
     * 0 for a live channel; other values mark VOD and radio entries.
     */
    public byte type;
    public boolean hasArchive;
    /**
     * Catch-up depth in days; 0 when the playlist gives none.
     */
    public long timeShift;
    public boolean enabled = true;
    /**
     * The category the channel was listed in and its place there, from 0, in the sorted list.
     */
    public Pair<Channel, Integer> position;
    public final HashMap<String, String> attributes = new HashMap<>();
    /**
     * The playlist's other name for the channel (its tvg-name), matched against EPG ids.
     */
    public String altName;
    /**
     * The key that the channel's name-based overrides (an EPG icon, say) are kept under: it
     * follows the name.
     */
    public String nameKey = "";
    /**
     * The group title as the playlist wrote it, matched against EPG channel tags.
     */
    public String groupTitle;
    /**
     * A quality tag from the playlist ("4K", "UHD"…) that outranks the stream's label.
     */
    public String qualityTag;
    /**
     * Catch-up depth in ms when the provider gives one.
     */
    public Long archiveDuration;
    /**
     * Programmes that the playlist itself gave for the channel; null when the guide store is the
     * source.
     */
    public List<Epg> programmes;
    /** Marked by a provider's extra pass (EPG or catch-up found for it). */
    public boolean flagged;
    /** Sent in a batch guide request and still waiting for its programmes (see EpgLoader). */
    public transient boolean selected;
    /** The provider's own position of the channel; null sorts first. */
    public Integer sortIndex;
    /** The provider's stream id and its number in the provider's lists. */
    public String streamId;
    public int uid;
    /** A VOD or radio entry's description, plot, rated flag, number and length as text. */
    public String description;
    public String plot;
    public boolean rated;
    public String numberText;
    public String durationText;
    /** The playlist's catch-up kind and catch-up address template, as the channel cache keeps them. */
    public String catchupMode;
    public String catchupTemplate;
    /** Favourite mark, last watch time (ms, null if never), flag bits and rating (null under 0.5) of the cached channel. */
    public boolean favorite;
    public Long lastWatched;
    public int flags;
    public Double rating;

    /** Sets the group title as the playlist wrote it. */
    public final void setGroup(String group) {
        this.groupTitle = group;
    }

    /** The name to show when a playlist rule rewrote it; null keeps the channel's name. */
    public String displayTitle;

    /** The user's state of the channel: disabled when the user hid it. */
    public final State getState() {
        return new State(settings().hidden);
    }

    /** The channel's catch-up: enabled when the playlist gives an archive for it. */
    public final CatchupInfo getCatchupInfo() {
        return new CatchupInfo(this.hasArchive ? Boolean.TRUE : null);
    }

    /**
     * The playlist's playback details of the channel: the player engine's codec name (see
     * Settings2.ThemeSetting.toCode), from the channel's attribute; null when the playlist gives none.
     */
    public final Details getDetails() {
        return new Details(attributes.get(Closeables.hiddenString(0L /* hidden name not in the first commit */)));
    }

    /**
     * The user's marks that the alternatives grouping reads: excluded when the user hid the
     * channel, preferred when it is the group's chosen member (the duplicate mark).
     */
    public final Options options() {
        ChannelInfo info = settings();
        return new Options(info.hidden, info.duplicate);
    }

    public static final class Options {
        public final Boolean excluded;
        public final Boolean preferred;

        public Options(Boolean excluded, Boolean preferred) {
            this.excluded = excluded;
            this.preferred = preferred;
        }
    }

    public static final class Details {
        public final String language;

        public Details(String language) {
            this.language = language;
        }
    }

    public static final class State {
        public final Boolean disabled;

        public State(Boolean disabled) {
            this.disabled = disabled;
        }
    }

    public static final class CatchupInfo {
        public final Boolean enabled;

        public CatchupInfo(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Sets the id and the name; without an id the name stands for it.
     */
    public final void setIdAndName(String id, String name) {
        this.name = name != null ? name : "";
        this.id = id != null ? id : this.name;
        this.nameKey = this.name;
    }

    // setIdAndName under the names that the playlist readers use.
    public final void setName(String id, String name) {
        setIdAndName(id, name);
    }

    public final void setKey(String id, String name) {
        setIdAndName(id, name);
    }

    public final void setNameAndId(String name, String id) {
        setIdAndName(id, name);
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setTitle(String name) {
        this.name = name;
        this.nameKey = name;
    }

    /**
     * Sets the other name (kept when null) and the name, and moves the name key with the name.
     */
    public final void updateName(String altName, String name) {
        if (altName != null) {
            this.altName = altName;
        }
        if (name != null) {
            this.name = name;
        }
        this.nameKey = this.name;
    }

    /**
     * The playlist's attributes (tvg-*, catch-up, "epg"…) as one map.
     */
    public final Properties getProperties() {
        return new Properties(attributes);
    }

    public final Properties attributes() {
        return getProperties();
    }

    /**
     * The earliest moment that the channel's EPG is kept from: the start of its catch-up archive,
     * and a day back at least.
     */
    public final long epgCutoff() {
        return Math.min(getArchiveStart(), System.currentTimeMillis() - 86400000L);
    }

    /**
     * A view of a channel's attributes.
     */
    public static final class Properties {
        public final HashMap<String, String> map;
        /** The same map, under the name that some callers use. */
        public final HashMap<String, String> values;

        public Properties(HashMap<String, String> map) {
            this.map = map;
            this.values = map;
        }
    }

    public final void setCatchupSource(String source) {
        putAttribute("c-s", source);
    }

    public final String getAttribute(String key) {
        return attributes.get(key);
    }

    /** Sets one of the channel's attributes (the channel scan tags "ext" this way). */
    public final void put(String key, String value) {
        attributes.put(key, value);
    }

    public final String getParam(String key) {
        return getAttribute(key);
    }

    /**
     * Asks for the content code before it starts: restricted while that code is locked (the pairing
     * that the channel menu tests), so the start that follows an unlock goes on.
     */
    public final boolean isExternal() {
        return isRestricted() && app.channels.ParentalLock.isLocked(1);
    }

    /**
     * A null value removes the attribute.
     */
    public final void putAttribute(String key, String value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    /**
     * The name with the channel number in front when it has one: "5. News". The number that the
     * channel menu's "Change number" stored wins over the playlist's; "Show channel numbers" set
     * to "Do not show" (-1) leaves it out.
     */
    public final String displayName() {
        Integer given = settings().number;
        int shown = given != null ? given : number;
        return shown > 0 && app.settings.Settings2.channelNumbering.getLong(true) != -1 ? shown + ". " + name : name;
    }

    /**
     * The user's overrides of this channel, created empty on first use.
     */
    public final ChannelInfo settings() {
        LockedCache<String, ChannelInfo> cache = TaskScheduler.provider.channelSettings;
        ChannelInfo info = cache.get(id);
        if (info == null) {
            info = new ChannelInfo(id);
            cache.put(id, info);
        }
        return info;
    }

    /**
     * The programme on the channel now (the guide's or the playlist's), or an empty one when none
     * is known, so that its fields read as null.
     */
    public final Epg getEpg() {
        Epg now = ProgrammeLoader.findCurrentProgramme(System.currentTimeMillis(), this);
        return now != null ? now : new Epg();
    }

    public final boolean hidden() {
        return Boolean.TRUE.equals(settings().hidden);
    }

    public final boolean isAdult() {
        return category != null && category.type == CategoryType.Adult;
    }

    /**
     * Behind the parental lock: marked so by the user, or in an adult category.
     */
    public final boolean isRestricted() {
        return Boolean.TRUE.equals(settings().restricted) || isAdult();
    }

    /**
     * The oldest moment that the catch-up archive reaches; never reached without an archive.
     */
    public final long getArchiveStart() {
        if (!hasArchive) {
            return Long.MAX_VALUE;
        }
        return System.currentTimeMillis() - Math.max(timeShift, 1L) * 86400000L;
    }

    /** The earliest start that a programme of the channel can be played from: its archive start. */
    public final long getCurrentMillis() {
        return getArchiveStart();
    }

    /** The moment that the channel's programmes are kept and loaded from: its archive start. */
    public final long getTimestamp() {
        return getArchiveStart();
    }

    public final void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    /** The channel's age level: 18 for an adult channel, else 0. */
    public final int getLevel() {
        return isAdult() ? 18 : 0;
    }

    /** A favourite (marked by the user), or one of its alternatives is. */
    public final boolean isMarked() {
        return ChannelCache.isMarked(this);
    }

    /**
     * The channel's number in the category's sorted list (from 1), as the list numbering shows
     * it; 0 when the channel was not listed there.
     */
    public final int numberIn(Channel category) {
        Pair<Channel, Integer> at = this.position;
        if (at == null || at.second == null || (category != null && !category.equals(at.first))) {
            return 0;
        }
        return at.second + 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Channel2)) {
            return false;
        }
        Channel2 channel = (Channel2) other;
        return playlistId == channel.playlistId && id.equals(channel.id);
    }

    @Override
    public final int hashCode() {
        return id.hashCode() * 31 + playlistId;
    }

    @Override
    public final String toString() {
        return name;
    }
}
