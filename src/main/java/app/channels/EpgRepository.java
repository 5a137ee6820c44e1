/*
 * Builds and serves an in-memory channel catalogue. setPrograms turns a loaded programme list into
 * a fresh ChannelCache of categories and per-category member sets, then swaps it in whole.
 * setProgramGroup, removeGroup, updateFlag and collectTags edit the live cache afterwards.
 * getVisibleChannels assembles the category list, mixing real categories with ActionDialog
 * pseudo-entries, tag entries and folders according to settings, and getProgramsForChannel returns
 * one category's programmes passed through ChannelVisibilityFilter. Most static methods take the
 * repository and an int mask whose bits disable arguments or switch behaviour, and many members
 * only forward to these; refreshes run FullRefreshTask directly in reloadAll or through this
 * scheduler.
 */
package app.channels;

import appnovatica.tv.R;

import app.display.ModeSelectionCache;
import app.playback.CategoryType;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.tasks.TaskDispatcher;
import app.tasks.UiActionTask;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.ExcludeFilter;
import app.tasks2.ListTask;
import app.tasks2.NameCandidates;
import app.tasks2.NumberedFilter;
import app.tasks2.ProviderFactory;
import app.tasks2.UnnumberedFilter;

import base.LazyEntry;
import app.lang.Lazy;
import kotlin.Unit;
import app.lang.Pair;

import collections.ChannelLists;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.sequences.LazyIterable;
import app.collections.ListUtils;

import app.serial.StringUtils;

import compact.CompactSet;

import app.playstate.ConfigLoader;

import app.epg2.Epg;

import app.actions.ProviderFlags;

import player.StringFormat;

import app.functions.Callback;


import helpers.IndexComparator;
import app.core.NodeComparators;
import helpers.Utils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.model2.ActionDialog;
import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.core2.NetworkUtils;

import app.ranges.IntProgression;

import refresh.FullRefreshTask;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.sequences.FilterSequence;
import app.sequences.MappedSequence;
import app.sequences.Sequences;

import app.settings.AppSettings;
import app.units.UnitLabels;
import settings.Preferences;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import app.text.StringChecks;

import app.util.ObjectUtils;

public final class EpgRepository extends TaskScheduler2 {
    /**
     * Read by getVisibleChannels, which adds the secondary pseudo-entry only while it is true, and
     * by setPrograms, which then may force a guide reload.
     */
    public boolean refreshPending;
    /**
     * setPrograms compares this with the guide's last update timestamp; if the guide is older, it
     * reloads the guide with force.
     */
    public long lastSyncTime;
    /**
     * Set to true at the end of setPrograms, once the new cache is in place.
     */
    public boolean ready;
    /**
     * setPrograms replaces this as a whole, so a reader holding the old reference keeps a complete
     * but older view; the other methods edit whichever instance is current, in place.
     */
    public ChannelCache cache = new ChannelCache();
    /**
     * Ordered programme ids, parsed from setting "119" in onStart and written back by
     * removeFavorite; in this class it is only reassigned, never edited in place, and the recent
     * branch of getProgramsForChannel reads it in this order.
     */
    public List<String> favoriteIds = EmptyLists.EMPTY;
    public final ModeSelectionCache updateNotifier = new ModeSelectionCache();
    /** Playback errors per channel id, counted by the player screen. */
    public final display.ChannelErrorStats errorStats = new display.ChannelErrorStats();
    /** The channel that the player plays now; the player menu's channel switch sets it. */
    public volatile Channel2 current;
    /** Whether the cached channels hold a visible one that is not radio (set on each refresh). */
    public volatile boolean adultEnabled;

    public final void setCurrent(Channel2 channel) {
        this.current = channel;
    }

    /**
     * Bit 1 of mask discards id and bit 2 discards name; id is tried before name, and null is
     * returned when both end up null or nothing matches.
     */
    public static Channel findChannel(EpgRepository repo, String id, String name, int mask) {
        Channel found = null;
        if ((mask & 1) != 0) {
            id = null;
        }
        if ((mask & 2) != 0) {
            name = null;
        }
        if (id != null) {
            // With external channels on, any id resolves to the ALL pseudo-entry without a search.
            if (AppSettings.EXTERNAL_CHANNELS.getBoolean(true)) {
                return (Channel) ActionDialog.ALL.getValue();
            }
            String[] tokens = UnitLabels.labels;
            Closeables.hiddenString(27337466839040L, tokens);
            // Only the five pseudo-entries are compared by exact id here; real categories are
            // looked up afterwards.
            for (Iterator it = ListUtils.of(new LazyEntry[]{ActionDialog.LAST, ActionDialog.ALL, ActionDialog.primary, ActionDialog.secondary, ActionDialog.PLAYLISTS})
                    .iterator(); it.hasNext();) {
                LazyEntry entry = (LazyEntry) it.next();
                Closeables.hiddenString(27943057227776L, tokens);
                Channel value = (Channel) entry.getValue();
                if (ObjectUtils.areEqual(value.id, id)) {
                    found = value;
                    break;
                }
            }
            if (found == null) {
                // channelsByName is keyed by lower-cased category id, so the id is lower-cased
                // with the default locale before the lookup.
                return repo.cache.channelsByName.get(id.length() != 0 ? id.toLowerCase(Locale.getDefault()) : id);
            }
            return found;
        }
        if (name != null) {
            // channelsById is keyed by lower-cased category title; on a miss the full visible list
            // (mask 7, all bits set, folders included) is scanned with a text comparison, so
            // pseudo-entries and folders can match by title as well.
            Channel channel = repo.cache.channelsById.get(name.length() == 0 ? name : name.toLowerCase(Locale.getDefault()));
            if (channel == null) {
                Iterator it2 = getVisibleChannels(repo, 7).iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (StringChecks.equalsText(((Channel) next).title, name)) {
                        return (Channel) next;
                    }
                }
                return null;
            }
            return channel;
        }
        return null;
    }

    /** The channel with this id, or null; the two-argument form that the launch and guide code call. */
    public static Channel2 findChannel(EpgRepository repo, String id) {
        return findProgramById(repo, id);
    }

    /** findProgramById under the name that the programme search results use. */
    public static Channel2 getProgramById(EpgRepository epgRepository, String id) {
        return findProgramById(epgRepository, id);
    }

    /**
     * A null id gives null; other ids are matched exactly, without case folding, against
     * programsById.
     */
    public static Channel2 findProgramById(EpgRepository epgRepository, String str) {
        if (str != null) {
            return epgRepository.cache.programsById.get(str);
        }
        return null;
    }

    /**
     * Bit 1 clear means markedOnly, that is, only categories with at least one marked programme.
     * Bit 2 clear returns every cached category sorted by IndexComparator(1) and skips everything
     * else. Bit 4 asks for folder grouping. For example, mask 3 gives the full list without
     * folding, and mask 7 gives the same list with folding.
     */
    public static List getVisibleChannels(EpgRepository repo, int mask) {
        boolean markedOnly = (mask & 1) == 0;
        boolean fold = (mask & 4) != 0;
        if ((mask & 2) == 0) {
            // This early path ignores the hidden flag, the adult rules and all pseudo-entries.
            return ListUtils.toList(ListUtils.sortedWith(repo.cache.channelsById.values(), new IndexComparator(1)));
        }
        Boolean cached;
        boolean alternative;
        if (!markedOnly) {
            // Outside markedOnly mode, external channels collapse the whole list to the single ALL
            // entry.
            if (AppSettings.EXTERNAL_CHANNELS.getBoolean(true)) {
                return Collections.singletonList(ActionDialog.ALL.getValue());
            }
            // The alternative-channels setting is read once and cached in the static
            // AlternativeChannels.enabled; each later block in this method reuses the cached
            // value.
            cached = AlternativeChannels.enabled;
            if (cached != null) {
                alternative = cached;
            } else {
                alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
                AlternativeChannels.enabled = alternative;
            }
            // In alternative mode the list is only ALL, unless default channels are disabled; in
            // that case the normal list is built.
            if (alternative && !AppSettings.DISABLE_DEFAULT_CHANNELS.getBoolean(true)) {
                return Collections.singletonList(ActionDialog.ALL.getValue());
            }
        }
        boolean adultAllowed;
        // Adult categories are allowed only when the setting permits them and alternative mode is
        // off.
        if (AppSettings.Companion.isAdultAllowed()) {
            cached = AlternativeChannels.enabled;
            if (cached != null) {
                alternative = cached;
            } else {
                alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
                AlternativeChannels.enabled = alternative;
            }
            adultAllowed = !alternative;
        } else {
            adultAllowed = false;
        }
        boolean allInOne = AppSettings.ALL_IN_ONE_CHANNEL.getBoolean(true);
        // The TreeSet orders entries by the category comparator and drops any entry that it ranks
        // equal to one already present.
        TreeSet treeSet = new TreeSet<>(NodeComparators.forCategories(null));
        cached = AlternativeChannels.enabled;
        if (cached != null) {
            alternative = cached;
        } else {
            alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
            AlternativeChannels.enabled = alternative;
        }
        // A negative setting value hides the ALL entry; zero or more shows it, but never in
        // markedOnly or alternative mode.
        if (!alternative && !markedOnly && (int) AppSettings.SHOW_ALL_CHANNELS_ALL_FILTER.getLong(true) >= 0) {
            treeSet.add(ActionDialog.ALL.getValue());
        }
        cached = AlternativeChannels.enabled;
        if (cached != null) {
            alternative = cached;
        } else {
            alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
            AlternativeChannels.enabled = alternative;
        }
        if (!alternative && (int) AppSettings.SHOW_ALL_LAST_CHANNEL_FILTER.getLong(true) >= 0) {
            if (markedOnly) {
                // In marked-only mode Favorites appears only if at least one of its programmes is
                // marked. Mask 52 sets bits 4, 16 and 32, so the whole filtered list is returned
                // rather than the first hit.
                List list = getProgramsForChannel(repo, (Channel) ActionDialog.primary.getValue(), true, 52);
                if (!list.isEmpty()) {
                    for (Object item : list) {
                        if (ChannelState.isRecent((Channel2) item)) {
                            treeSet.add(ActionDialog.primary.getValue());
                            break;
                        }
                    }
                }
            } else if (!getProgramsForChannel(repo, (Channel) ActionDialog.primary.getValue(), false, 46).isEmpty()) {
                treeSet.add(ActionDialog.primary.getValue());
            }
        }
        cached = AlternativeChannels.enabled;
        if (cached != null) {
            alternative = cached;
        } else {
            alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
            AlternativeChannels.enabled = alternative;
        }
        if (!alternative && !markedOnly) {
            int favoritesMode = (int) AppSettings.SHOW_ALL_FAVORITES_FILTER.getLong(true);
            boolean showFavorites;
            // Mode 0 shows Recent only when there are at least 3 recent channels. Mode 1 shows it
            // with at least one. Any other value hides it.
            if (favoritesMode != 0) {
                showFavorites = favoritesMode != 1 ? false : !repo.favoriteIds.isEmpty();
            } else {
                showFavorites = repo.favoriteIds.size() >= 3;
            }
            if (showFavorites) {
                treeSet.add(ActionDialog.LAST.getValue());
            }
        }
        cached = AlternativeChannels.enabled;
        if (cached != null) {
            alternative = cached;
        } else {
            alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
            AlternativeChannels.enabled = alternative;
        }
        // The secondary pseudo-entry needs refreshPending and a non-negative adult-filter setting,
        // and is never added in markedOnly mode.
        if (!alternative && repo.refreshPending && !markedOnly && (int) AppSettings.SHOW_ALL_ADULT_FILTER.getLong(true) >= 0) {
            treeSet.add(ActionDialog.secondary.getValue());
        }
        // Each distinct tag becomes a Tagged pseudo-category. For example, tag "Sport" gives id
        // "__tag_sport" and title "Sport"; tags are added in sorted order.
        if (BaseApplication.AppAccess.get().isTrialActive() && !repo.cache.tags.isEmpty()) {
            for (String str : (List<String>) ListUtils.sorted(repo.cache.tags)) {
                treeSet.add(new Channel(CategoryType.Tagged, "__tag_" + (str.length() == 0 ? str : str.toLowerCase(Locale.getDefault())), str));
            }
        }
        // When some ids are selected, every non-ALL entry added so far is dropped if it has no
        // visible programme. Mask 44 asks for the first hit only. The removals are collected first
        // because removing from a TreeSet while iterating it would throw
        // ConcurrentModificationException.
        if (SettingsStore.getSelectedIds().length != 0) {
            ArrayList toRemove = new ArrayList<>();
            for (Object obj : treeSet) {
                Channel channel = (Channel) obj;
                if (channel.type != CategoryType.All && getProgramsForChannel(repo, channel, markedOnly, 44).isEmpty()) {
                    toRemove.add(obj);
                }
            }
            for (Object obj : toRemove) {
                treeSet.remove((Channel) obj);
            }
        }
        // The playlists entry needs more than one active playlist, the studio cache enabled, and
        // both playlist settings; it is never added in markedOnly mode.
        if (PlaylistStore.hasMultipleActive() && !markedOnly && !StudioCache.isDisabled && AppSettings.SHOW_ALL_PLAYLISTS_FILTER.getBoolean(true)) {
            cached = AlternativeChannels.enabled;
            if (cached != null) {
                alternative = cached;
            } else {
                alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
                AlternativeChannels.enabled = alternative;
            }
            if (!alternative && (int) AppSettings.SHOW_ALL_LAST_PLAYLIST_FILTER.getLong(true) >= 0) {
                treeSet.add(ActionDialog.PLAYLISTS.getValue());
            }
        }
        ArrayList visible = new ArrayList<>();
        // Real categories are admitted one by one. A category must not be radio, must not be
        // flagged hidden, must pass the adult rule and must have a non-empty member set.
        for (Object obj : repo.cache.channelsById.values()) {
            Channel channel = (Channel) obj;
            // evaluated lazily: true means the category is hidden by the filter
            Lazy hidden = new Lazy<>(new CategoryHiddenCheck(repo, channel, markedOnly));
            boolean include = false;
            if (channel.type != CategoryType.Radio && !ObjectUtils.areEqual(channel.meta().hidden, Boolean.TRUE)
                    && (adultAllowed || channel.type != CategoryType.Adult)) {
                String name = channel.title;
                if (name.length() != 0) {
                    name = name.toLowerCase(Locale.getDefault());
                }
                // Member sets are keyed by the lower-cased category title.
                Collection members = repo.cache.programsByChannelId.get(name);
                if (members != null && !members.isEmpty()) {
                    // Special categories with members skip the marked, hidden-filter and
                    // alternative checks and are always included.
                    if (!channel.type.isSpecial()) {
                        boolean anyMarked = true;
                        if (markedOnly) {
                            CopyOnWriteArraySet<Channel2> groupMembers = repo.cache.programsByChannelId.get(name);
                            anyMarked = false;
                            if (groupMembers != null) {
                                for (Channel2 member : groupMembers) {
                                    if (member.isMarked()) {
                                        anyMarked = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (anyMarked) {
                            // The lazy hidden check runs only when some ids are selected or
                            // all-in-one mode is on; otherwise it is never evaluated.
                            if ((SettingsStore.getSelectedIds().length != 0 && (Boolean) hidden.getValue())
                                    || (allInOne && (Boolean) hidden.getValue())) {
                                include = false;
                            } else {
                                cached = AlternativeChannels.enabled;
                                if (cached != null) {
                                    alternative = cached;
                                } else {
                                    alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
                                    AlternativeChannels.enabled = alternative;
                                }
                                // In alternative mode a category other than Children is shown only
                                // if one of its filtered programmes has its child setting set to
                                // TRUE.
                                if (alternative && channel.type != CategoryType.Children) {
                                    List programs = getProgramsForChannel(repo, channel, markedOnly, 52);
                                    for (Object program : programs) {
                                        if (ObjectUtils.areEqual(((Channel2) program).settings().child, Boolean.TRUE)) {
                                            include = true;
                                            break;
                                        }
                                    }
                                } else {
                                    include = true;
                                }
                            }
                        }
                    } else {
                        include = true;
                    }
                }
            }
            if (include) {
                visible.add(obj);
            }
        }
        for (Object obj : visible) {
            treeSet.add((Channel) obj);
        }
        if (!markedOnly) {
            // Folding runs only outside markedOnly mode, while the trial is active and bit 4 was
            // set. Each category whose meta has a folder moves into one Fold pseudo-category per
            // folder name, and folder names keep their first-seen order.
            if (BaseApplication.AppAccess.get().isTrialActive() && fold) {
                ArrayList pairs = new ArrayList<>(ChannelLists.sizeOrDefault(treeSet));
                for (Channel channel : (TreeSet<Channel>) treeSet) {
                    ChannelMeta meta = channel.meta();
                    pairs.add(new Pair(channel, meta));
                }
                ArrayList withFolder = new ArrayList<>();
                for (Object pair : pairs) {
                    if (((ChannelMeta) ((Pair) pair).second).folder != null) {
                        withFolder.add(pair);
                    }
                }
                LinkedHashMap folders = new LinkedHashMap<>();
                for (Object pair : withFolder) {
                    String folder = ((ChannelMeta) ((Pair) pair).second).folder;
                    Object group = folders.get(folder);
                    if (group == null) {
                        group = new ArrayList<>();
                        folders.put(folder, group);
                    }
                    ((List) group).add(pair);
                }
                for (Map.Entry entry : (Set<Map.Entry>) folders.entrySet()) {
                    String key = (String) entry.getKey();
                    Iterable value = (List) entry.getValue();
                    ArrayList folded = new ArrayList<>(ChannelLists.sizeOrDefault(value));
                    for (Pair pair : (Iterable<Pair>) value) {
                        folded.add((Channel) pair.first);
                    }
                    List foldedList = ListUtils.toList(folded);
                    treeSet.removeAll(ListUtils.toSet(foldedList));
                    // The folder id is not lower-cased. For example, two categories in folder
                    // "Kids" are replaced by one entry with id "__fold_Kids", title "Kids", and
                    // the two categories as its children.
                    Channel folderChannel = new Channel(CategoryType.Fold, "__fold_" + key, key);
                    folderChannel.children = foldedList;
                    treeSet.add(folderChannel);
                }
            }
        }
        // The result is a new list in comparator order.
        return ListUtils.toList(treeSet);
    }

    /**
     * Ordinary channels plus only the Favorite pseudo-channel. Other special entries such as ALL
     * or LAST are dropped.
     */
    // The lookups above and below under the names that other parts of the app call.
    public static List getProgramsForChannel$default(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        return getProgramsForChannel(repo, channel, addButton, mask);
    }

    public static List getProgramsById(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        return getProgramsForChannel(repo, channel, addButton, mask);
    }

    public static List getEpgProgram(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        return getProgramsForChannel(repo, channel, addButton, mask);
    }

    /** getProgramsForChannel under the name that the startup grouping calls. */
    public static List select(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        return getProgramsForChannel(repo, channel, addButton, mask);
    }

    public static List getVisibleChannels$default(EpgRepository repo, int mask) {
        return getVisibleChannels(repo, mask);
    }

    public static List list(EpgRepository repo, int mask) {
        return getVisibleChannels(repo, mask);
    }

    public static Channel findChannel$default(EpgRepository repo, String id, String name, int mask) {
        return findChannel(repo, id, name, mask);
    }

    public static Channel findCategory(EpgRepository repo, String id, String name, int mask) {
        return findChannel(repo, id, name, mask);
    }

    public static Show getCurrentProgram$default(EpgRepository repo, Channel2 channel2, boolean next, long j, int mask) {
        return getCurrentProgram(repo, channel2, next, j, mask);
    }

    public static boolean startRefresh$default(EpgRepository repo, TaskDispatcher taskDispatcher, PlaylistStore.PlaylistEntry playlistEntry, int mask) {
        // Forwards to reloadAll, so it runs a refresh immediately on the calling thread.
        return reloadAll(repo, taskDispatcher, playlistEntry, mask);
    }

    public static void setMarked(EpgRepository repo, Channel channel, Channel2 channel2, boolean enabled, int mask) {
        // Forwards to updateFlag, which sets or clears the hidden flag of a category or a
        // programme.
        updateFlag(repo, channel, channel2, enabled, mask);
    }

    /**
     * With external channels on, the result is only the ALL entry. Otherwise it takes the full
     * list (mask 3, no folding) from Services.channels and keeps only ordinary categories and
     * Favorite-type entries.
     */
    public static List getFavoriteChannels() {
        if (AppSettings.EXTERNAL_CHANNELS.getBoolean(true)) {
            return Collections.singletonList(ActionDialog.ALL.getValue());
        }
        List visibleChannels = getVisibleChannels(Services.channels, 3);
        List arrayList = new ArrayList();
        for (Object obj : visibleChannels) {
            Channel channel = (Channel) obj;
            if (channel.type.isSpecial()) {
                if (channel.type == CategoryType.Favorite) {
                    arrayList.add(obj);
                }
            } else {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }


    /**
     * Bit 1 drops the channel, meaning all programmes. Bit 2 forces markedOnly off. Bit 4 clear
     * selects the raw path. Bit 8 sorts. Bit 16 clear returns at most the first visible item. Bit
     * 32 clear makes the filter strict. For example, mask 52 (4, 16, 32) gives the full filtered
     * list, unsorted and not strict.
     */
    public static List getProgramsForChannel(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        Collection collection = EmptyLists.EMPTY;
        Channel channel2 = (mask & 1) != 0 ? null : channel;
        boolean markedOnly = (mask & 2) != 0 ? false : addButton;
        boolean raw = (mask & 4) == 0;
        boolean sort = (mask & 8) != 0;
        boolean firstOnly = (mask & 16) == 0;
        boolean strict = (mask & 32) == 0;
        // The raw path applies no visibility filter. With no channel it returns every cached
        // programme; otherwise it returns the channel's member set, looked up by lower-cased
        // title, or an empty list.
        if (raw) {
            if (channel2 == null) {
                return ListUtils.toList(repo.cache.programsById.values());
            }
            String name = channel2.title;
            CopyOnWriteArraySet<Channel2> set = repo.cache.programsByChannelId.get(name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name);
            if (set != null) {
                collection = set;
            }
            if (sort) {
                // Only the raw path sorts with ChannelOrder(0); the filtered path sorts with
                // NodeComparators.sortChannels.
                return ListUtils.toList(ListUtils.sortedWith(collection, new ChannelOrder(0)));
            }
            return ListUtils.toList(collection);
        }
        ArrayList arrayList = new ArrayList<>(200);
        BooleanRef multichannelMode = new BooleanRef();
        multichannelMode.element = true;
        CategoryType type = channel2 != null ? channel2.type : null;
        // A -1 index means no channel. CategorySwitch maps ordinals to 1 (favourites), 2 (recent),
        // 3 (all), 4 (featured) and 5 (tag). Any other value reads the channel's own set.
        int caseIndex = type == null ? -1 : CategorySwitch.MAP[type.ordinal()];
        if (caseIndex == 1) {
            // Only this branch can change multichannelMode: it becomes the inverse of the
            // multichannel preference, and every other branch passes true to the filter.
            multichannelMode.element = !Preferences.MULTICHANNEL_MODE.isEnabled();
            double minScore = Double.MAX_VALUE;
            // Every programme that ChannelState.isRecent accepts is added, in programsById
            // iteration order.
            for (Channel2 program : repo.cache.programsById.values()) {
                if (ChannelState.isRecent(program)) {
                    arrayList.add(program);
                    Double score = program.score;
                    // minScore tracks the smallest positive score among marked programmes. It
                    // stays MAX_VALUE if none has one.
                    if (score != null && score < minScore && score > 0.0) {
                        minScore = score;
                    }
                }
            }
            // With fewer than 10 marked items, and the setting not at 1, the list is topped up
            // with up to 20 other programmes. They must be watched at least 3 times and score
            // above minScore, and they are taken from the top of ItemSortComparator order,
            // reversed.
            if (!firstOnly && (int) AppSettings.SHOW_ALL_LAST_CHANNEL_FILTER.getLong(true) != 1 && arrayList.size() < 10) {
                ArrayList extra = new ArrayList<>();
                FilterSequence others = Sequences.filter(new LazyIterable(repo.cache.programsById.values()), new NotInListFilter(0, arrayList));
                FilterSequence.FilterSequenceIterator it = new FilterSequence.FilterSequenceIterator(others);
                while (it.hasNext()) {
                    Channel2 program = (Channel2) it.next();
                    if (program.hidden()) {
                        continue;
                    }
                    if (ChannelState.watchCount(program) < 3) {
                        continue;
                    }
                    if (minScore != Double.MAX_VALUE) {
                        Double score = program.score;
                        // A candidate's score must be strictly greater than minScore. For example,
                        // if the marked programmes score 5 and 2, minScore is 2, and a candidate
                        // with 3 plays and score 3 qualifies. Scores are set to the watch count in
                        // setPrograms.
                        if (!((score != null ? score.doubleValue() : 0.0) > minScore)) {
                            continue;
                        }
                    }
                    extra.add(program);
                }
                // The qualifying candidates are sorted with ItemSortComparator(0), reversed, and
                // cut to the first 20.
                arrayList.addAll(ListUtils.take(ListUtils.reversed(ListUtils.sortedWith(extra, new ItemSortComparator(0))), 20));
            }
        } else if (caseIndex == 2) {
            ArrayList favorites = new ArrayList<>();
            // Ids not present in the current cache are skipped silently, so the result can be
            // shorter than favoriteIds.
            for (String str : repo.favoriteIds) {
                Channel2 program = repo.cache.programsById.get(str);
                if (program != null) {
                    favorites.add(program);
                }
            }
            arrayList.addAll(favorites);
            // The recent list keeps its play order, so sorting is turned off.
            sort = false;
        } else if (caseIndex == 4) {
            ArrayList targetCollection = new ArrayList<>();
            for (Object obj : repo.cache.programsById.values()) {
                // Featured programmes are gathered from every category, including hidden ones;
                // only the filter below can remove them.
                if (((Channel2) obj).featured) {
                    targetCollection.add(obj);
                }
            }
            arrayList.addAll(targetCollection);
        } else if (caseIndex == 5) {
            ArrayList targetCollection = new ArrayList<>();
            for (Object obj : repo.cache.programsById.values()) {
                // A programme belongs to a tag entry when its settings' tag collection contains
                // the entry's title exactly, with the original case.
                if (((Channel2) obj).settings().getTags().contains(channel2.title)) {
                    targetCollection.add(obj);
                }
            }
            arrayList.addAll(targetCollection);
        } else if (caseIndex != -1 && caseIndex != 3) {
            // Ordinals not in CategorySwitch map to 0 and land here, reading the category's own
            // member set by lower-cased title.
            String name = channel2.title;
            CopyOnWriteArraySet<Channel2> set = repo.cache.programsByChannelId.get(name.length() != 0
                    ? name.toLowerCase(Locale.getDefault()) : name);
            arrayList.addAll(set != null ? ListUtils.toList(set) : collection);
        } else {
            // Index -1 (no channel) and 3 both gather all member sets. A set is skipped when no
            // category with that lower-cased title is registered, or when that category is flagged
            // hidden.
            for (Map.Entry<String, CopyOnWriteArraySet<Channel2>> entry : repo.cache.programsByChannelId.entrySet()) {
                Channel category = repo.cache.channelsById.get(entry.getKey());
                if (category == null || ObjectUtils.areEqual(category.meta().hidden, Boolean.TRUE)) {
                    continue;
                }
                arrayList.addAll(ListUtils.toList(entry.getValue()));
            }
        }
        // Built lazily, so ProviderFactory(17) runs only if the filter asks for its value.
        Lazy provider = new Lazy<>(new ProviderFactory(17));
        boolean adultAllowed;
        if (AppSettings.Companion.isAdultAllowed()) {
            Boolean cached = AlternativeChannels.enabled;
            boolean alternative;
            if (cached != null) {
                alternative = cached;
            } else {
                alternative = AppSettings.IS_ALTERNATIVE_CHANNELS_LAZY.getBoolean(true);
                AlternativeChannels.enabled = alternative;
            }
            adultAllowed = !alternative;
        } else {
            adultAllowed = false;
        }
        ChannelVisibilityFilter filterPredicate = new ChannelVisibilityFilter(adultAllowed, markedOnly, multichannelMode, provider, strict);
        // The first-only mode scans in list order and returns one item or an empty list; the sort
        // flag plays no part here.
        if (firstOnly) {
            Object first = null;
            for (int index = 0; index < arrayList.size(); index++) {
                Object candidate = arrayList.get(index);
                if ((Boolean) filterPredicate.invoke(candidate)) {
                    first = candidate;
                    break;
                }
            }
            return first != null ? Collections.singletonList(first) : EmptyLists.EMPTY;
        }
        Collection result = Sequences.toList(Sequences.filter(new LazyIterable(arrayList), filterPredicate));
        if (sort) {
            // With no channel, channel2 is null here, so sortChannels gets null as the category.
            result = NodeComparators.sortChannels(result, channel2);
        }
        // After a sort with numbering or indexing enabled, each programme gets a position pair of
        // its owner and a zero-based index. The owner is the requested category, or the
        // programme's own category when all programmes were listed.
        if (sort && (NodeComparators.numberingEnabled || NodeComparators.indexingEnabled)) {
            Iterator it = result.iterator();
            int position = 0;
            while (it.hasNext()) {
                Channel2 program = (Channel2) it.next();
                Channel owner = channel2 == null ? program.category : channel2;
                program.position = new Pair<>(owner, Integer.valueOf(position));
                position++;
            }
        }
        return ListUtils.toList(result);
    }

    /**
     * Bit 2 of mask discards the dispatcher, so failures are then only logged. The refresh runs
     * synchronously on the calling thread.
     */
    public static boolean reloadAll(EpgRepository repo, TaskDispatcher taskDispatcher, PlaylistStore.PlaylistEntry playlistEntry, int mask) {
        if ((mask & 2) != 0) {
            taskDispatcher = null;
        }
        // Bit 0x10 is set in the shared provider flags; the change event is dispatched only when
        // the bit was not already set.
        int flags = ProviderFlags.flags | 0x10;
        if (flags != ProviderFlags.flags) {
            ProviderFlags.flags = flags;
            ProviderEvents.dispatch(new DefaultConditionFactory(23));
        }
        try {
            new FullRefreshTask(taskDispatcher, false, playlistEntry, 12).run();
        } catch (Exception e) {
            // The error text goes to the dispatcher's report before the exception is logged, and
            // the exception is not rethrown.
            if (taskDispatcher != null) {
                taskDispatcher.report("ERROR\u2026" + e.getMessage());
            }
            EventLog.logException(e);
        }
        // Success requires that flag bit 0x100 is clear and that at least one category is
        // registered in channelsByName.
        return (ProviderFlags.flags & 0x100) != 256 && !repo.cache.channelsByName.isEmpty();
    }

    /**
     * Rebuilds the cache's tag set from every programme's settings. The set is cleared first, so
     * with no tags at all it ends up empty rather than keeping old tags.
     */
    public static void collectTags(ChannelCache channelCache) {
        CompactSet collected = new CompactSet<>(10);
        for (Map.Entry<String, Channel2> entry : channelCache.programsById.entrySet()) {
            collected.addAll(entry.getValue().settings().getTags());
        }
        channelCache.tags.clear();
        if (!collected.isEmpty()) {
            channelCache.tags.addAll(collected);
        }
    }

    public static void refreshTags(EpgRepository epgRepository) {
        collectTags(epgRepository.cache);
    }

    /**
     * Points the programme at the category whose lower-cased title matches str. If none exists, a
     * new one is created, but it is not put into the cache maps; setPrograms does that after this
     * call.
     */
    public static void attachChannel(ChannelCache channelCache, String str, Channel2 channel2, CategoryType categoryType) {
        String strLowerCase = str.length() == 0 ? str : str.toLowerCase(Locale.getDefault());
        Channel channel = channelCache.channelsById.get(strLowerCase);
        if (channel == null) {
            // The starting type comes from the age-rating registry, with GENERIC as the fallback;
            // the new category's id is the lower-cased name and its title keeps the original case.
            CategoryType ratedType = AgeRatings.RatingRegistry.resolve(str, AgeRatings.GENERIC).categoryType;
            channel = new Channel(ratedType, strLowerCase, str);
            int order = channel.order;
            // An order outside 1 to Integer.MAX_VALUE - 1 is replaced by the count of registered
            // categories plus one, which places the new category after them.
            if (1 > order || order >= Integer.MAX_VALUE) {
                channel.order = channelCache.channelsByName.size() + 1;
            }
            // A caller-given type wins. Otherwise a type name stored in the category's meta is
            // matched exactly against the CategoryType enum names, and an unknown name leaves the
            // rating type in place.
            if (categoryType != null) {
                channel.type = categoryType;
            } else {
                String typeName = channel.meta().type;
                if (typeName != null) {
                    CategoryType[] byName = (CategoryType[]) CategoryType.allValues.getValue();
                    CategoryType matched = null;
                    for (CategoryType candidate : byName) {
                        if (ObjectUtils.areEqual(candidate.name(), typeName)) {
                            matched = candidate;
                            break;
                        }
                    }
                    if (matched != null) {
                        channel.type = matched;
                    }
                }
            }
        }
        channel2.category = channel;
    }

    /**
     * Bit 2 of mask forces next to false and bit 4 ignores the time shift j. The guide is queried
     * at the current time plus the network offset, minus the shift.
     */
    public static Show getCurrentProgram(EpgRepository epgRepository, Channel2 channel2, boolean next, long j, int mask) {
        if ((mask & 2) != 0) {
            next = false;
        }
        long shift = (mask & 4) != 0 ? 0L : j;
        long at = System.currentTimeMillis() + NetworkUtils.timeOffset - shift;
        Epg epg = EpgLoader.findProgram(channel2, at, next);
        if (epg != null) {
            return new Show(epg);
        }
        String str = channel2.id;
        // When the guide has no entry, a placeholder spans one slot of hoursToMillis(1). For
        // example, with a one-hour slot and an adjusted time of 7,250,000 ms, slotIndex is 2, so
        // the placeholder covers seconds 7200 to 10800, or 10800 to 14400 when next is true.
        long slot = StringUtils.hoursToMillis(1);
        long slotSeconds = slot / 1000;
        long slotIndex = (System.currentTimeMillis() + NetworkUtils.timeOffset) / slot;
        String title;
        // The "no teleguide" text is used only when both the preference and the setting allow it;
        // otherwise the title is a single space.
        if (Preferences.NO_EPG_HINT.isEnabled() && AppSettings.SHOW_NO_EPG_TEXT.getBoolean(true)) {
            title = BaseApplication.AppAccess.get().getString(R.string.no_teleguide);
        } else {
            title = " ";
        }
        long start = slotIndex + (long) (next ? 1 : 0);
        // placeholder entry covering the current (or next) time slot
        Show show = new Show(title, (int) (start * slotSeconds), (int) ((start + 1L) * slotSeconds), str);
        show.type = 6;
        return show;
    }

    /**
     * Bit 1 of mask discards the category and bit 2 discards the programme. A category, when
     * present, takes priority, and the method returns after handling it.
     */
    public static void updateFlag(EpgRepository epgRepository, Channel channel, Channel2 channel2, boolean enabled, int mask) {
        if ((mask & 1) != 0) {
            channel = null;
        }
        if ((mask & 2) != 0) {
            channel2 = null;
        }
        if (channel != null) {
            ChannelMeta channelMeta = channel.meta();
            // Disabling stores null rather than FALSE, so the hidden flag is either TRUE or
            // absent.
            channelMeta.hidden = enabled ? Boolean.TRUE : null;
            Services.channelState.saveGroups();
            return;
        }
        if (channel2 != null) {
            ChannelInfo channelInfo = channel2.settings();
            channelInfo.hidden = enabled ? Boolean.TRUE : null;
            var state = Services.channelState;
            state.saver.trigger();
        }
    }

    @Override
    public final void onStart() {
        // The periodic refresh is scheduled before the favourites are read.
        scheduleRefresh();
        // Favourites are loaded only when the favourites mode is at least 0.
        if ((int) AppSettings.SHOW_ALL_FAVORITES_FILTER.getLong(true) >= 0) {
            String stringSetting = SettingsStore.getStringSetting(Services.storage, "119");
            if (stringSetting != null && !StringChecks.isBlank(stringSetting)) {
                // The ids come from setting "119" split on commas, the same key that
                // removeFavorite writes. A blank or missing value leaves the current list
                // untouched.
                favoriteIds = StringChecks.split(stringSetting, new char[]{','}, 6);
            }
        }
    }

    @Override
    public final void onStop() {
        // Sets provider flag bit 0x10 exactly as reloadAll does, dispatching the event only on a
        // change, and then schedules the refresh.
        int flags = ProviderFlags.flags | 0x10;
        if (flags != ProviderFlags.flags) {
            ProviderFlags.flags = flags;
            ProviderEvents.dispatch(new DefaultConditionFactory(23));
        }
        scheduleRefresh();
    }

    /**
     * Builds a complete new cache from list and publishes it only at the end, so readers never see
     * a half-built cache. With partial set, every programme is attached to a group and the guide
     * reload, sync and first-channel steps are skipped.
     */
    public final void setPrograms(List<Channel2> list, boolean partial) {
        int i;
        // Sets the grouping mode for multi-playlist names: "prepend" gives -1 (playlist first),
        // "append" gives 1 (category first), and anything else gives 0, which leaves names alone.
        String strR = AppSettings.VODPROGRAM_GROUP.getString(true);
        if (ObjectUtils.areEqual(strR, "prepend")) {
            i = -1;
        } else if (ObjectUtils.areEqual(strR, "append")) {
            i = 1;
        } else {
            i = 0;
        }
        ChannelCache channelCache = new ChannelCache();
        LinkedHashSet categories = new LinkedHashSet<>();
        for (Channel2 program : list) {
            Channel category = program.category;
            if (category != null) {
                categories.add(category);
            }
        }
        // Each distinct Generic category whose title is found in the age-rating registry takes
        // that rating's type, before any registration.
        for (Channel category : (LinkedHashSet<Channel>) categories) {
            if (category.type == CategoryType.Generic) {
                AgeRatings rating = AgeRatings.RatingRegistry.find(AgeRatings.registry, category.title);
                if (rating != null) {
                    category.type = rating.categoryType;
                }
            }
        }
        ConcurrentHashMap<String, Channel> byName = channelCache.channelsByName;
        ConcurrentHashMap<String, Channel> byId = channelCache.channelsById;
        for (Channel2 program : list) {
            Channel category = program.category;
            if (category != null) {
                String key = category.id;
                String name = category.title;
                // A category is registered when either its id key or its title key is missing. Its
                // order falls back to the map size just after insertion; for example, the third
                // new category gets order 3.
                if (byName.get(key.length() == 0 ? key : key.toLowerCase(Locale.getDefault())) == null
                        || byId.get(name.length() == 0 ? name : name.toLowerCase(Locale.getDefault())) == null) {
                    if (key.length() != 0) {
                        key = key.toLowerCase(Locale.getDefault());
                    }
                    byName.put(key, category);
                    if (name.length() != 0) {
                        name = name.toLowerCase(Locale.getDefault());
                    }
                    byId.put(name, category);
                    int order = category.order;
                    if (1 > order || order >= Integer.MAX_VALUE) {
                        category.order = byName.size();
                    }
                    String typeName = category.meta().type;
                    if (typeName != null) {
                        CategoryType[] types = (CategoryType[]) CategoryType.allValues.getValue();
                        CategoryType matched = null;
                        for (CategoryType candidate : types) {
                            if (ObjectUtils.areEqual(candidate.name(), typeName)) {
                                matched = candidate;
                                break;
                            }
                        }
                        if (matched != null) {
                            category.type = matched;
                        }
                    }
                }
            }
            Channel channel = program.category;
            if (channel != null && channel.type == CategoryType.Adult) {
                // In adult categories, each matching prefix from the adult tag list is removed and
                // the name trimmed. The first saved originalName is kept, so repeated stripping
                // does not overwrite it.
                for (String prefix : (Iterable<String>) AdultTags.list.getValue()) {
                    if (StringChecks.startsWith(program.name, prefix, false)) {
                        String original = program.originalName;
                        if (original == null) {
                            original = program.name;
                        }
                        program.setOriginalName(original);
                        program.name = StringChecks.trim(StringChecks.removePrefix(program.name, prefix)).toString();
                    }
                }
            }
            // Names containing both '<' and '>' are parsed and stripped of tags; if stripping
            // yields null, the name is left as it was.
            if (StringChecks.contains(program.name, '<') && StringChecks.contains(program.name, '>')) {
                String plain = StringUtils.stripTags(Utils2.parse(program.name));
                if (plain == null) {
                    plain = program.name;
                }
                program.name = plain;
            }
        }
        // Programmes whose titles match case-insensitively are reduced to the first one in list
        // order, and the numbering pass below sees only the survivors.
        if (AppSettings.IGNORE_TITLE_DUPLICATES.getBoolean(true)) {
            HashSet hashSet = new HashSet<>();
            ArrayList arrayList = new ArrayList<>();
            for (Channel2 program : list) {
                String title = program.name;
                if (title.length() != 0) {
                    title = title.toLowerCase(Locale.getDefault());
                }
                if (hashSet.add(title)) {
                    arrayList.add(program);
                }
            }
            list = ListUtils.toList(arrayList);
        }
        HashSet ids = new HashSet<>(list.size());
        ConcurrentHashMap groups = channelCache.programsByChannelId;
        for (Channel2 program : list) {
            // An id that is already taken is replaced by the first candidate from NameCandidates
            // for 2 through 99 that is not yet in ids.
            if (ids.contains(program.id)) {
                // the id is taken: look for the first free variant in 2..99
                LazyIterable candidates = new LazyIterable(new IntProgression(2, 99, 1));
                FilterSequence free = Sequences.filter(new MappedSequence<>(candidates, new NameCandidates(8, program)), new ExcludeFilter(5, ids));
                FilterSequence.FilterSequenceIterator filterSequenceIterator = new FilterSequence.FilterSequenceIterator(free);
                String newId = (String) (!filterSequenceIterator.hasNext() ? null : filterSequenceIterator.next());
                // When no variant is free, the programme is left out of the cache entirely,
                // although it stays in list and is still numbered below.
                if (newId == null) {
                    continue;
                }
                program.setIdAndName(newId, program.name);
            }
            ConcurrentHashMap<String, Channel2> byKey = channelCache.programsById;
            // The index is the number of programmes stored so far, so indices run 0, 1, 2 in
            // insertion order, with skipped programmes taking no index.
            program.index = byKey.size();
            ChannelInfo info = program.settings();
            String customName = info.channelName;
            if (customName != null) {
                program.name = customName;
            }
            // The score restarts from the watch count on each load; the recent top-up in
            // getProgramsForChannel compares against it.
            program.score = (double) ChannelState.watchCount(program);
            String group = info.category;
            // A programme in "Unsorted" without a saved group is regrouped under its playlist's
            // title, or under "Unsorted" if that title is missing.
            if (group == null && ObjectUtils.areEqual(program.category != null ? program.category.title : null, "Unsorted")) {
                PlaylistStore.PlaylistEntry entry = PlaylistStore.findItem(program.playlistId, true);
                if (entry != null && entry.title != null) {
                    group = entry.title;
                } else {
                    group = "Unsorted";
                }
            } else if (group == null) {
                // With several active playlists and a grouping mode, the category is renamed to
                // include the playlist title, unless the title already starts or ends with it. For
                // example, playlist "Home" and category "News" give "Home - News" with prepend and
                // "News - Home" with append. A missing playlist title becomes "---".
                if (PlaylistStore.hasMultipleActive() && program.category != null && i != 0) {
                    PlaylistStore.PlaylistEntry entry = PlaylistStore.findItem(program.playlistId, false);
                    String playlistName;
                    if (entry == null || (playlistName = entry.title) == null) {
                        playlistName = "---";
                    }
                    Channel current = program.category;
                    String currentName;
                    if (current == null || (currentName = current.title) == null || !StringChecks.endsWith(currentName, playlistName, false)) {
                        Channel current2 = program.category;
                        String currentName2;
                        if (current2 != null && (currentName2 = current2.title) != null && StringChecks.startsWith(currentName2, playlistName, false)) {
                            group = null;
                        } else if (i == -1) {
                            Channel current3 = program.category;
                            group = StringFormat.join(playlistName, " - ", current3 != null ? current3.title : null);
                        } else {
                            Channel current3 = program.category;
                            group = StringFormat.join(current3 != null ? current3.title : null, " - ", playlistName);
                        }
                    } else {
                        group = null;
                    }
                }
            }
            // In partial mode every programme with a group or a category is re-attached, keeping
            // its category's type. Otherwise it is re-attached only when the group differs,
            // ignoring case, from the current title, and the type is then worked out anew.
            if (partial && (group != null || program.category != null)) {
                if (group == null) {
                    group = program.category.title;
                }
                Channel current = program.category;
                attachChannel(channelCache, group, program, current != null ? current.type : null);
            } else if (group != null) {
                Channel current = program.category;
                if (!group.equalsIgnoreCase(current != null ? current.title : null)) {
                    attachChannel(channelCache, group, program, null);
                }
            }
            Channel category = program.category;
            if (category == null) {
                continue;
            }
            String key = category.id;
            if (key.length() != 0) {
                key = key.toLowerCase(Locale.getDefault());
            }
            String name = category.title;
            if (name.length() != 0) {
                name = name.toLowerCase(Locale.getDefault());
            }
            // The final category is registered under both keys and the programme is added to the
            // member set keyed by the lower-cased title.
            if (!ObjectUtils.areEqual(byName.get(key), category)) {
                byName.put(key, category);
            }
            if (!ObjectUtils.areEqual(byId.get(key), category)) {
                byId.put(name, category);
            }
            Object members = groups.get(name);
            if (members == null) {
                members = new CopyOnWriteArraySet<>();
                // putIfAbsent returns any set stored in the meantime, so only one set per key
                // survives.
                Object previous = groups.putIfAbsent(name, members);
                if (previous != null) {
                    members = previous;
                }
            }
            ((CopyOnWriteArraySet) members).add(program);
            byKey.put(program.id, program);
            ids.add(program.id);
        }
        collectTags(channelCache);
        HashSet usedNumbers = new HashSet<>();
        // The numbers of programmes accepted by NumberedFilter are collected, then programmes
        // accepted by UnnumberedFilter get the free numbers counting up from 1.
        FilterSequence numbered = Sequences.filter(new LazyIterable(list), new NumberedFilter(19));
        FilterSequence.FilterSequenceIterator numberedIterator = new FilterSequence.FilterSequenceIterator(numbered);
        while (numberedIterator.hasNext()) {
            usedNumbers.add(((Channel2) numberedIterator.next()).number);
        }
        FilterSequence unnumbered = Sequences.filter(new LazyIterable(list), new UnnumberedFilter(14));
        FilterSequence.FilterSequenceIterator unnumberedIterator = new FilterSequence.FilterSequenceIterator(unnumbered);
        int nextNumber = 0;
        while (unnumberedIterator.hasNext()) {
            Channel2 program = (Channel2) unnumberedIterator.next();
            // nextNumber carries over between programmes. For example, with numbers 1, 2 and 4
            // taken, the next three unnumbered programmes get 3, 5 and 6.
            while (nextNumber < 10000) {
                nextNumber++;
                if (!usedNumbers.contains(nextNumber)) {
                    break;
                }
            }
            // Once the count passes 9999, the remaining programmes keep their existing number.
            if (nextNumber <= 9999) {
                program.number = nextNumber;
            }
        }
        NetworkUtils.post(new ListTask(11, list));
        LinkedHashMap emptyGroups = new LinkedHashMap<>();
        // Categories whose member set is missing or empty are removed from both maps and from the
        // member sets; for example, a category every programme moved away from during regrouping.
        for (Map.Entry entry : byId.entrySet()) {
            Collection collection = (Collection) groups.get(entry.getKey());
            if (collection != null && !collection.isEmpty()) {
                continue;
            }
            emptyGroups.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry : (Set<Map.Entry>) emptyGroups.entrySet()) {
            String emptyId = ((Channel) entry.getValue()).id;
            byName.remove(emptyId.length() != 0 ? emptyId.toLowerCase(Locale.getDefault()) : emptyId);
            byId.remove(entry.getKey());
            groups.remove(entry.getKey());
        }
        // The new cache becomes visible in one assignment; nothing edits the old one further here.
        this.cache = channelCache;
        // The catalogue is loaded: the parts that wait for channels may show.
        this.ready = true;
        // A full load reloads the guide and checks whether a sync is due. If a refresh is pending
        // and the setting allows it, a guide older than lastSyncTime, or no guide at all, is
        // reloaded with force.
        if (!partial) {
            EpgLoader.reload(false);
            syncIfStale(false);
            if (this.refreshPending) {
                long since = this.lastSyncTime;
                if (AppSettings.RELOAD_AFTER_REFRESH.getBoolean(true)) {
                    EpgLoader.Status status = EpgLoader.lastUpdate();
                    if ((status != null ? status.timestamp : 0L) < since) {
                        EpgLoader.reload(true);
                    }
                }
            }
            if (AppSettings.SHOW_FIRST_CHANNEL.getBoolean(true)) {
                NetworkUtils.post(new UiActionTask(10, this));
            }
        }
    }

    /** forEachProgram under the name that the channel manager's restricted list calls. */
    public final void forEachChannel(Integer num, Callback<? super Channel2, Unit> action) {
        forEachProgram(num, action);
    }

    /**
     * With num given, only programmes of that playlist id are gathered into a list first, then
     * passed to the callback. A null num walks every cached programme in map order.
     */
    public final void forEachProgram(Integer num, Callback<? super Channel2, Unit> guideAction) {
        if (num != null) {
            Iterable iterable = this.cache.programsById.values();
            List targetCollection = new ArrayList();
            for (Object obj : iterable) {
                if (((Channel2) obj).playlistId == num.intValue()) {
                    targetCollection.add(obj);
                }
            }
            Iterator it = targetCollection.iterator();
            while (it.hasNext()) {
                guideAction.invoke((Channel2) it.next());
            }
            return;
        }
        Iterator<Channel2> it2 = this.cache.programsById.values().iterator();
        while (it2.hasNext()) {
            guideAction.invoke(it2.next());
        }
    }

    /** setProgramGroup under the name that the bulk group step calls. */
    public final void addToGroup(String group, Channel2 channel) {
        setProgramGroup(group, channel);
    }

    /** After a bulk change of the channels' tags or groups: the channel lists are told once. */
    public static void notifyChanged(EpgRepository repository) {
        TaskScheduler.provider.notifyChanged();
    }

    /**
     * A blank group name, or a programme without a category, leaves everything unchanged. A name
     * that resolves to the programme's current category also returns without changes.
     */
    public final void setProgramGroup(String str, Channel2 channel2) {
        if (StringChecks.isBlank(str)) {
            return;
        }
        Channel current = channel2.category;
        if (current == null) {
            return;
        }
        // An unknown group becomes a new category typed by the age-rating registry, registered
        // under its lower-cased id and title, with its order left as the constructor set it.
        Object target = this.cache.channelsById.get(str.length() == 0 ? str : str.toLowerCase(Locale.getDefault()));
        if (target == null) {
            CategoryType ratedType = AgeRatings.RatingRegistry.resolve(str, AgeRatings.GENERIC).categoryType;
            String strLowerCase = str.length() == 0 ? str : str.toLowerCase(Locale.getDefault());
            Channel channel = new Channel(ratedType, strLowerCase, str);
            target = channel;
            ConcurrentHashMap byName = this.cache.channelsByName;
            String key = channel.id;
            byName.put(key.length() != 0 ? key.toLowerCase(Locale.getDefault()) : key, target);
            ConcurrentHashMap byId = this.cache.channelsById;
            String name = channel.title;
            byId.put(name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name, target);
        } else if (target.equals(current)) {
            return;
        }
        ConcurrentHashMap groups = this.cache.programsByChannelId;
        Channel targetChannel = (Channel) target;
        String targetName = targetChannel.title;
        if (targetName.length() != 0) {
            targetName = targetName.toLowerCase(Locale.getDefault());
        }
        Object members = groups.get(targetName);
        if (members == null) {
            members = new CopyOnWriteArraySet<>();
            Object previous = groups.putIfAbsent(targetName, members);
            if (previous != null) {
                members = previous;
            }
        }
        ((CopyOnWriteArraySet) members).add(channel2);
        // The programme moves from its old member set, found by its old category's lower-cased
        // title, to the target set.
        String currentName = current.title;
        CopyOnWriteArraySet<Channel2> oldMembers = this.cache.programsByChannelId.get(currentName.length() != 0 ? currentName.toLowerCase(Locale.getDefault()) : currentName);
        if (oldMembers != null) {
            oldMembers.remove(channel2);
        }
        List prgArray = Collections.singletonList(channel2);
        // The programme and its alternatives, if any, are then each moved. Their category is set
        // to the target, the group name is saved in their settings and a save is triggered for
        // each one.
        List alternatives = AlternativeLinks.alternativesOf(channel2);
        List listC = alternatives == null ? EmptyLists.EMPTY : alternatives;
        Set collection = ListUtils.toMutableSet(prgArray);
        CollectionUtils.addAll(collection, listC);
        for (Channel2 item : (Set<Channel2>) collection) {
            Channel oldCategory = item.category;
            if (oldCategory != null) {
                String oldName = oldCategory.title;
                CopyOnWriteArraySet<Channel2> oldSet = this.cache.programsByChannelId.get(oldName.length() != 0 ? oldName.toLowerCase(Locale.getDefault()) : oldName);
                if (oldSet != null) {
                    oldSet.remove(item);
                }
            }
            ((CopyOnWriteArraySet) members).add(item);
            item.category = targetChannel;
            ChannelInfo channelInfo = item.settings();
            channelInfo.category = str;
            var state = Services.channelState;
            state.saver.trigger();
        }
    }

    /** removeGroup under the name that the apply-provider action uses. */
    public final void removeSourceChannels(PlaylistStore.PlaylistEntry entry) {
        removeGroup(entry);
    }

    /**
     * Acts only if at least one cached programme belongs to the playlist. Those programmes are
     * removed from every member set and from programsById.
     */
    public final void removeGroup(PlaylistStore.PlaylistEntry entry) {
        ChannelCache current = this.cache;
        ConcurrentHashMap<String, Channel2> programs = current.programsById;
        ConcurrentHashMap<String, CopyOnWriteArraySet<Channel2>> groups = current.programsByChannelId;
        List targetCollection = new ArrayList();
        for (Object obj : programs.values()) {
            if (((Channel2) obj).playlistId == entry.id) {
                targetCollection.add(obj);
            }
        }
        List listQ0 = ListUtils.toList(targetCollection);
        if (listQ0.isEmpty()) {
            listQ0 = null;
        }
        if (listQ0 != null) {
            for (Map.Entry<String, CopyOnWriteArraySet<Channel2>> group : groups.entrySet()) {
                group.getValue().removeAll(ListUtils.toSet(listQ0));
            }
            for (Channel2 program : (List<Channel2>) listQ0) {
                current.programsById.remove(program.id);
            }
            // Every member set that is now empty, including one that was empty before, loses its
            // category from both maps and its entry in the member-set map.
            LinkedHashMap emptyGroups = new LinkedHashMap<>();
            for (Map.Entry group : groups.entrySet()) {
                if (((CopyOnWriteArraySet) group.getValue()).isEmpty()) {
                    emptyGroups.put(group.getKey(), group.getValue());
                }
            }
            ArrayList keys = new ArrayList<>(emptyGroups.size());
            for (Map.Entry group : (Set<Map.Entry>) emptyGroups.entrySet()) {
                keys.add((String) group.getKey());
            }
            List emptyKeys = ListUtils.toList(keys);
            if (!emptyKeys.isEmpty()) {
                for (String key : (Iterable<String>) emptyKeys) {
                    Channel removed = current.channelsById.remove(key);
                    if (removed != null) {
                        String id = removed.id;
                        if (id.length() != 0) {
                            id = id.toLowerCase(Locale.getDefault());
                        }
                        // channelsByName is keyed by lower-cased id, so the removed category's id
                        // is lower-cased to find that entry.
                        current.channelsByName.remove(id);
                        groups.remove(key);
                    }
                }
            }
        }
    }

    /** submit under the name that the playlist change step uses: the playlist's channels load again. */
    public final void update(PlaylistStore.PlaylistEntry entry) {
        submit(entry);
    }

    /** Loads the channels of one playlist again, once, on this repository's pool. */
    public final void submit(PlaylistStore.PlaylistEntry entry) {
        // The task is created with a null dispatcher, so failures are not reported to the UI.
        schedule(new FullRefreshTask(null, false, entry, 3), 0L, 0L);
    }

    public final void scheduleRefresh() {
        // Passes the refresh task to the scheduler with the length given by hoursToMillis(1);
        // onStart and onStop both call this.
        FullRefreshTask refreshTask = new FullRefreshTask(null, false, null, 63);
        TaskScheduler2.schedule(this, StringUtils.hoursToMillis(1), refreshTask, 1);
    }

    /**
     * Removes every occurrence of the programme's id, keeps the order of the others and stores the
     * comma-joined result under "119", the key onStart reads. An empty list stores the joined form
     * of no ids.
     */
    public final void removeFavorite(Channel2 channel2) {
        List list = this.favoriteIds;
        List arrayList = new ArrayList();
        for (Object obj : list) {
            if (!ObjectUtils.areEqual((String) obj, channel2.id)) {
                arrayList.add(obj);
            }
        }
        List listQ0 = ListUtils.toList(arrayList);
        this.favoriteIds = listQ0;
        String joined = ListUtils.joinToString(listQ0, ",", null, null, null, 62);
        ConfigLoader.putGlobalString("119", joined);
    }

    /**
     * Runs only while the adult-filter setting is zero or more. Setting "100" holds the last sync
     * time in milliseconds, and a missing or unreadable value counts as 0, which always makes a
     * sync due.
     */
    public final void syncIfStale(boolean force) {
        if ((int) AppSettings.SHOW_ALL_ADULT_FILTER.getLong(true) >= 0) {
            String setting = SettingsStore.getSetting("100");
            long j = 0L;
            if (setting != null) {
                try {
                    j = Long.parseLong(setting);
                } catch (NumberFormatException unused) {
                    // an unreadable timestamp counts as never synced
                }
            }
            // A sync is posted when a day has passed since the stored time. For example, with a
            // stored 1,000,000 and a day of 86,400,000 ms, any adjusted time past 87,400,000 posts
            // an EpgSyncTask.
            if (StringUtils.daysToMillis(1) + j < System.currentTimeMillis() + NetworkUtils.timeOffset) {
                NetworkUtils.post(new EpgSyncTask(0, this, force));
            }
        }
    }

    /** The loaded guide's state: when it was saved; null before any load. */
    public static Snapshot latest() {
        EpgLoader.Status status = EpgLoader.lastUpdate();
        return status != null ? new Snapshot(status.timestamp) : null;
    }

    public static final class Snapshot {
        public final long timestamp;

        public Snapshot(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Every string key is lower-cased with the default locale before use.
     */
    public static final class ChannelCache {
        /**
         * Categories keyed by lower-cased category id.
         */
        public final ConcurrentHashMap<String, Channel> channelsByName = new ConcurrentHashMap<>(100);
        /**
         * Categories keyed by lower-cased category title; the programme lookups by category go
         * through this map.
         */
        public final ConcurrentHashMap<String, Channel> channelsById = new ConcurrentHashMap<>(100);
        /**
         * Member sets keyed by lower-cased category title; copy-on-write sets let readers iterate
         * while setProgramGroup and removeGroup change them.
         */
        public final ConcurrentHashMap<String, CopyOnWriteArraySet<Channel2>> programsByChannelId = new ConcurrentHashMap<>(100);
        /**
         * Programmes keyed by their exact, de-duplicated id.
         */
        public final ConcurrentHashMap<String, Channel2> programsById = new ConcurrentHashMap<>(1000);
        /** The programmes by id under the name that the radio check reads. */
        public final ConcurrentHashMap<String, Channel2> map = programsById;
        /** The member sets by lower-cased category name, under the name that the category rename reads. */
        public final ConcurrentHashMap sourcesByName = programsByChannelId;
        /**
         * Distinct tags of all programmes, rebuilt by collectTags.
         */
        public final CopyOnWriteArraySet<String> tags = new CopyOnWriteArraySet<>();
    }

    // maps a category type ordinal to the branch used in getProgramsForChannel
    public static final class CategorySwitch {
        public static final int[] MAP;

        static {
            // Ordinals not set here stay 0, which getProgramsForChannel treats as an ordinary
            // category.
            int[] map = new int[CategoryType.values().length];
            map[12] = 1;
            map[13] = 2;
            map[10] = 3;
            map[14] = 4;
            map[17] = 5;
            MAP = map;
        }
    }

    /** Every group of the channel list, unfolded, as the channel search walks it. */
    public static List allChannels() {
        return getVisibleChannels(TaskScheduler.channelSource, 3);
    }
}
