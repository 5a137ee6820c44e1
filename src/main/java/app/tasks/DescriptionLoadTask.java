package app.tasks;

import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.channels.EpgRepository;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.CategoryGroup;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.TmdbMetadata;
import app.serial.StringUtils;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Runs on a background worker and gathers everything the description view needs for one item, then
 * posts the result to the handler's thread. A run is dropped whenever the view's update counter
 * has moved past this task's generation.
 */
public final class DescriptionLoadTask implements ua.a_2 {
    public final int generation;
    public final ShowDescriptionView view;
    public final Object item;
    public final boolean force;
    public final boolean refresh;
    public final ua.a_2 next;

    public DescriptionLoadTask(int generation, ShowDescriptionView view, Object item, boolean force, boolean refresh, ua.a_2 next) {
        this.generation = generation;
        this.view = view;
        this.item = item;
        this.force = force;
        this.refresh = refresh;
        this.next = next;
    }

    @Override
    public final Object b() {
        ShowDescriptionView showDescriptionView = this.view;
        int generation = this.generation;
        // A newer request has already been issued for this view, so this result would be stale.
        if (generation != showDescriptionView.updateCounter.get()) {
            return kotlin.Unit.INSTANCE;
        }
        Reference reference2 = showDescriptionView.lastShowRef;
        Object item2 = reference2 != null ? reference2.get() : null;
        Object item = this.item;
        // Compares the item shown last time with the new one; a repeat is skipped unless a forced
        // or plain refresh was requested.
        boolean e10 = b4.b_2.e(item2, item);
        boolean forceCompleteRefresh = this.force;
        if (e10 && !forceCompleteRefresh && !this.refresh) {
            return kotlin.Unit.INSTANCE;
        }
        // Held weakly so the view does not keep a replaced item alive.
        showDescriptionView.lastShowRef = new WeakReference<>(item);
        // Each holder starts empty and is filled by whichever branch matches the item's type. The
        // loader posted at the end reads them all.
        va.o_2 epgHolder = new va.o_2<>();
        epgHolder.e = item instanceof Epg ? (Epg) item : null;
        va.o_2 nameHolder = new va.o_2<>();
        va.o_2 channelHolder = new va.o_2<>();
        va.o_2 showHolder = new va.o_2<>();
        va.o_2 prevShowsHolder = new va.o_2<>();
        va.o_2 nextShowsHolder = new va.o_2<>();
        va.o_2 vodHolder = new va.o_2<>();
        ua.a_2 action = this.next;
        if (item instanceof CategoryGroup) {
            HashSet hashSet = ((CategoryGroup) item).items;
            Object obj2;
            if (hashSet != null) {
                // Only one entry of the group is used, and only when it is a Show.
                obj2 = ia.q_2.W(hashSet);
            } else {
                obj2 = null;
            }
            showHolder.e = obj2 instanceof Show ? (Show) obj2 : null;
        } else if (item instanceof Channel2) {
            channelHolder.e = item;
            nameHolder.e = ((Channel2) item).displayName();
            long timeOffsetMillis;
            if (((Channel2) channelHolder.e).timeShift) {
                app.lang.Lazy handler = NetworkUtils.sharedLogger;
                // Time-shifted channels look up the show that was on hourShift hours ago. For
                // example, hourShift 2 gives 2 × 3,600,000 = 7,200,000 ms.
                timeOffsetMillis = (long) ((double) 3600000L * (int) Settings2.hourShift.read(true));
            } else {
                timeOffsetMillis = 0L;
            }
            TaskScheduler.Companion.getClass();
            Show t10 = EpgRepository.findShow(TaskScheduler.channelSource, (Channel2) channelHolder.e, false, timeOffsetMillis, 2);
            showHolder.e = t10;
            // Neighbouring shows are loaded only for an unshifted channel whose current show is
            // not live.
            if (timeOffsetMillis == 0L && !t10.isLive()) {
                if (showDescriptionView.prevShowsList != null) {
                    ProgrammeLoader programmeLoader = TaskScheduler.cache;
                    Channel2 channel2 = (Channel2) channelHolder.e;
                    int i11 = showDescriptionView.maxPrevShows;
                    // -1 means no explicit limit. Time-shifted channels then reuse the next-shows
                    // limit, and others get no previous shows.
                    if (i11 == -1) {
                        if (channel2.timeShift) {
                            i11 = showDescriptionView.maxNextShows;
                        } else {
                            i11 = 0;
                        }
                    }
                    // Adding 1 ms to the start makes the current show itself count as started
                    // before the cut-off.
                    prevShowsHolder.e = programmeLoader.previousShows(channel2, i11, ((Show) showHolder.e).getStartMillis() + 1L);
                }
                if (showDescriptionView.nextShowsList != null) {
                    ProgrammeLoader programmeLoader2 = TaskScheduler.cache;
                    Channel2 channel = (Channel2) channelHolder.e;
                    int nextShows = showDescriptionView.maxNextShows;
                    // Subtracting 1 ms keeps the search window beginning inside the current show.
                    long endMillis = ((Show) showHolder.e).getEndMillis() - 1L;
                    programmeLoader2.getClass();
                    // The window grows with the count: nextShows copies of a fixed span past the
                    // end. With fewer than one show requested, or no channel, the list stays
                    // empty.
                    nextShowsHolder.e = channel != null && nextShows >= 1
                            ? ProgrammeLoader.showsBetween(programmeLoader2, channel, endMillis, StringUtils.minutesToMillis(Integer.valueOf(3)) * nextShows + endMillis, nextShows, false, 16) : app.collections.EmptyLists.e;
                }
            }
        } else if (item instanceof Show) {
            showHolder.e = item;
        } else if (item instanceof VodNode) {
            vodHolder.e = item;
            VodNode vodNode = (VodNode) item;
            epgHolder.e = vodNode.info;
            // Both loaders below report through this task, which calls the follow-up only while
            // the generation is still current.
            ForwardTask forwardTask = new ForwardTask(action, generation, showDescriptionView);
            BaseProvider playlistSession = PlaylistStore.getSession(vodNode);
            if (playlistSession != null) {
                playlistSession.onPrepared(vodNode, forwardTask);
            }
            app.lang.Lazy metadataCache = TmdbMetadata.cache;
            TmdbMetadata.loadMetadataFor((Epg) epgHolder.e, forwardTask);
        }
        if (showHolder.e != null) {
            TaskScheduler.Companion.getClass();
            // The show's own channel wins for the display name; the name found earlier is kept
            // only if that lookup gives nothing.
            Channel2 channel3 = EpgRepository.findChannel(TaskScheduler.channelSource, ((Show) showHolder.e).channelId);
            channelHolder.e = channel3;
            String str;
            if (channel3 == null || (str = channel3.displayName()) == null) {
                str = (String) nameHolder.e;
            }
            nameHolder.e = str;
            if (!((Show) showHolder.e).isLive()) {
                Epg epg3 = ((Show) showHolder.e).source;
                if (epg3 != null) {
                    epgHolder.e = epg3;
                }
                // The programme data is resolved once and stored on the show, so later lookups
                // reuse it.
                if (epgHolder.e == null) {
                    ProgrammeLoader programmeLoader3 = TaskScheduler.cache;
                    Channel2 channel22 = (Channel2) channelHolder.e;
                    long startMillis = ((Show) showHolder.e).getStartMillis();
                    programmeLoader3.getClass();
                    Epg f7 = ProgrammeLoader.findEpg(startMillis, channel22);
                    epgHolder.e = f7;
                    ((Show) showHolder.e).source = f7;
                }
                Epg epg4 = (Epg) epgHolder.e;
                if (epg4 != null) {
                    TmdbMetadata.loadMetadataFor(epg4, new ResultTask(action, generation, showDescriptionView));
                }
            }
        }
        // A forced refresh stops here when the broadcast data found has not changed since the last
        // run.
        if (forceCompleteRefresh) {
            Reference reference3 = showDescriptionView.lastBroadcastRef;
            if (b4.b_2.e(reference3 != null ? (Epg) reference3.get() : null, epgHolder.e)) {
                return kotlin.Unit.INSTANCE;
            }
        }
        showDescriptionView.lastBroadcastRef = new WeakReference<>(epgHolder.e);
        // The counter is checked again because the lookups above may have taken long enough for a
        // newer request to arrive.
        if (generation != showDescriptionView.updateCounter.get()) {
            return kotlin.Unit.INSTANCE;
        }
        app.lang.Lazy mainHandler = NetworkUtils.sharedLogger;
        // This value is always -1, so the loader is always posted without delay.
        long millis = Integer.valueOf(-1).longValue();
        DescriptionLoader descriptionLoader = new DescriptionLoader(item, generation, showDescriptionView, vodHolder, epgHolder, showHolder, nameHolder, prevShowsHolder, nextShowsHolder, channelHolder, forceCompleteRefresh);
        // The loaded data is applied to the view on the handler's thread
        if (millis <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(descriptionLoader);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(descriptionLoader, millis);
        }
        return kotlin.Unit.INSTANCE;
    }
}
