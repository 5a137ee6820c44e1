/*
 * Keeps an in-memory tree of video-on-demand groups under rootGroup, together with a watch list
 * (bookmarks), a set of marked group titles (hiddenGroupKeys) and a set of expanded-folder keys.
 * refreshSources schedules one load per playlist entry and per configured source URL, sharing one
 * LoadState; each loadSource replaces that source's groups under the root, and the last one to
 * finish triggers the follow-up work. The folder builders (getMovieFolders, getSeriesFolders,
 * listChildren, buildShowList, collectLeafGroups) read the tree, the watch list and the parental
 * settings to produce the lists the screens show. Every edit to the watch list, the marked titles
 * or the expanded keys swaps in a new collection and hands a snapshot to a background task to be
 * saved.
 */
package app.channels;

import android.app.Activity;
import data.SettingCache;

import appnovatica.tv.R;

import app.tasks.ActionTask;
import app.tasks.ParamActionTask;
import app.tasks.StoreTask;
import app.tasks.TaskRunner;

import app.util.ObjectUtils;

import app.serial.CharUtils;
import app.serial.StringUtils;

import player.StringFormat;

import app.tasks2.ActionFunction;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.DispatchTask;
import app.tasks2.MappingFunction;
import app.tasks2.MenuAction;
import app.tasks2.MenuActionSwitch;
import app.tasks2.MultiAction;
import app.tasks2.MultiAction2;
import app.tasks2.TaskDispatcher;

import c.RefreshTask;

import app.sequences.FilterSequence;
import app.sequences.Sequences;

import app.playlist.PlaylistFetcher;

import com.google.android.gms.internal.play_billing.z5_2;

import app.text.StringChecks;

import app.iptv.ChannelComparator;
import app.iptv.JsonArrayCollector;
import app.iptv.SortComparator;
import app.iptv.VodCatalog;

import app.core.ItemComparator;
import app.core.RatingComparator;
import app.core.UrlResolver;

import f5.ConditionalTask;

import actions.DeferredAction;

import app.lang.Lazy;

import app.collections.ArrayUtils;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.EmptySets;
import app.sequences.LazyIterable;
import app.collections.ListUtils;

import app.core2.NetworkUtils;

import app.epg2.Epg;

import app.actions.ProviderFlags;

import app.settings.Settings2;
import app.settings.StringPair;

import app.folder.FolderSorter;
import app.folder.FolderUtils;
import app.folder.PlaylistSource;
import app.folder.SourceBase;
import app.folder.VodNode;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import app.functions.Callback;

import app.backup.CacheStore;
import app.backup.CacheTask;
import app.backup.SymlinkEntry;
import app.backup.WatchEntry;

import app.refs.CategoryHolder;
import app.refs.RequestOptions;

import app.model2.GroupType;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.PlaylistStore.PlaylistEntry;
import app.playback.Provider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends VodRepository and implements SyncJob. The overridden onStart, onStop and restart at the
 * end are the hooks that schedule refresh work and rebuild the watch list. Several static helpers
 * reach the shared instance through TaskScheduler.sorter rather than through a parameter, so they
 * act on that instance even when called from another one.
 */
public final class CategoryManager extends VodRepository implements SyncJob {
    public long timestamp;
    /**
     * Root of the whole tree. loadSource attaches each source's groups here as direct children and
     * removeGroups detaches them. hasContent, findGroupByPath, the folder lookups and every
     * forEachRootGroup walk start from this node.
     */
    public final VodNode rootGroup = new VodNode(null, GroupType.Group);
    /** The same top group, under the name that some callers use. */
    public final VodNode root = rootGroup;

    /**
     * Whether the library holds anything: a group or an item under its root.
     */
    public final boolean hasContent() {
        return !this.rootGroup.children.isEmpty();
    }
    public WeakReference<VodNode> cachedRoot;
    /**
     * Read only by listChildren's synthetic-group case: when true, a Recently Added group leads
     * that list.
     */
    public boolean showRecent;
    /**
     * The watch list, typed Object but read everywhere as a List of WatchEntry, with the newest
     * entries first. It starts as the shared empty list. addBookmark, removeBookmarks and
     * rebuildBookmarks never edit it in place; each assigns a fresh ArrayList.
     */
    public Object bookmarks = EmptyLists.INSTANCE;
    /**
     * Keys built from the parent title, "/{" and the node title. The set is concurrent because
     * updateExpanded may run from several threads while a snapshot of it is being saved.
     */
    public final ConcurrentSkipListSet<String> expandedPaths = new ConcurrentSkipListSet<>();
    /**
     * Titles of the marked groups, compared by exact title. showGroup and hideGroup build a new
     * LinkedHashSet and swap this volatile reference, so a reader iterating the old set never sees
     * it change underneath.
     */
    public volatile Set<String> hiddenGroupKeys = EmptySets.INSTANCE;

    /**
     * Builds the same key as updateExpanded, so the two methods must keep the same format or saved
     * expansions stop matching. A root-level node passes null as its parent part.
     */
    public final boolean isExpanded(VodNode vodNode) {
        VodNode tmpGroup = vodNode.parent;
        String str = StringFormat.concat(tmpGroup != null ? tmpGroup.info.title : null, "/{", vodNode.info.title);
        return this.expandedPaths.contains(str);
    }

    /** updateExpanded under the name that the group picker step calls before it opens. */
    public final void update(VodNode vodNode, boolean expand) {
        updateExpanded(vodNode, expand);
    }

    /**
     * Adds or removes the node's key, then saves the whole set, not just the change. Adding a key
     * that is already present, or removing one that is absent, still triggers a save.
     */
    public final void updateExpanded(VodNode vodNode, boolean expand) {
        VodNode tmpGroup = vodNode.parent;
        String str = StringFormat.concat(tmpGroup != null ? tmpGroup.info.title : null, "/{", vodNode.info.title);
        ConcurrentSkipListSet<String> concurrentSkipListSet = this.expandedPaths;
        if (expand) {
            concurrentSkipListSet.add(str);
        } else {
            concurrentSkipListSet.remove(str);
        }
        // A plain copy is handed to the cache task, so later edits to the live set cannot change
        // what that task writes.
        ArrayList copy = new ArrayList<>(concurrentSkipListSet);
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new CacheTask(0, copy));
    }

    /**
     * Starts a full reload and returns the shared LoadState. Every load it schedules first
     * increments pending; loadSource increments completed and runs the finishing steps once
     * completed reaches pending. Playlist entries are split into two disjoint groups handled by
     * two loops. The configured source URLs are loaded last.
     */
    public final LoadState refreshSources(boolean isWakeUp) {
        // With flags 15, the test 15 & 8 is non-zero, so the label is always null here.
        LoadState loadState = new LoadState(null, 15);

        // Schedules the follow-up job 10 * 1000 = 10000 ms after the refresh starts.
        NetworkUtils.scheduleDelayed(10 * 1000L, new TaskRunner(12, this));

        // pending is raised before the task is scheduled. A fast task therefore cannot find
        // completed >= pending while later loads are still uncounted.
        if (!StudioCache.isDisabled && Settings2.preloadEnabled.get(true)) {
            loadState.pending++;
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new MultiAction(this, 14, loadState));
        }

        // Entries whose womvd attribute is exactly "1" are left out of both playlist passes.
        Iterable iterable = PlaylistStore.activeItems;
        ArrayList a = new ArrayList<>();
        for (Object obj : iterable) {
            if (!ObjectUtils.areEqual(((PlaylistEntry) obj).attributes.get("womvd"), "1")) {
                a.add(obj);
            }
        }

        // Entries loaded right away: flagged providers or available entries
        ArrayList a2 = new ArrayList<>();
        for (Object obj2 : a) {
            PlaylistEntry playlistEntry = (PlaylistEntry) obj2;
            Provider currentProvider = playlistEntry.provider;
            // 0x10000 equals 65536, so this tests that single bit of the provider's flags. Entries
            // with that bit set, or that report isAvailable, go straight to a DeferredListTask.
            if ((currentProvider.flags & 0x10000) == 65536 || playlistEntry.isAvailable()) {
                a2.add(obj2);
            }
        }

        for (Object obj3 : a2) {
            PlaylistEntry playlistEntry2 = (PlaylistEntry) obj3;
            loadState.pending++;
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE,
                    new DeferredListTask(loadState, this, playlistEntry2, isWakeUp));
        }

        // Applies the same filter again and takes the complement of the first pass. As long as
        // activeItems does not change in between, each remaining entry is handled once, either
        // above or through scheduleLoad below.
        Iterable iterable2 = PlaylistStore.activeItems;
        ArrayList a3 = new ArrayList<>();
        for (Object obj4 : iterable2) {
            if (!ObjectUtils.areEqual(((PlaylistEntry) obj4).attributes.get("womvd"), "1")) {
                a3.add(obj4);
            }
        }

        ArrayList a4 = new ArrayList<>();
        for (Object obj5 : a3) {
            PlaylistEntry playlistEntry3 = (PlaylistEntry) obj5;
            Provider currentProvider2 = playlistEntry3.provider;
            if ((currentProvider2.flags & 0x10000) == 65536 || playlistEntry3.isAvailable()) {
                continue;
            }
            a4.add(obj5);
        }

        for (Object obj6 : a4) {
            PlaylistEntry playlistEntry4 = (PlaylistEntry) obj6;
            loadState.pending++;
            scheduleLoad(loadState, playlistEntry4, isWakeUp);
        }

        // Each ';'-separated entry is "url" or "url,name", split at the first comma. For
        // "srcA,Films" the url is "srcA" and the name is "Films". For a plain "srcA" the name is
        // blank, so resolver.lookupName("srcA") is tried, and the url itself is used when that
        // returns null.
        Iterable a5 = Settings2.splitList(Settings2.vodSourceUrls, ';');
        ArrayList a6 = new ArrayList<>(CollectionUtils.sizeOrDefault(a5));
        Iterator it3 = a5.iterator();
        UrlResolver resolver;
        // resolver is assigned before the exit test on every pass, so it holds
        // UrlResolver.INSTANCE for the next loop even when no source is configured.
        while (true) {
            boolean hasNext3 = it3.hasNext();
            resolver = UrlResolver.INSTANCE;
            if (!hasNext3) break;
            String sourceEntry = (String) it3.next();
            String url = StringChecks.substringBefore(',', sourceEntry, sourceEntry);
            String name = StringUtils.nullIfBlank(StringChecks.substringAfter(',', sourceEntry, ""));
            if (name == null) {
                name = resolver.lookupName(url);
                if (name == null) {
                    name = url;
                }
            }
            StringPair stringPair = new StringPair();
            stringPair.first = name;
            stringPair.second = url;
            a6.add(stringPair);
        }

        // i3 is the zero-based position and i4 the one-based number shown in the message, for
        // example "№ 1 Films". A blank URL is skipped but still uses up its number, so the numbers
        // keep matching the configured order.
        int i3 = 0;
        for (Object obj7 : a6) {
            int i4 = i3 + 1;
            // i3 can only become negative after int overflow; the helper throws in that case, and
            // the following throw is never reached.
            if (i3 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            StringPair stringPair = (StringPair) obj7;
            String url = StringUtils.nullIfBlank(stringPair.second);
            if (url != null) {
                String resolvedUrl = UrlResolver.resolve(resolver, url);
                // Only the first source (i3 == 0) is loaded unless the app reports an active
                // trial, in which case every non-blank source is loaded.
                if (BaseApplication.AppAccess.get().isTrialActive() || i3 <= 0) {
                    loadState.pending++;
                    String msg = "№ " + i4 + " " + stringPair.first;
                    TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE,
                            new ParamActionTask(this, i3, resolvedUrl, msg, loadState));
                }
            }
            i3 = i4;
        }

        return loadState;
    }

    /**
     * Does nothing when the entry has left activeItems or its session reports isProtected.
     * Otherwise the entry loads at once through DeferredAction, or after 2500 ms through
     * ProgramUpdateAction.
     */
    public final void scheduleLoad(LoadState loadState, PlaylistEntry playlistEntry, boolean isWakeUp) {
        if (!PlaylistStore.activeItems.contains(playlistEntry))
            return;
        BaseProvider baseProvider = playlistEntry.session;
        if ((baseProvider == null ? null : baseProvider).isProtected())
            return;
        // An immediate load needs one of three cases. The first is ProviderFlags bit 2 set, not a
        // wake-up, and loadImmediately enabled. The second is bit 2 set with bit 4 clear. The
        // third is the entry being available. Example: flags 6 on a wake-up with an unavailable
        // entry fails all three, so loading waits 2500 ms.
        if ((ProviderFlags.flags & 2) == 2 && !isWakeUp && Settings2.loadImmediately.get(true)
                || (ProviderFlags.flags & 2) == 2 && (ProviderFlags.flags & 4) != 4
                || playlistEntry.isAvailable()) {
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE,
                    new DeferredAction(loadState, this, playlistEntry, isWakeUp));
            return;
        }
        TaskScheduler.schedule(2500, new ProgramUpdateAction(loadState, this, playlistEntry, isWakeUp));
    }

    /**
     * Gathers movie items from every selected root group. In each group it takes the first child
     * named like the movies folder or tagged "_bt" = "root_vod", lets the group's session resolve
     * it, and keeps that folder's children with firstIndex 0. The result is adult-filtered, sorted
     * with ItemComparator(1), and preceded by the optional Favorite and Discover groups.
     */
    public final ArrayList getMovieFolders(Boolean proposedMovie) {
        int[] selectedIds = AppInitializer.getSelectedIds();
        ArrayList finalList = new ArrayList<>();
        for (VodNode child : TaskScheduler.sorter.rootGroup.children) {
            int position = child.position;
            // A group with position 0 always passes, and an empty selection lets every group pass.
            // With selectedIds {3, 5}, a group at position 4 is skipped.
            if (position != 0 && selectedIds.length != 0 && !ArrayUtils.contains(selectedIds, position)) {
                continue;
            }
            CategoryHolder categoryHolder = new CategoryHolder();
            Object selectMovies = null;
            for (Object obj4 : child.children) {
                VodNode movie = (VodNode) obj4;
                String title = movie.info.title;
                // The folder title comes from the "vod-video" cache entry, or else from the string
                // resource with its first character title-cased when it is lower case. It is
                // recomputed for every child examined.
                String movies = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                if (movies == null) {
                    movies = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                    if (movies.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        char charAt3 = movies.charAt(0);
                        movies = z5_2.k(sb,
                                Character.isLowerCase(charAt3) ? CharUtils.titlecase(charAt3, Locale.getDefault())
                                : String.valueOf(charAt3), movies, 1);
                    }
                }
                if (ObjectUtils.areEqual(title, movies) || ObjectUtils.areEqual(movie.getAttribute("_bt"), "root_vod")) {
                    selectMovies = obj4;
                    break;
                }
            }
            categoryHolder.value = selectMovies;
            // resolveVideo is called whenever the group has a session, even when no child matched
            // and the value is still null. Its result replaces the matched folder.
            BaseProvider session = PlaylistStore.getSession(child);
            if (session != null) {
                categoryHolder.value = session.resolveVideo((VodNode) categoryHolder.value);
            }
            VodNode data = (VodNode) categoryHolder.value;
            CopyOnWriteArrayList<VodNode> list;
            Collection foundChildren;
            if (data != null && (list = data.children) != null) {
                ArrayList tmpChildren = new ArrayList<>();
                for (Object child2 : list) {
                    if (((VodNode) child2).firstIndex == 0) {
                        tmpChildren.add(child2);
                    }
                }
                foundChildren = tmpChildren;
            } else {
                foundChildren = EmptyLists.INSTANCE;
            }
            finalList.addAll(foundChildren);
        }

        // The adult filter removes nodes whose adult flag is TRUE. It is skipped only when
        // parental control is on and the adult-content flag is false. The flag is read from
        // settings once and then reused from SettingCache.cachedFlag.
        adultFilter:
        {
            if (Settings2.ParentalControl.getBoolean()) {
                Boolean cached = SettingCache.cachedFlag;
                boolean booleanValue;
                if (cached != null) {
                    booleanValue = cached;
                } else {
                    booleanValue = Settings2.adultContent.get(true);
                    SettingCache.cachedFlag = booleanValue;
                }
                if (!booleanValue) {
                    break adultFilter;
                }
            }
            ArrayList arrayList2 = new ArrayList<>();
            for (Object obj7 : finalList) {
                if (!ObjectUtils.areEqual(((VodNode) obj7).adult, Boolean.TRUE)) {
                    arrayList2.add(obj7);
                }
            }
            finalList = new ArrayList<>(arrayList2);
        }

        // A non-null argument decides. Otherwise the catalogue mode is on as soon as any active
        // entry's session is a VodCatalog.
        boolean isVodCatalog;
        if (proposedMovie != null) {
            isVodCatalog = proposedMovie;
        } else {
            isVodCatalog = false;
            for (PlaylistEntry entry : PlaylistStore.activeItems) {
                BaseProvider session = entry.session;
                if (session instanceof VodCatalog) {
                    isVodCatalog = true;
                    break;
                }
            }
        }
        // In catalogue mode neither extra group appears. Otherwise Discover always appears, and
        // Favorite appears only when some titles are marked. filterNotNull drops the absent one
        // and keeps the order Favorite, Discover.
        VodNode recent = (!isVodCatalog && !hiddenGroupKeys.isEmpty()) ? createFavoriteGroup() : null;
        VodNode create = null;
        if (!isVodCatalog) {
            create = createDiscoverGroup();
        }
        return ListUtils.plus(ArrayUtils.filterNotNull(new VodNode[]{recent, create}),
                ListUtils.sortedWith(finalList, new ItemComparator(1)));
    }

    /**
     * The series counterpart of getMovieFolders. It matches the "vod-series" title or "_bt" =
     * "root_series", resolves the folder with resolveStream, and sorts with ChannelComparator(4);
     * every other step is the same.
     */
    public final ArrayList getSeriesFolders(Boolean proposedSeries) {
        int[] selectedIds = AppInitializer.getSelectedIds();
        ArrayList finalList = new ArrayList<>();
        for (VodNode child : TaskScheduler.sorter.rootGroup.children) {
            int position = child.position;
            if (position != 0 && selectedIds.length != 0 && !ArrayUtils.contains(selectedIds, position)) {
                continue;
            }
            CategoryHolder categoryHolder = new CategoryHolder();
            Object selectSeries = null;
            for (Object obj4 : child.children) {
                VodNode movie = (VodNode) obj4;
                String title = movie.info.title;
                String series = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
                if (series == null) {
                    series = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
                    if (series.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        char charAt3 = series.charAt(0);
                        series = z5_2.k(sb,
                                Character.isLowerCase(charAt3) ? CharUtils.titlecase(charAt3, Locale.getDefault())
                                : String.valueOf(charAt3), series, 1);
                    }
                }
                if (ObjectUtils.areEqual(title, series) || ObjectUtils.areEqual(movie.getAttribute("_bt"), "root_series")) {
                    selectSeries = obj4;
                    break;
                }
            }
            categoryHolder.value = selectSeries;
            BaseProvider session = PlaylistStore.getSession(child);
            if (session != null) {
                categoryHolder.value = session.resolveStream((VodNode) categoryHolder.value);
            }
            VodNode data = (VodNode) categoryHolder.value;
            CopyOnWriteArrayList<VodNode> oldChildren;
            Collection foundChildren;
            if (data != null && (oldChildren = data.children) != null) {
                ArrayList tmpChildren = new ArrayList<>();
                for (Object child2 : oldChildren) {
                    if (((VodNode) child2).firstIndex == 0) {
                        tmpChildren.add(child2);
                    }
                }
                foundChildren = tmpChildren;
            } else {
                foundChildren = EmptyLists.INSTANCE;
            }
            finalList.addAll(foundChildren);
        }

        adultFilter:
        {
            if (Settings2.ParentalControl.getBoolean()) {
                Boolean cached = SettingCache.cachedFlag;
                boolean booleanValue;
                if (cached != null) {
                    booleanValue = cached;
                } else {
                    booleanValue = Settings2.adultContent.get(true);
                    SettingCache.cachedFlag = booleanValue;
                }
                if (!booleanValue) {
                    break adultFilter;
                }
            }
            ArrayList arrayList2 = new ArrayList<>();
            for (Object obj7 : finalList) {
                if (!ObjectUtils.areEqual(((VodNode) obj7).adult, Boolean.TRUE)) {
                    arrayList2.add(obj7);
                }
            }
            finalList = new ArrayList<>(arrayList2);
        }

        boolean isVodCatalog;
        if (proposedSeries != null) {
            isVodCatalog = proposedSeries;
        } else {
            isVodCatalog = false;
            for (PlaylistEntry entry : PlaylistStore.activeItems) {
                BaseProvider session = entry.session;
                if (session instanceof VodCatalog) {
                    isVodCatalog = true;
                    break;
                }
            }
        }
        VodNode recent = (!isVodCatalog && !hiddenGroupKeys.isEmpty()) ? createFavoriteGroup() : null;
        VodNode create = null;
        if (!isVodCatalog) {
            create = createDiscoverGroup();
        }
        return ListUtils.plus(ArrayUtils.filterNotNull(new VodNode[]{recent, create}),
                ListUtils.sortedWith(finalList, new ChannelComparator(4)));
    }

    /**
     * Nodes with position 0 are ignored entirely, with no event and no save. For other nodes, list
     * a collects the node itself unless it is already saved, then up to three unsaved following
     * episodes. a is put before the old list and saved.
     */
    public final void addBookmark(VodNode b1) {
        if (b1.position != 0) {
            ChannelUtils.reportEvent(b1, null, null, null, 14);
            ArrayList a = new ArrayList<>();
            Object obj = this.bookmarks;
            alreadySaved:
            {
                // A saved entry counts as the same item when the title matches by sameText and the
                // season, episode and part are equal. Its subtitle must be null or equal to the
                // node's subtitle ignoring case; a different subtitle lets the search continue.
                if (obj == null || !((Collection) obj).isEmpty()) {
                    for (Iterator it2 = ((Iterable) obj).iterator(); it2.hasNext();) {
                        WatchEntry bookmark = (WatchEntry) it2.next();
                        if (StringChecks.sameText(bookmark.title, b1.info.title)) {
                            Epg info = b1.info;
                            if (bookmark.season == info.season && bookmark.episode == info.episode && bookmark.part == info.part) {
                                String str = bookmark.subtitle;
                                if (str != null && !str.equalsIgnoreCase(info.subtitle)) {
                                    continue;
                                }
                                break alreadySaved;
                            }
                        }
                    }
                }
                Epg info = b1.info;
                a.add(new WatchEntry(info.title, info.subtitle, b1.index, b1.position, info.season, info.episode,
                        info.part, b1.label, b1.sourceUrl, info.ratingLabel));
            }

            // Also remember up to three following episodes of the same show
            VodNode p = b1.parent;
            if (p != null) {
                CopyOnWriteArrayList<VodNode> children = p.children;
                if (children != null) {
                    ArrayList nextEpisodes = new ArrayList<>();
                    for (Object obj5 : children) {
                        VodNode y1 = (VodNode) obj5;
                        if (!StringChecks.sameText(y1.info.title, b1.info.title)) {
                            continue;
                        }
                        Epg info = y1.info;
                        Epg current = b1.info;
                        if (info.season != current.season) {
                            continue;
                        }
                        int episode = info.episode;
                        int currentEpisode = current.episode;
                        // A sibling with the same title and season is kept when it is the next
                        // part of the same episode, the next episode, or has a non-null subtitle
                        // different from the current one. From S1E3 part 0, both S1E3 part 1 and
                        // S1E4 are kept. The node itself is never kept, because its own subtitle
                        // is equal to itself.
                        if ((episode != currentEpisode || info.part != current.part + 1) && episode != currentEpisode + 1) {
                            String subtitle = info.subtitle;
                            if (subtitle == null || subtitle.equals(current.subtitle)) {
                                continue;
                            }
                        }
                        nextEpisodes.add(obj5);
                    }
                    ArrayList tmpChildren = new ArrayList<>();
                    candidates:
                    for (Object obj8 : nextEpisodes) {
                        VodNode n4 = (VodNode) obj8;
                        Object obj9 = this.bookmarks;
                        if (obj9 == null || !((Collection) obj9).isEmpty()) {
                            for (Iterator it4 = ((Iterable) obj9).iterator(); it4.hasNext();) {
                                WatchEntry bookmark = (WatchEntry) it4.next();
                                if (StringChecks.sameText(bookmark.title, n4.info.title)) {
                                    Epg info = n4.info;
                                    if (bookmark.season == info.season && bookmark.episode == info.episode && bookmark.part == info.part) {
                                        String str2 = bookmark.subtitle;
                                        if (str2 != null && !str2.equalsIgnoreCase(info.subtitle)) {
                                            continue;
                                        }
                                        continue candidates;
                                    }
                                }
                            }
                        }
                        tmpChildren.add(obj8);
                    }
                    // Takes the first three unsaved candidates in sibling order.
                    for (Object next : ListUtils.take(tmpChildren, 3)) {
                        VodNode n4 = (VodNode) next;
                        if (n4 != null) {
                            Epg info = n4.info;
                            // Every entry added here carries the rating label of the bookmarked
                            // node, not the episode's own label.
                            a.add(new WatchEntry(info.title, info.subtitle, n4.index, n4.position, info.season,
                                    info.episode, info.part, n4.label, n4.sourceUrl, b1.info.ratingLabel));
                        }
                    }
                }
            }
            if (!a.isEmpty()) {
                // New entries go to the front and the older list keeps only its first 50 - a.size()
                // items after them, so the list holds about 50. Example: 2 new entries keep at most
                // 48 old ones.
                a.addAll(ListUtils.limit(50 - a.size(), (List) this.bookmarks));
                this.bookmarks = new ArrayList<>(a);
                TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new CacheTask(1, a));
            }
        }
    }

    /**
     * Keeps the entries the callback accepts and drops the rest. When nothing is dropped, the
     * method returns without saving.
     */
    public final void removeBookmarks(Callback<? super WatchEntry, Boolean> callback) {
        ArrayList copyDup = new ArrayList<>();
        for (Iterator iterator = ((Iterable) this.bookmarks).iterator(); iterator.hasNext();) {
            WatchEntry bookmark = (WatchEntry) iterator.next();
            if (!callback.invoke(bookmark).booleanValue()) {
                copyDup.add(bookmark);
            }
        }
        if (copyDup.isEmpty()) {
            return;
        }
        ArrayList bookmarksNew;
        // When every entry is dropped, the new list is simply empty. Otherwise removeAll removes
        // by equals, so any entry equal to a dropped one goes as well.
        if (((List) this.bookmarks).size() == copyDup.size()) {
            bookmarksNew = new ArrayList<>();
        } else {
            List items = ListUtils.toList((Iterable) this.bookmarks);
            bookmarksNew = new ArrayList<>(items);
            bookmarksNew.removeAll(copyDup);
        }
        bookmarks = new ArrayList<>(bookmarksNew);
        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new CacheTask(1, bookmarksNew));
    }

    /** contains under the name that the VOD menus use. */
    /** After a category's labels change (folder, hidden…): saves them and refreshes the lists. */
    public final void notifyDataChanged() {
        TaskScheduler.provider.notifyChanged();
    }

    /**
     * The same title test as contains.
     */
    public final boolean isHidden(VodNode group) {
        return contains(group);
    }

    /**
     * true marks the node's title and false unmarks it. Both calls do nothing when the title is
     * already in the requested state.
     */
    public final void setLastChild(VodNode group, boolean hidden) {
        if (hidden) {
            hideGroup(group);
        } else {
            showGroup(group);
        }
    }

    /** The watch list's add, under the name that the VOD menus use. */
    public final void add(VodNode node) {
        addBookmark(node);
    }

    /**
     * Drops the node's entries (same title, and with allEpisodes false the same season and
     * episode) from the watch list; removeBookmarks keeps the entries that its callback accepts.
     */
    public final void remove(VodNode node, boolean allEpisodes) {
        Epg info = node.info;
        removeBookmarks(new app.functions.Callback<WatchEntry, Boolean>() {
            @Override
            public Boolean invoke(WatchEntry entry) {
                return !(StringChecks.sameText(entry.title, info.title) && (allEpisodes || (entry.season == info.season && entry.episode == info.episode)));
            }
        });
    }

    /** removeBookmarks under the name that the watch list's clear item calls (a callback that accepts nothing clears it). */
    public final void execute(Callback<? super WatchEntry, Boolean> keep) {
        removeBookmarks(keep);
    }

    /** Flips the node's favourite mark: a marked node is unmarked, any other is marked. */
    public final void update(VodNode node) {
        setLastChild(node, !contains(node));
    }

    /** Keeps the watch-list entries that the callback accepts (see removeBookmarks). */
    public final void update(Callback<? super WatchEntry, Boolean> keep) {
        removeBookmarks(keep);
    }

    // True when the group is hidden (its title is among the hidden group keys).
    public final boolean contains(VodNode group) {
        return hiddenGroupKeys.contains(group.info.title);
    }

    /**
     * Rebuilds the set in its existing order, leaving out the first entry equal to the title; the
     * set holds each title once, so that is the only match. The result is saved through
     * StoreTask(15).
     */
    public final void showGroup(VodNode group) {
        if (hiddenGroupKeys.contains(group.info.title)) {
            Set<String> current = hiddenGroupKeys;
            String title = group.info.title;
            boolean found = false;
            LinkedHashSet filteredHidden = new LinkedHashSet<>(CapacityUtils.mapCapacity(current.size()));
            for (Object keyObj : current) {
                if (!found && ObjectUtils.areEqual(keyObj, title)) {
                    found = true;
                } else {
                    filteredHidden.add(keyObj);
                }
            }
            hiddenGroupKeys = filteredHidden;
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new StoreTask(15, filteredHidden));
        }
    }

    /**
     * Copies the current set and appends the title last, so marked titles keep their insertion
     * order. The result is saved through ActionTask(11).
     */
    public final void hideGroup(VodNode vodNode) {
        if (!hiddenGroupKeys.contains(vodNode.info.title)) {
            Set<String> current = hiddenGroupKeys;
            String title = vodNode.info.title;
            LinkedHashSet<String> updated = new LinkedHashSet<>(CapacityUtils.mapCapacity(current.size() + 1));
            updated.addAll(current);
            updated.add(title);
            hiddenGroupKeys = updated;
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ActionTask(11, updated));
        }
    }

    /**
     * Progress of one refresh, shared by all the loads it schedules. messages is a concurrent
     * queue because each load posts its status lines from its own task.
     */
    public static final class LoadState {
        public final String label;
        public int pending;
        public int completed;
        public final ConcurrentLinkedQueue messages;

        public LoadState(String label, int flags) {
            ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
            // Bit 8 of flags drops the label. Flags 7 gives 7 & 8 = 0, so the label is kept; flags
            // 15 gives a non-zero result, so the label is null.
            String value = (flags & 8) != 0 ? null : label;
            this.messages = queue;
            this.pending = 0;
            this.completed = 0;
            this.label = value;
        }
    }

    /**
     * Runs only while sources are enabled. It replaces this source's groups under the root with
     * freshly fetched ones and reports status lines to loadState. It counts itself as completed,
     * and when all pending loads are done it schedules TaskDispatcher(12), notifies listeners with
     * MenuAction(20) and posts "OK".
     */
    public final void loadSource(SourceBase sourceBase, LoadState loadState) {
        if (Settings2.sourcesEnabled.get(true)) {
            // lastErrorTime is added at both ends of the measurement, so it cancels out of the
            // elapsed time as long as it does not change during the load.
            long initialTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            loadState.messages.add(sourceBase.getName() + ": loading");
            ArrayList<VodNode> groups;
            try {
                groups = sourceBase.getItems(loadState);
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
                loadState.messages.add(sourceBase.getName() + ": ERR " + e.getMessage());
                groups = new ArrayList<>();
            }
            // Old groups are detached, through a MultiAction2 test built from this source, before
            // the new ones are attached, so a reload does not leave duplicates under the root.
            removeGroups(new MultiAction2(6, sourceBase));
            if (!groups.isEmpty()) {
                RequestOptions reqOptions = new RequestOptions();
                // The DispatchTask walks every new group at every depth before attaching, and
                // accumulates reqOptions.count, which the "got" message reports.
                forEachGroup(groups, false, new DispatchTask(sourceBase, reqOptions, this, 3));
                for (Object obj : groups) {
                    VodNode group = (VodNode) obj;
                    this.rootGroup.children.add(group);
                    group.parent = this.rootGroup;
                }
                // The elapsed time uses integer division, so a load of 2500 ms is reported as
                // "2s".
                loadState.messages.add(sourceBase.getName() + ": got " + reqOptions.count + " in "
                        + (System.currentTimeMillis() + NetworkUtils.lastErrorTime - initialTime) / 1000 + "s");
                // Sets bit 0x80 (128) and notifies listeners only when the bit was not already
                // set; removeGroups clears it again once the root is empty.
                int update = ProviderFlags.flags | 0x80;
                if (update != ProviderFlags.flags) {
                    ProviderFlags.flags = update;
                    PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                }
            } else {
                loadState.messages.add(sourceBase.getName() + ": empty");
            }

            int completed = ++loadState.completed;
            if (completed >= loadState.pending) {
                NetworkUtils.scheduleDefault(new TaskDispatcher(12, this));
                PlaybackEvents.runOnListeners(new MenuAction(20));
                loadState.messages.add("OK");
            }
        }
    }

    /** The same as loadSource, under the name that some callers use. */
    public final void load(SourceBase sourceBase, LoadState loadState) {
        loadSource(sourceBase, loadState);
    }

    /**
     * Reads the saved watch list into tmpBookmarks and keeps only the entries with providerId 0 or
     * whose provider is currently active. The result replaces bookmarks in memory only; nothing is
     * written back here.
     */
    public final void rebuildBookmarks() {
        Iterable providers = PlaylistStore.activeItems;
        ArrayList providerIds = new ArrayList<>(CollectionUtils.sizeOrDefault(providers));
        for (Object eItem : providers) {
            providerIds.add(Integer.valueOf(((PlaylistEntry) eItem).id));
        }
        ArrayList tmpBookmarks = new ArrayList<>();
        CacheStore.load("vsgst", new ListOperation(3, tmpBookmarks));
        ArrayList allBookmarks = new ArrayList<>(tmpBookmarks);
        ArrayList scopedBookmark = new ArrayList<>();
        for (Object obj4 : allBookmarks) {
            int providerId = ((WatchEntry) obj4).providerId;
            if (providerId != 0 && !providerIds.contains(providerId)) {
                continue;
            }
            scopedBookmark.add(obj4);
        }
        this.bookmarks = new ArrayList<>(scopedBookmark);
    }

    /**
     * Turns each watch-list entry of an active provider, in watch-list order, into a node. It uses
     * a detached copy of the live Show node that matches the entry, or a placeholder Show built
     * from the saved fields when none matches. An empty watch list returns the shared empty list
     * without walking the tree.
     */
    public final List<VodNode> buildShowList() {
        if (((List) this.bookmarks).isEmpty()) {
            return EmptyLists.INSTANCE;
        }
        boolean hideRecent;
        // hideRecent is true only under strict parental control with the cached adult-content flag
        // false. It is passed to the collector that gathers the candidate shows.
        if (Settings2.ParentalControl.isStrict()) {
            Boolean cached = SettingCache.cachedFlag;
            boolean booleanValue;
            if (cached != null) {
                booleanValue = cached;
            } else {
                booleanValue = Settings2.adultContent.get(true);
                SettingCache.cachedFlag = booleanValue;
            }
            hideRecent = !booleanValue;
        } else {
            hideRecent = false;
        }
        ArrayList<VodNode> result = new ArrayList<>(((List) this.bookmarks).size());
        Iterable idList = PlaylistStore.activeItems;
        ArrayList enabledIds = new ArrayList<>(CollectionUtils.sizeOrDefault(idList));
        for (Object eItem : idList) {
            enabledIds.add(Integer.valueOf(((PlaylistEntry) eItem).id));
        }
        Object scoped = this.bookmarks;
        ArrayList titles = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) scoped));
        Iterator it4 = ((Iterable) scoped).iterator();
        while (it4.hasNext()) {
            titles.add(((WatchEntry) it4.next()).title);
        }
        Set titleSet = ListUtils.toSet(titles);
        HashMap a = new HashMap<>();
        // Walks every Show node in the tree. The collector fills map a, keyed by title, with the
        // nodes whose titles appear in titleSet.
        forEachRootGroup(this, true, new CollectByIdFilter(hideRecent, titleSet, a));

        for (Iterator it6 = ((List) this.bookmarks).iterator(); it6.hasNext();) {
            WatchEntry bookmark = (WatchEntry) it6.next();
            int providerId = bookmark.providerId;
            String subtitle = bookmark.subtitle;
            int part = bookmark.part;
            int episode = bookmark.episode;
            int season = bookmark.season;
            String title2 = bookmark.title;
            if (providerId != 0 && !enabledIds.contains(providerId)) {
                continue;
            }

            ArrayList matchBookmark = (ArrayList) a.get(title2);
            VodNode doMatch = null;
            if (matchBookmark != null) {
                for (Object candidate : matchBookmark) {
                    VodNode node = (VodNode) candidate;
                    Epg info = node.info;
                    // A live node matches only when season, episode, part, subtitle (null-safe
                    // equality) and provider position all equal the saved values; the first such
                    // node wins.
                    if (info.season != season || info.episode != episode || info.part != part
                            || !ObjectUtils.areEqual(info.subtitle, subtitle) || node.position != providerId) {
                        continue;
                    }
                    doMatch = node;
                    break;
                }
            }
            if (doMatch != null) {
                // The copy has no parent, so the caller can place it in another list without
                // changing the tree.
                result.add(doMatch.copyWithParent(null));
            } else {
                VodNode show = new VodNode(null, GroupType.Show);
                show.index = bookmark.index;
                show.position = providerId;
                Epg info = show.info;
                info.title = title2;
                info.season = season;
                info.episode = episode;
                info.part = part;
                info.subtitle = subtitle;
                show.label = bookmark.label;
                show.sourceUrl = bookmark.sourceUrl;
                info.ratingLabel = bookmark.ratingLabel;
                result.add(show);
            }
        }
        return result;
    }

    /**
     * Combines the leaf groups chosen through IdFilter(this, 1) with the saved symlink groups. The
     * latter are filtered to providerId 0 or active providers and rebuilt as SymlinkGroup nodes
     * whose cachedPath joins the saved path with "/"; a path of "Movies" and "Action" becomes
     * "Movies/Action".
     */
    public final ArrayList buildSymlinkGroups() {
        ArrayList allGroups = new ArrayList<>();
        allGroups.addAll(collectLeafGroups(this, new IdFilter(this, 1), 1));

        // Filter saved paths by enabled providers
        Iterable providers = PlaylistStore.activeItems;
        ArrayList providerIds = new ArrayList<>(CollectionUtils.sizeOrDefault(providers));
        for (Object eItem : providers) {
            providerIds.add(Integer.valueOf(((PlaylistEntry) eItem).id));
        }
        Set enabledIds = ListUtils.toSet(providerIds);

        ArrayList symlinkPaths = new ArrayList<>();
        CacheStore.load("vdfd", new JsonArrayCollector(1, symlinkPaths));

        ArrayList scopedSymlinkPaths = new ArrayList<>();
        for (Object obj : symlinkPaths) {
            int position = ((SymlinkEntry) obj).providerId;
            if (position != 0 && !enabledIds.contains(position)) {
                continue;
            }
            scopedSymlinkPaths.add(obj);
        }

        ArrayList addedSymlinkPath = new ArrayList<>(CollectionUtils.sizeOrDefault(scopedSymlinkPaths));
        for (Object obj : scopedSymlinkPaths) {
            SymlinkEntry symlinkGroup = (SymlinkEntry) obj;
            VodNode node = new VodNode(null, GroupType.SymlinkGroup);
            node.setName(symlinkGroup.name);
            node.info.ratingLabel = symlinkGroup.ratingLabel;
            node.cachedPath = ListUtils.joinToString((Iterable) symlinkGroup.path, "/", null, null, null, 62);
            addedSymlinkPath.add(node);
        }
        allGroups.addAll(addedSymlinkPath);
        return allGroups;
    }

    /**
     * Returns true at the first root group that offers movies. A group with position 0 qualifies
     * by having a child named like the movies folder or tagged "root_vod". A provider group
     * qualifies when its session exists and isSearchable returns true. An empty root returns
     * false.
     */
    public final boolean hasMovieFolder() {
        CopyOnWriteArrayList<VodNode> rootChildren = this.rootGroup.children;
        if (rootChildren == null || !rootChildren.isEmpty()) {
            for (VodNode node2 : rootChildren) {
                if (node2.position == 0) {
                    CopyOnWriteArrayList<VodNode> children = node2.children;
                    if (children != null && children.isEmpty()) {
                        continue;
                    }
                    for (VodNode channel : children) {
                        String title = channel.info.title;
                        String movies = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                        if (movies == null) {
                            movies = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                            if (movies.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char charAt3 = movies.charAt(0);
                                movies = z5_2.k(sb,
                                        Character.isLowerCase(charAt3) ? CharUtils.titlecase(charAt3, Locale.getDefault())
                                        : String.valueOf(charAt3), movies, 1);
                            }
                        }
                        if (!ObjectUtils.areEqual(title, movies) && !ObjectUtils.areEqual(channel.getAttribute("_bt"), "root_vod")) {
                            continue;
                        }
                        return true;
                    }
                    continue;
                }
                BaseProvider session = PlaylistStore.getSession(node2);
                if (session == null || !session.isSearchable()) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The series counterpart of hasMovieFolder. It matches the "vod-series" title or the
     * "root_series" tag, and for provider groups it asks isRemoteSearchable instead.
     */
    public final boolean hasSeriesFolder() {
        CopyOnWriteArrayList<VodNode> rootChildren = this.rootGroup.children;
        if (rootChildren == null || !rootChildren.isEmpty()) {
            for (VodNode node2 : rootChildren) {
                if (node2.position == 0) {
                    CopyOnWriteArrayList<VodNode> children = node2.children;
                    if (children != null && children.isEmpty()) {
                        continue;
                    }
                    for (VodNode diffId2 : children) {
                        String title = diffId2.info.title;
                        String series = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
                        if (series == null) {
                            series = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
                            if (series.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char charAt3 = series.charAt(0);
                                series = z5_2.k(sb,
                                        Character.isLowerCase(charAt3) ? CharUtils.titlecase(charAt3, Locale.getDefault())
                                        : String.valueOf(charAt3), series, 1);
                            }
                        }
                        if (!ObjectUtils.areEqual(title, series) && !ObjectUtils.areEqual(diffId2.getAttribute("_bt"), "root_series")) {
                            continue;
                        }
                        return true;
                    }
                    continue;
                }
                BaseProvider session2 = PlaylistStore.getSession(node2);
                if (session2 == null || !session2.isRemoteSearchable()) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Walks from rootGroup one '/'-separated segment at a time. At each level it takes the first
     * child whose title equals the segment exactly, and returns null as soon as a segment has no
     * match. Segments that nullIfBlank turns into null are dropped, so "/Movies//Action/" walks
     * Movies then Action, and a path made only of slashes returns rootGroup itself.
     */
    public final VodNode findGroupByPath(String path) {
        if (path == null) {
            return null;
        }

        char[] delimiter = new char[]{'/'};
        Iterable rawSegments = StringChecks.split(path, delimiter, 6);
        ArrayList segments = new ArrayList<>();
        for (Object obj : rawSegments) {
            String s4 = StringUtils.nullIfBlank((String) obj);
            if (s4 != null) {
                segments.add(s4);
            }
        }

        VodNode currentGroup = this.rootGroup;
        for (Object obj : segments) {
            String segment = (String) obj;
            if (currentGroup == null) {
                return null;
            }
            VodNode og = null;
            for (VodNode child : currentGroup.children) {
                if (ObjectUtils.areEqual(child.info.title, segment)) {
                    og = child;
                    break;
                }
            }
            currentGroup = og;
            if (currentGroup == null) {
                return null;
            }
        }
        return currentGroup;
    }

    /** Drops the groups that the test matches: removeGroups under the name the reload uses. */
    public final void enqueue(Callback<? super VodNode, Boolean> callback) {
        removeGroups(callback);
    }

    /**
     * Breadth-first pass over every node below the root. A node the callback accepts is detached
     * from its parent and its subtree is not visited; a rejected node has its children queued. The
     * queue starts as a copy of the root's children, so detaching does not disturb the traversal.
     */
    public final void removeGroups(Callback<? super VodNode, Boolean> callback) {
        LinkedList inputGroups = new LinkedList<>(this.rootGroup.children);
        while (!inputGroups.isEmpty()) {
            VodNode container = (VodNode) inputGroups.remove();
            if (callback.invoke(container).booleanValue()) {
                VodNode parentNode = container.parent;
                if (parentNode != null) {
                    CopyOnWriteArrayList<VodNode> list2 = parentNode.children;
                    if (list2 != null) {
                        list2.remove(container);
                    }
                }
                container.parent = null;
                continue;
            }
            inputGroups.addAll(container.children);
        }

        if (this.rootGroup.children.isEmpty()) {
            // -129 is every bit except 0x80, so this clears the has-groups bit; listeners hear
            // about it only when the bit was actually set.
            int newFlags = ProviderFlags.flags & -129;
            if (newFlags != ProviderFlags.flags) {
                ProviderFlags.flags = newFlags;
                PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
            }
        }
    }

    public static void forEachRootGroup(CategoryManager manager, boolean showsOnly, Callback callback) {
        CopyOnWriteArrayList<VodNode> children = manager.rootGroup.children;
        forEachGroup(children, showsOnly, callback);
    }

    /**
     * Breadth-first over the given nodes and all their descendants, working on a copy of the list.
     * With showsOnly, the callback sees only Show nodes, but the walk still descends through every
     * other kind of node.
     */
    public static void forEachGroup(List channelList, boolean showsOnly, Callback callback) {
        LinkedList operableList = new LinkedList<>(channelList);
        while (!operableList.isEmpty()) {
            VodNode v = (VodNode) operableList.remove();
            if (!showsOnly || v.kind == GroupType.Show) {
                callback.invoke(v);
            }
            operableList.addAll(v.children);
        }
    }

    /** The continue-watching shows, as the TV home row lists them first (see pinnedNodes). */
    public final java.util.ArrayList getEntries() {
        return new java.util.ArrayList(buildShowList());
    }

    /** The favourite groups (the Favorite folder's entries): the leaf groups whose title is kept. */
    public final List watchedNodes() {
        // Collects the leaf groups with mode 3, which replaces the callback with the default
        // filter, and keeps those whose title is marked.
        java.util.ArrayList favourites = new java.util.ArrayList();
        for (Object node : collectLeafGroups(this, null, 3)) {
            if (hiddenGroupKeys.contains(((VodNode) node).info.title)) {
                favourites.add(node);
            }
        }
        return favourites;
    }

    /**
     * Like the other create methods below, it builds a new node of its kind under
     * TaskScheduler.sorter's root on every call, titled from a string resource. The random and
     * top-rated groups set their title through setName instead of info.title.
     */
    public static VodNode createFavoriteGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.Favorite);
        group.info.title = BaseApplication.AppAccess.get().getString(R.string.category_by_favorite);
        return group;
    }

    public static VodNode createDiscoverGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.Discover);
        group.info.title = BaseApplication.AppAccess.get().getString(R.string.discover_new_content);
        return group;
    }

    public static VodNode createMoviesGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.All);
        group.info.title = BaseApplication.AppAccess.get().getString(R.string.category_movies);
        return group;
    }

    public static VodNode createRandomGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.DiscoverRandom);
        group.setName(BaseApplication.AppAccess.get().getString(R.string.random_selection));
        return group;
    }

    public static VodNode createTopRatedGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.DiscoverTopRating);
        group.setName(BaseApplication.AppAccess.get().getString(R.string.highest_rated));
        return group;
    }

    public static VodNode createRecentGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.RecentlyAdded);
        group.info.title = BaseApplication.AppAccess.get().getString(R.string.category_recently_added);
        return group;
    }

    public static VodNode createContinueGroup() {
        VodNode rootGroup = TaskScheduler.sorter.rootGroup;
        VodNode group = new VodNode(rootGroup, GroupType.Suggest);
        group.info.title = BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
        return group;
    }

    /**
     * Fills a not-yet-loaded group. A group with position 0 is read through the playlist type
     * detector; otherwise the provider found by position supplies the videos, and an unknown
     * provider returns an empty list with the group untouched. The new children are ordered, given
     * flags, appended and parented, and the group becomes kind Group, so listChildren will not
     * load it again.
     */
    public static List loadChildren(String label, VodNode group) {
        int position = group.position;
        List list;

        if (position == 0) {
            // LoadState flags 7 leave bit 8 clear, so the caller's label is kept.
            list = PlaylistSource.TypeDetector.loadItems(group, new LoadState(label, 7), null);
        } else {
            PlaylistEntry playlistEntry = PlaylistStore.findItem(position, true);
            if (playlistEntry == null) {
                return EmptyLists.INSTANCE;
            }
            BaseProvider baseProvider = playlistEntry.session;

            list = baseProvider.getVideos(group, new LoadState(label, 7));
        }
        FolderUtils.assignOrder(list);
        FolderUtils.propagateFlags(list);
        group.children.addAll(list);
        group.kind = GroupType.Group;
        for (Object obj : list) {
            ((VodNode) obj).parent = group;
        }

        // Copy index and provider position down the whole subtree
        LinkedList pendingUpdateIndex = new LinkedList<>(list);
        while (!pendingUpdateIndex.isEmpty()) {
            VodNode udNode = (VodNode) pendingUpdateIndex.remove();
            udNode.index = group.index;
            udNode.position = group.position;
            pendingUpdateIndex.addAll(udNode.children);
        }
        return list;
    }

    /**
     * Walks every node with ShowGroupingOperator, which fills two maps, and returns their groups
     * as an unordered HashSet. Every channelIndex value is included. Each parentGroups value is
     * included as itself, or as its only child when it has exactly one. Bit 2 of n swaps the
     * callback for the default filter: n = 3 replaces it, while n = 1 uses the callback passed in.
     */
    public static HashSet collectLeafGroups(CategoryManager categoryManager, Callback callback, int n) {
        ActionFunction defaultFilter = new ActionFunction(10);
        Callback callback2 = (n & 2) != 0 ? new ActionFunction(10) : callback;
        boolean showRecent;
        // True only under strict parental control with the cached adult-content flag false; the
        // value is handed to ShowGroupingOperator.
        if (Settings2.ParentalControl.isStrict()) {
            Boolean cached = SettingCache.cachedFlag;
            boolean booleanValue;
            if (cached != null) {
                booleanValue = cached;
            } else {
                booleanValue = Settings2.adultContent.get(true);
                SettingCache.cachedFlag = booleanValue;
            }
            showRecent = !booleanValue;
        } else {
            showRecent = false;
        }
        HashMap channelIndex = new HashMap<>();
        HashMap parentGroups = new HashMap<>();
        forEachRootGroup(categoryManager, false,
                new ShowGroupingOperator(showRecent, defaultFilter, parentGroups, channelIndex, callback2));

        HashSet newGroups = new HashSet<>();
        newGroups.addAll(channelIndex.values());

        for (Object value : parentGroups.values()) {
            VodNode sourceChannel = (VodNode) value;
            CopyOnWriteArrayList parentChildren = sourceChannel.children;
            if (parentChildren.size() == 1) {
                newGroups.add(parentChildren.get(0));
                continue;
            }
            newGroups.add(sourceChannel);
        }
        return newGroups;
    }

    /**
     * A provider node gets its text from the session's getDescription, or null when no session is
     * found. A node with position 0 runs fetchPlaylist first and then returns its label.
     */
    public static String resolvePath(VodNode in) {
        if (in.position != 0) {
            BaseProvider bp = PlaylistStore.getSession(in);
            if (bp != null) {
                return bp.getDescription(in);
            }
            return null;
        }
        PlaylistFetcher.fetchPlaylist(null, null, in, 3);
        return in.label;
    }

    /**
     * Bits 4 and 8 of n turn off the external and route options: n = 0 leaves both true and n = 12
     * makes both false. An adult node while lock 1 is engaged is launched through
     * ParentalLock.runUnlocked; every other node launches straight away.
     */
    public static void showGroupPrompt(CategoryManager manager, Activity inputActivity, VodNode vodNode, int n) {
        boolean external = (n & 4) == 0;
        boolean route = (n & 8) == 0;

        PostActionLauncher container = new PostActionLauncher(manager, vodNode, external, inputActivity, route);
        if (ObjectUtils.areEqual(vodNode.adult, Boolean.TRUE)) {
            if (ParentalLock.isLocked(1)) {
                ParentalLock.runUnlocked(1, inputActivity, container);
                return;
            }
        }
        container.launch();
    }

    /** listChildren under the name that the VOD fragment's loader calls. */
    public static List loadChildren(CategoryManager manager, VodNode parent, boolean markAsProtected, AtomicInteger pendingPrompt, Integer isAdult, int n) {
        return listChildren(manager, parent, markAsProtected, pendingPrompt, isAdult, n);
    }

    /**
     * Returns the children to show for a parent, chosen by the ordinal of its kind. The ordinals
     * therefore depend on the declaration order of GroupType, and reordering that enum changes
     * which branch runs. Bit 4 of n drops pendingPrompt, bit 8 drops isAdult, and bit 0x10 sorts
     * the results of the watch-list case and the default case.
     */
    public static List listChildren(CategoryManager manager,
                                    VodNode parent,
                                    boolean markAsProtected,
                                    AtomicInteger pendingPrompt,
                                    Integer isAdult, int n) {
        if ((n & 4) != 0) {
            pendingPrompt = null;
        }
        if ((n & 8) != 0) {
            isAdult = null;
        }
        boolean sortResult = (n & 0x10) != 0;

        DeferredListTask cachedDestination = new DeferredListTask(markAsProtected, manager, pendingPrompt, isAdult);
        // The DeferredListTask's list is reached through cacheState.getValue(). Only the branches
        // that read it need it: cases 5, 6, 7, 9 and 10, and case 4 in protected mode.
        Lazy cacheState = new Lazy<>(cachedDestination);
        GroupType kind = parent.kind;
        CopyOnWriteArrayList<VodNode> children = parent.children;
        switch (kind.ordinal()) {
            case 4: {
                Iterable shows = TaskScheduler.sorter.buildShowList();
                ArrayList filtered = new ArrayList<>();
                List result = filtered;
                for (Object closeObj : shows) {
                    VodNode matchPool = (VodNode) closeObj;
                    // markAsProtected keeps the shows whose info is not empty; otherwise it keeps
                    // the shows whose info is empty.
                    if (markAsProtected ? !matchPool.info.isEmpty() : matchPool.info.isEmpty()) {
                        filtered.add(closeObj);
                    }
                }
                if (markAsProtected) {
                    // In protected mode, the result becomes the folder nodes whose titles match a
                    // kept show. A HashSet is used here, so duplicates merge and the order is
                    // lost.
                    HashSet matches = new HashSet<>();
                    for (VodNode folderNode : (List<VodNode>) cacheState.getValue()) {
                        for (Object originalObj : filtered) {
                            VodNode original = (VodNode) originalObj;
                            if (ObjectUtils.areEqual(folderNode.info.title, original.info.title)) {
                                matches.add(folderNode);
                            }
                        }
                    }
                    result = ListUtils.toList(matches);
                }
                if (sortResult) {
                    return new FolderSorter().sortFolders(parent, result);
                }
                return result;
            }
            case 5:
                return ListUtils.sortedWith((List) cacheState.getValue(), new ChannelSortComparator(0));
            case 6: {
                List value = (List) cacheState.getValue();
                return Sequences.toList(Sequences.filter(new LazyIterable(value), new IdFilter(manager, 0)));
            }
            case 7: {
                List value = (List) cacheState.getValue();
                FilterSequence finalFilter = Sequences.filter(
                        Sequences.filter(new LazyIterable(value), new MenuActionSwitch(13)),
                        new MappingFunction(18));
                SortComparator comparator = new SortComparator(2);
                ArrayList mutableLater = new ArrayList<>();
                FilterSequence.FilterSequenceIterator iterator2 = new FilterSequence.FilterSequenceIterator(finalFilter);
                while (iterator2.hasNext()) {
                    mutableLater.add(iterator2.next());
                }
                CollectionUtils.sortWith(mutableLater, comparator);
                Iterator oneIterator = mutableLater.iterator();
                // The sorted result is returned as the shared empty list, a singleton list or a
                // new ArrayList, depending on whether it has zero, one or more items.
                if (!oneIterator.hasNext()) {
                    return EmptyLists.INSTANCE;
                }
                Object one = oneIterator.next();
                if (!oneIterator.hasNext()) {
                    return Collections.singletonList(one);
                }
                ArrayList oneCollection = new ArrayList<>();
                oneCollection.add(one);
                while (oneIterator.hasNext()) {
                    oneCollection.add(oneIterator.next());
                }
                return oneCollection;
            }
            case 8: {
                // The Recently Added group depends on showRecent and the Continue group on a
                // non-empty watch list; All (renamed to the unsorted title), Top Rated and Random
                // are always present. With neither optional group, three groups are returned.
                VodNode recent = manager.showRecent ? createRecentGroup() : null;
                VodNode continueGroup = !((Collection) manager.bookmarks).isEmpty() ? createContinueGroup() : null;
                VodNode[] groups = new VodNode[5];
                groups[0] = recent;
                groups[1] = continueGroup;
                VodNode all = groups[2] = createMoviesGroup();
                all.setName(BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted));
                groups[3] = createTopRatedGroup();
                groups[4] = createRandomGroup();
                return ArrayUtils.filterNotNull(groups);
            }
            case 9:
                // Keeps the first 500 items after sorting by RatingComparator(2).
                return ListUtils.take(ListUtils.sortedWith((List) cacheState.getValue(), new RatingComparator(2)), 500);
            case 10: {
                // Shuffles a mutable copy, so the list from the DeferredListTask keeps its order,
                // then keeps 500 items.
                List shuffleList = ListUtils.toMutableList((List) cacheState.getValue());
                Collections.shuffle(shuffleList);
                return ListUtils.take(shuffleList, 500);
            }
            default:
                // A deferred group loads its children on first visit. loadChildren appends into
                // the same children list captured above, so the new items are returned here, and
                // the kind changes to Group so they are not loaded twice.
                if (parent.kind == GroupType.DeferredGroup) {
                    loadChildren(null, parent);
                }
                if (sortResult) {
                    return new FolderSorter().sortFolders(parent, children);
                }
                return children;
        }
    }

    @Override
    public final void onStart() {
        double delaySeconds = 5;
        double millis = 1000L;
        // Schedules the u_2 task with a 5 * 1000 = 5000 ms delay and a period of -1.
        scheduleTask(new androidx.lifecycle.u_2(4, this), (long) (delaySeconds * millis), -1L);
        Number interval = 1;
        long delay = (long) (interval.doubleValue() * millis);
        long period = StringUtils.secondsToMillis(interval);
        RefreshTask refreshTask = new RefreshTask(5, this);
        // The RefreshTask runs inside a ConditionalTask, starting after 1000 ms and repeating at
        // the period that StringUtils.secondsToMillis gives for 1.
        scheduleTask(new ConditionalTask(true, refreshTask, this), delay, period);
    }

    @Override
    public final void onStop() {
        Number interval = 1;
        long delay = (long) (interval.doubleValue() * 1000L);
        long period = StringUtils.secondsToMillis(interval);
        RefreshTask refreshTask = new RefreshTask(5, this);
        // Schedules the same wrapped RefreshTask with the same delay and period as the second step
        // of onStart.
        scheduleTask(new ConditionalTask(true, refreshTask, this), delay, period);
    }

    /**
     * The sync that follows a sources refresh (10 s later): reads the saved bookmarks again for
     * the providers that are active now and tells the lists that the catalogue changed.
     */
    @Override
    public final void restart() {
        // The watch list is rebuilt before listeners are told, so anything that refreshes on the
        // notification reads the new list.
        rebuildBookmarks();
        notifyDataChanged();
    }
}
