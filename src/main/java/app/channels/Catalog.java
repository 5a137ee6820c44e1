/*
 * Builds the archive's continue-watching list and per-id structure indexes, caching both in
 * EntryStore under "arch/continue" and "arch/struct/" plus the id until clearStructCache drops
 * them. Both builders feed channels through scheduleLoad, which gathers them from EpgRepository
 * into an ordered set and hands them, with a wrapped callback, to TaskScheduler.findFirstParallel.
 * That call waits for its workers, so a builder can read what its callback gathered as soon as
 * scheduleLoad returns. collectGroups separately lists one channel's programmes, sorted.
 */
package app.channels;

import app.core.NodeComparators;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.ActionDialog;
import app.model2.Channel2;
import app.model2.Channel;
import app.model2.Show;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.EpgPayload;
import app.playstate.WatchedPayload.WatchedItem;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks2.ActionDispatcher;
import app.tasks2.MenuActionSwitch;
import app.tasks2.ProviderFactory;
import app.tasks2.ResponseHandler;
import filters.ShowFilter;
import studio.daldefen.ottnavigator.StudioCache.EntryStore;
import studio.daldefen.ottnavigator.StudioCache.EntryStore.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Catalog {
    public static final Catalog INSTANCE = new Catalog();
    /**
     * The ids for which loadStructure builds an index; clearStructCache removes one cache entry
     * per id.
     */
    public static final app.lang.Lazy structIds = new app.lang.Lazy(new ProviderFactory(15));

    /** The visible categories of the channel catalogue: see EpgRepository.getVisibleChannels. */
    public static List categories(EpgRepository repository, int mask) {
        return EpgRepository.getVisibleChannels(repository, mask);
    }

    /** The channels of a category (all with null): see EpgRepository.getProgramsForChannel. */
    public static List channels(EpgRepository repository, Channel category, boolean markedOnly, int mask) {
        return EpgRepository.getProgramsForChannel(repository, category, markedOnly, mask);
    }

    public static void clearStructCache() {
        // Dropping the entries makes the next loadStructure or buildContinueList call rebuild from
        // current data instead of returning the cached result.
        for (Number number : (Iterable<Number>) structIds.getValue()) {
            EntryStore.remove("arch/struct/" + number.intValue());
        }
        EntryStore.remove("arch/continue");
    }

    /**
     * Lists a channel's programmes from its archive start up to now, or up to a week ahead when z
     * holds; the mask i acts as default arguments, and bit 4 forces z to false.
     */
    public static List collectGroups(Channel2 channel, boolean z, int i) {
        try {
            if ((i & 4) != 0) {
                z = false;
            }
            Collection<Show> arrayList = new ArrayList<>();
            TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
            taskScheduler.getClass();
            ProgrammeLoader loader = TaskScheduler.cache;
            // The end bound is the system clock plus the NetworkUtils.lastErrorTime offset, plus
            // seven days when z holds; buildContinueList adds the same offset to the clock.
            long currentTimeMillis = z ? (NetworkUtils.lastErrorTime + System.currentTimeMillis()) + StringUtils.daysToMillis(7) : System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            loader.fillProgrammes(arrayList, channel, channel.getArchiveStart(), currentTimeMillis, true);
            // Lists of zero or one programme are copied without sorting.
            if (arrayList.size() <= 1) {
                return ia.q_2.q0(arrayList);
            }
            return ia.q_2.q0(NodeComparators.sort(ia.q_2.q0(arrayList), null));
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return app.collections.EmptyLists.e;
        }
    }

    /**
     * The mask i stands in for default arguments: bit 1 drops list, bit 2 drops callback, bit 4
     * picks 2 threads instead of 4, bit 8 forces z false. For example, loadStructure passes 11
     * (1+2+8), giving the favourite channels, no filter and 4 threads; buildContinueList passes
     * 15, the same but with 2 threads.
     */
    public static void scheduleLoad(Catalog catalog, List list, app.functions.Callback callback, boolean z, app.functions.Callback callback2, int i) {
        List arrayList;
        List list2 = (i & 1) != 0 ? null : list;
        if ((i & 2) != 0) {
            callback = null;
        }
        int i2 = (i & 4) != 0 ? 2 : 4;
        if ((i & 8) != 0) {
            z = false;
        }
        NetworkUtils.sharedLogger.getClass();
        System.currentTimeMillis();
        // Keeps each channel once even when several categories hold it, in first-seen order, which
        // decides how findFirstParallel deals channels to threads.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // Without a list, z selects the single ALL category; otherwise the favourite channels are
        // the categories walked.
        if (list2 == null) {
            if (z) {
                arrayList = Collections.singletonList(ActionDialog.ALL.getValue());
            } else {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.channelSource.getClass();
                arrayList = EpgRepository.getFavoriteChannels();
            }
            list2 = arrayList;
        }
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            Channel playlist = (Channel) it2.next();
            TaskScheduler.INSTANCE.getClass();
            List<Channel2> programsForChannel = (List<Channel2>) EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, playlist, !z, 60);
            // With a callback, only channels for which it returns true are kept.
            if (callback == null) {
                linkedHashSet.addAll(programsForChannel);
            } else {
                for (Channel2 channel : programsForChannel) {
                    if (((Boolean) callback.invoke(channel)).booleanValue()) {
                        linkedHashSet.add(channel);
                    }
                }
            }
        }
        if (linkedHashSet.isEmpty()) {
            NetworkUtils.sharedLogger.getClass();
            return;
        }
        TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
        List list3 = ia.q_2.q0(linkedHashSet);
        ShowFilter showFilter = new ShowFilter(1, callback2, z);
        taskScheduler.getClass();
        // findFirstParallel deals the channels round-robin into up to i2 buckets and waits for
        // every worker, so this call returns only after the workers running callback2 (wrapped in
        // a ShowFilter) have ended; on a single thread it stops at the first result of 2.
        TaskScheduler.findFirstParallel(list3, i2, showFilter);
        NetworkUtils.sharedLogger.getClass();
    }

    /**
     * Returns the cached list when present; otherwise merges saved guide entries and, in continue
     * mode 0, recent watch history into one ordered set, drops shows on unknown or hidden
     * restricted channels, then caches and returns the result.
     */
    public final List<Show> buildContinueList() {
        CopyOnWriteArrayList<Entry> copyOnWriteArrayList = EntryStore.entries;
        List<Show> list = (List) EntryStore.get("arch/continue");
        if (list != null) {
            return list;
        }
        // The Show ordering both sorts the result and removes duplicates between the saved and
        // watched sources.
        TreeSet treeSet = new TreeSet();
        TaskScheduler.INSTANCE.getClass();
        TaskScheduler.filter.getClass();
        ConfigRegistry registry = ConfigRegistry.epgState;
        registry.getClass();
        Iterable channels = null;
        // A missing entry, a missing payload or an empty channel list leaves channels null, which
        // skips the saved-entry step.
        CacheEntry entry = ConfigLoader.load(registry, null);
        EpgPayload epgPayload;
        List list2;
        if (entry != null && (epgPayload = (EpgPayload) entry.payload) != null) {
            list2 = epgPayload.channels;
        } else {
            list2 = app.collections.EmptyLists.e;
        }
        if (!list2.isEmpty()) {
            channels = list2;
        }
        if (channels != null) {
            for (Epg channel : (Iterable<Epg>) channels) {
                TaskScheduler.INSTANCE.getClass();
                Channel2 channel2 = EpgRepository.findProgramById(TaskScheduler.channelSource, channel.key);
                // An entry is dropped when its channel is no longer known or it starts before that
                // channel's archive start.
                if (channel2 == null || channel.startTime < channel2.getArchiveStart()) {
                    continue;
                }
                long startTime = channel.startTime;
                NetworkUtils.sharedLogger.getClass();
                // Only entries that have already started, by the offset-corrected clock, are kept.
                if (startTime <= System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                    treeSet.add(new Show(channel));
                }
            }
        }
        Settings2 continueMode = Settings2.CONTINUE_MODE;
        int showLocked = 1;
        if (((int) continueMode.getNumber(true)) == 0) {
            List watchedList = WatchHistory.getWatchedList(Arrays.asList(new Byte[]{(byte) 1, (byte) 2}));
            Iterable recent = cb.o_2.W(cb.o_2.V(cb.o_2.S(new app.sequences.LazyIterable(watchedList), new ActionDispatcher(13)), 100));
            HashMap map = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (Object obj : recent) {
                // Only items with a nonzero episode join the title grouping; all recent items
                // still count for the partly-watched list below.
                if (((WatchedItem) obj).channel.episode != 0) {
                    arrayList.add(obj);
                }
            }
            Iterator it2 = ia.q_2.l0(arrayList, 50).iterator();
            while (it2.hasNext()) {
                WatchedItem watchedItem = (WatchedItem) it2.next();
                // Titles are keyed in lower case by the default locale, so items whose titles
                // differ only in case share one group; an empty title stays the empty key.
                String a2 = watchedItem.channel.title;
                if (a2.length() != 0) {
                    a2 = a2.toLowerCase(Locale.getDefault());
                }
                Object titleGroup = map.get(a2);
                if (titleGroup == null) {
                    titleGroup = new LinkedHashSet();
                    map.put(a2, titleGroup);
                }
                ((Set) titleGroup).add(watchedItem);
            }
            // With at least one group, a second scheduleLoad pass (mask 15: favourite channels, 2
            // threads) runs a ResponseHandler given the title groups and the result set; it has
            // ended before the code below reads the set.
            if (!map.isEmpty()) {
                scheduleLoad(this, null, null, false, new ResponseHandler(map, 8, treeSet), 15);
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : recent) {
                WatchedItem watchedItem2 = (WatchedItem) obj2;
                Epg programme = watchedItem2.channel;
                // Items watched for more than 95% of the programme length are skipped: a 60-minute
                // programme lasts 3600 s, so the bar is 3420 s, and 3500 is skipped while 3000 is
                // kept.
                if (watchedItem2.duration > ((int) (Math.abs(programme.endTime - programme.startTime) / 1000L)) * 0.95d) {
                    continue;
                }
                arrayList2.add(obj2);
            }
            Iterable limit = ia.q_2.l0(arrayList2, 20);
            ArrayList arrayList3 = new ArrayList(ia.k_2.H(limit));
            for (WatchedItem watchedItem3 : (Iterable<WatchedItem>) limit) {
                arrayList3.add(new Show(watchedItem3.channel));
            }
            treeSet.addAll(arrayList3);
        }
        Settings2.companion.getClass();
        // Restricted channels are shown only when Settings2.Companion.isUnlocked() holds and
        // HIDE_LOCKED is off; HIDE_LOCKED is read once and then kept in ActivityCloser.cachedFlag,
        // so a later change is not seen while that field holds a value.
        if (Settings2.Companion.isUnlocked()) {
            Boolean boolObj = ActivityCloser.cachedFlag;
            boolean hideLocked;
            if (boolObj != null) {
                hideLocked = boolObj;
            } else {
                hideLocked = Settings2.HIDE_LOCKED.getBoolean(true);
                ActivityCloser.cachedFlag = hideLocked;
            }
            if (hideLocked) {
                showLocked = 0;
            }
        } else {
            showLocked = 0;
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj3 : treeSet) {
            Show show = (Show) obj3;
            TaskScheduler.INSTANCE.getClass();
            Channel2 channel2 = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
            // Shows whose channel is unknown are dropped in every case; restricted channels are
            // dropped whenever showLocked is 0.
            if (channel2 == null || showLocked == 0 && channel2.isRestricted()) {
                continue;
            }
            arrayList4.add(obj3);
        }
        List<Show> list3 = ia.q_2.q0(arrayList4);
        // Later calls return this list until clearStructCache removes the entry.
        EntryStore.put("arch/continue", list3);
        return list3;
    }

    /**
     * Synchronized on the catalog, so calls run one at a time and a second caller for the same id
     * finds the first caller's cached index. Ids outside structIds get a fresh empty index that is
     * not cached.
     */
    public final synchronized StructureIndex loadStructure(int i) {
        if (!((List) structIds.getValue()).contains(Integer.valueOf(i))) {
            return new StructureIndex(app.collections.EmptyLists.e, new TreeMap(), new TreeMap(), new TreeMap(), new TreeMap());
        }
        String strFormat = "arch/struct/" + i;
        CopyOnWriteArrayList<Entry> copyOnWriteArrayList = EntryStore.entries;
        StructureIndex structureIndex = (StructureIndex) EntryStore.get(strFormat);
        if (structureIndex != null) {
            return structureIndex;
        }
        NetworkUtils.sharedLogger.getClass();
        System.currentTimeMillis();
        // A non-fair queue bounded at 100000 shows; once it is full, QueueOffer reports 2 and
        // further shows are not stored.
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(100000, false);
        // Mask 11 walks the favourite channels on 4 threads with no channel filter, and QueueOffer
        // keeps only shows whose type equals i; the queue is read only after this call returns.
        scheduleLoad(this, null, null, false, new QueueOffer(arrayBlockingQueue, i), 11);
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        HashMap map3 = new HashMap();
        HashMap map4 = new HashMap();
        Iterator it2 = arrayBlockingQueue.iterator();
        while (it2.hasNext()) {
            Show show = (Show) it2.next();
            Epg displayTitle = show.getProgramme();
            List<String> genres = displayTitle.getGenres();
            if (genres != null) {
                // Only genres passing MenuActionSwitch(11) become keys, and a show is listed under
                // each such genre.
                app.sequences.FilterSequence filtered = cb.o_2.S(new app.sequences.LazyIterable(genres), new MenuActionSwitch(11));
                app.sequences.FilterSequence.FilterSequenceIterator genreIterator = new app.sequences.FilterSequence.FilterSequenceIterator(filtered);
                while (genreIterator.hasNext()) {
                    String lang = (String) genreIterator.next();
                    Object obj = map.get(lang);
                    if (obj == null) {
                        obj = new ArrayList();
                        map.put(lang, obj);
                    }
                    ((ArrayList) obj).add(show);
                }
            }
            app.lang.Lazy lazy = CacheKeys.primaryIds;
            // Only values from 1900 up to the primaryIds value are bucketed: 2017 goes to "2015+",
            // 1985 to "1970+", and 1899 to no band.
            int latestYear = ((Number) lazy.getValue()).intValue();
            if (1900 <= displayTitle.status && displayTitle.status <= latestYear) {
                String format;
                // Given the bound above, this branch is taken only when status equals the
                // primaryIds value, and that band takes the label held by secondaryIds.
                if (displayTitle.status >= ((Number) lazy.getValue()).intValue()) {
                    format = (String) CacheKeys.secondaryIds.getValue();
                } else if (displayTitle.status >= 2020) {
                    format = "2020+";
                } else if (displayTitle.status >= 2015) {
                    format = "2015+";
                } else if (displayTitle.status >= 2010) {
                    format = "2010+";
                } else if (displayTitle.status >= 2000) {
                    format = "2000+";
                } else if (displayTitle.status >= 1990) {
                    format = "1990+";
                } else if (displayTitle.status >= 1970) {
                    format = "1970+";
                } else {
                    format = "1900+";
                }
                Object obj2 = map2.get(format);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    map2.put(format, obj2);
                }
                ((ArrayList) obj2).add(show);
            }
            int ageRating = displayTitle.ageRating;
            // Negative ratings are left out; a rating of 16 is keyed "16+".
            if (ageRating >= 0) {
                String ratingKey = ageRating + "+";
                Object obj3 = map3.get(ratingKey);
                if (obj3 == null) {
                    obj3 = new ArrayList();
                    map3.put(ratingKey, obj3);
                }
                ((ArrayList) obj3).add(show);
            }
            Iterable crew = displayTitle.getCrew();
            if (crew != null) {
                for (String lang_2 : (Iterable<String>) crew) {
                    Object obj4 = map4.get(lang_2);
                    if (obj4 == null) {
                        obj4 = new ArrayList();
                        map4.put(lang_2, obj4);
                    }
                    ((ArrayList) obj4).add(show);
                }
            }
        }
        // Crew names that are also genre keys are removed from the crew map, so such a key lists
        // shows only under genres.
        Iterator it_ = map.keySet().iterator();
        while (it_.hasNext()) {
            map4.remove((String) it_.next());
        }
        // The index holds every queued show in queue order plus the four maps, and is cached under
        // the id's key.
        StructureIndex structureIndex2 = new StructureIndex(ia.q_2.q0(arrayBlockingQueue), map, map2, map3, map4);
        EntryStore.put(strFormat, structureIndex2);
        NetworkUtils.sharedLogger.getClass();
        return structureIndex2;
    }

    /** clearStructCache under the name that the provider selection calls. */
    public static void reload() {
        clearStructCache();
    }
}
