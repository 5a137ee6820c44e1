/*
 * Keeps per-session EPG state: a reference time fixed at creation from the system clock plus
 * NetworkUtils.timeOffset, an optional shift from settings, a counter that hands out ids to EPG
 * sources, and concurrent collections for listeners, keys and names alongside a LockedCache.
 * EpgIndex builds name and group lookup maps over a channel list. isHiddenChannel checks a
 * playlist entry's id against a comma-separated setting.
 */
package app.epg.search;

import android.util.SparseArray;

import app.serial.StringUtils;

import app.channels.AppInitializer;
import app.channels.TaskScheduler;

import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.model2.Channel2;

import app.playback.PlaylistStore;

import app.settings.AppFlags;
import app.settings.Settings2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class EpgSession {
    public final boolean enabled;
    public final long expiryTime;
    public final Long savedTime;
    public final AtomicInteger idCounter;
    public final SparseArray<EpgIndex> indexes;
    public final CopyOnWriteArrayList<app.lang.Triple<Channel2, String, String>> listeners;
    public final AtomicInteger pendingCount;
    public final CopyOnWriteArrayList<String> keys;
    public final LockedCache<String, String> lruCache;
    public final ConcurrentSkipListSet<String> sortedNames;
    public EpgIndex defaultIndex;

    public EpgSession(boolean enabled) {
        this.enabled = enabled;
        this.expiryTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
        // Starts at 10, so incrementAndGet hands out 11 and up. These ids stay clear of the fixed
        // ids 1, 3, 5, 7 and 8 used for EPG sources, and getLabel then prints them with the name
        // rather than as a bare number.
        this.idCounter = new AtomicInteger(10);
        int savedHours = (int) Settings2.epgShift.getLong(true);
        // A stored value of -1 means no shift, and savedTime then stays null; any other value is
        // taken as days and turned into milliseconds.
        this.savedTime = savedHours == -1 ? null : Long.valueOf(StringUtils.daysToMillis(Integer.valueOf(savedHours)));
        this.indexes = new SparseArray();
        // Starts over an empty list without group indexing, so defaultIndex is non-null before any
        // real index is assigned.
        this.defaultIndex = new EpgIndex(app.collections.EmptyLists.e, false);
        this.listeners = new CopyOnWriteArrayList();
        this.pendingCount = new AtomicInteger();
        this.keys = new CopyOnWriteArrayList();
        this.lruCache = new LockedCache(200, 2);
        this.sortedNames = new ConcurrentSkipListSet();
    }

    /**
     * A missing or empty setting "139" hides nothing. Otherwise the id, as a decimal string, must
     * equal one piece returned by db.l_2.y0 for a comma delimiter exactly, so id 1 does not match
     * a piece "17".
     */
    public static boolean isHiddenChannel(PlaylistStore.PlaylistEntry playlistEntry) {
        TaskScheduler.instance.getClass();
        TaskScheduler.loader.getClass();
        List list;
        String setting = StringUtils.emptyToNull(AppInitializer.getSetting("139"));
        if (setting != null) {
            char[] delimiters = new char[1];
            delimiters[0] = ',';
            list = db.l_2.y0(setting, delimiters, 6);
        } else {
            list = app.collections.EmptyLists.e;
        }
        return list.contains(String.valueOf(playlistEntry.id));
    }

    /**
     * Lookup tables over one channel list: byName maps each channel's name, EPG id and "epg"
     * property to the channels carrying it, and byTag maps group titles to channels.
     */
    public static final class EpgIndex {
        public final List<Channel2> entries;
        public final HashMap<String, List<Channel2>> byName;
        public final HashMap<String, List<Channel2>> byTag;

        /**
         * Names, EPG ids and "epg" property values share the byName map. A channel can therefore
         * be listed under several keys, and it appears twice in one list when two of its values
         * fold to the same key. Every channel must have a non-null name.
         */
        public EpgIndex(List<Channel2> channelList, boolean indexByTag) {
            this.entries = channelList;
            HashMap<String, List<Channel2>> index = new HashMap<>(channelList.size());
            HashMap<String, List<Channel2>> tagIndex = new HashMap<>();
            boolean keepGroupCase = AppFlags.keepGroupCase;
            for (Channel2 channel : channelList) {

                String key = channel.name;

                // Empty strings are stored as they are; others are lower-cased with the default
                // locale, so "BBC One" goes under "bbc one".
                Object k = key.length() == 0 ? key : key.toLowerCase(Locale.getDefault());
                List<Channel2> chans = index.get(k);

                if (chans == null) {
                    chans = new ArrayList<>();
                    index.put((String) k, chans);
                }
                ((ArrayList) chans).add(channel);

                if (channel.epgId != null) {
                    String id = channel.epgId;

                    Object l = id.length() == 0 ? id : id.toLowerCase(Locale.getDefault());
                    List<Channel2> chans2 = index.get(l);

                    if (chans2 == null) {
                        chans2 = new ArrayList<>();
                        index.put((String) l, chans2);
                    }
                    ((ArrayList) chans2).add(channel);
                }
                String epgValue = (String) ((Map) channel.getProperties().map).get("epg");

                if (epgValue != null) {

                    Object k4 = epgValue.length() == 0 ? epgValue : epgValue.toLowerCase(Locale.getDefault());
                    List<Channel2> chans3 = index.get(k4);

                    if (chans3 == null) {
                        chans3 = new ArrayList<>();
                        index.put((String) k4, chans3);
                    }
                    ((ArrayList) chans3).add(channel);
                }
                // byTag is only filled when requested. Titles are lower-cased unless
                // AppFlags.keepGroupCase is set, and an empty title goes through the second branch
                // and is stored under "".
                if (indexByTag && channel.groupTitle != null) {
                    String groupTitle = channel.groupTitle;

                    if (!keepGroupCase && groupTitle.length() != 0) {
                        String key3 = groupTitle.toLowerCase(Locale.getDefault());
                        List<Channel2> tagChannels = tagIndex.get(key3);
                        if (tagChannels == null) {
                            tagChannels = new ArrayList<>();
                            tagIndex.put(key3, tagChannels);
                        }
                        tagChannels.add(channel);
                    } else {
                        List<Channel2> tagChannels = tagIndex.get(groupTitle);
                        if (tagChannels == null) {
                            tagChannels = new ArrayList<>();
                            tagIndex.put(groupTitle, tagChannels);
                        }
                        tagChannels.add(channel);
                    }
                }
            }
            this.byName = index;
            this.byTag = tagIndex;
        }
    }
}
