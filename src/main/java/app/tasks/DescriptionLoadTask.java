/*
 * Gathers what a ShowDescriptionView needs for one selected item and hands it to a Handler,
 * aborting whenever the view's updateCounter no longer equals the generation captured at creation.
 * Each item type (CategoryGroup, Channel2, Show or VodNode) fills its own share of holder boxes:
 * programme, channel and name, epg entry, neighbouring programmes, VOD node. Metadata loads are
 * started with ForwardTask or ResultTask callbacks that rerun the next action. A DescriptionLoader
 * then reads the holders.
 */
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
 * Fields are fixed at construction; generation is the view's updateCounter value when the request
 * was made, and next is the action the metadata callbacks invoke later.
 */
public final class DescriptionLoadTask implements ua.a_2 {
    public final int generation;
    public final ShowDescriptionView view;
    public final Object item;
    public final boolean force;
    public final boolean refresh;
    public final kotlin.jvm.functions.Function0 next;

    public DescriptionLoadTask(int generation, ShowDescriptionView view, Object item, boolean force, boolean refresh, kotlin.jvm.functions.Function0 next) {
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
        // A changed updateCounter means the view has started another load since this task was
        // created, so nothing is gathered.
        if (generation != showDescriptionView.updateCounter.get()) {
            return kotlin.Unit.INSTANCE;
        }
        Reference reference2 = showDescriptionView.lastShowRef;
        Object item2 = reference2 != null ? reference2.get() : null;
        Object item = this.item;
        boolean e10 = b4.b_2.e(item2, item);
        boolean forceCompleteRefresh = this.force;
        // When e10 holds for the remembered item and this one, the run stops unless force or
        // refresh asks for a reload.
        if (e10 && !forceCompleteRefresh && !this.refresh) {
            return kotlin.Unit.INSTANCE;
        }
        // Held weakly so the view does not keep the item alive; the next run checks against it.
        showDescriptionView.lastShowRef = new WeakReference<>(item);
        // Each holder is a mutable box that the type-specific branches below fill and
        // DescriptionLoader reads afterwards.
        app.refs.CategoryHolder epgHolder = new app.refs.CategoryHolder<>();
        epgHolder.value = item instanceof Epg ? (Epg) item : null;
        app.refs.CategoryHolder nameHolder = new app.refs.CategoryHolder<>();
        app.refs.CategoryHolder channelHolder = new app.refs.CategoryHolder<>();
        app.refs.CategoryHolder showHolder = new app.refs.CategoryHolder<>();
        app.refs.CategoryHolder prevShowsHolder = new app.refs.CategoryHolder<>();
        app.refs.CategoryHolder nextShowsHolder = new app.refs.CategoryHolder<>();
        app.refs.CategoryHolder vodHolder = new app.refs.CategoryHolder<>();
        kotlin.jvm.functions.Function0 action = this.next;
        if (item instanceof CategoryGroup) {
            HashSet hashSet = ((CategoryGroup) item).items;
            Object obj2;
            if (hashSet != null) {
                obj2 = ia.q_2.W(hashSet);
            } else {
                obj2 = null;
            }
            showHolder.value = obj2 instanceof Show ? (Show) obj2 : null;
        } else if (item instanceof Channel2) {
            channelHolder.value = item;
            nameHolder.value = ((Channel2) item).displayName();
            long timeOffsetMillis;
            // Time-shifted channels look up the programme offset by the hourShift setting in
            // hours; a setting of 2 gives 2 × 3600000 = 7200000 ms, other channels use 0.
            if (((Channel2) channelHolder.value).timeShift != 0L) {
                app.lang.Lazy handler = NetworkUtils.sharedLogger;
                timeOffsetMillis = (long) ((double) 3600000L * (int) Settings2.hourShift.get(true));
            } else {
                timeOffsetMillis = 0L;
            }
            TaskScheduler.Companion.getClass();
            Show t10 = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, (Channel2) channelHolder.value, false, timeOffsetMillis, 2);
            showHolder.value = t10;
            // Neighbouring programme lists are loaded only without an offset and for a programme
            // that is not live, and only for the lists the view has.
            if (timeOffsetMillis == 0L && !t10.isLive()) {
                if (showDescriptionView.prevShowsList != null) {
                    ProgrammeLoader programmeLoader = TaskScheduler.cache;
                    Channel2 channel2 = (Channel2) channelHolder.value;
                    int i11 = showDescriptionView.maxPrevShows;
                    // A maxPrevShows of -1 falls back to maxNextShows when the channel has a time
                    // shift and to 0 otherwise.
                    if (i11 == -1) {
                        if (channel2.timeShift != 0L) {
                            i11 = showDescriptionView.maxNextShows;
                        } else {
                            i11 = 0;
                        }
                    }
                    // Adding 1 ms to the start, like subtracting 1 ms from the end below, keeps
                    // the bound strictly inside the current programme's interval.
                    prevShowsHolder.value = programmeLoader.getRecentProgrammes(channel2, i11, ((Show) showHolder.value).getStartMillis() + 1L);
                }
                if (showDescriptionView.nextShowsList != null) {
                    ProgrammeLoader programmeLoader2 = TaskScheduler.cache;
                    Channel2 channel = (Channel2) channelHolder.value;
                    int nextShows = showDescriptionView.maxNextShows;
                    long endMillis = ((Show) showHolder.value).getEndMillis() - 1L;
                    programmeLoader2.getClass();
                    // The window reaches minutesToMillis(3) past endMillis for each requested
                    // show, so four shows span four such steps; a null channel or fewer than one
                    // show yields the empty list.
                    nextShowsHolder.value = channel != null && nextShows >= 1
                            ? ProgrammeLoader.queryProgrammes(programmeLoader2, channel, endMillis, StringUtils.minutesToMillis(Integer.valueOf(3)) * nextShows + endMillis, nextShows, false, 16) : app.collections.EmptyLists.e;
                }
            }
        } else if (item instanceof Show) {
            showHolder.value = item;
        } else if (item instanceof VodNode) {
            vodHolder.value = item;
            VodNode vodNode = (VodNode) item;
            epgHolder.value = vodNode.info;
            // One ForwardTask serves both the provider preparation and the metadata load, so
            // either completion reruns next if the generation still matches.
            ForwardTask forwardTask = new ForwardTask(action, generation, showDescriptionView);
            BaseProvider playlistSession = PlaylistStore.getSession(vodNode);
            if (playlistSession != null) {
                playlistSession.onPrepared(vodNode, forwardTask);
            }
            app.lang.Lazy metadataCache = TmdbMetadata.cache;
            TmdbMetadata.loadMetadataFor((Epg) epgHolder.value, forwardTask);
        }
        if (showHolder.value != null) {
            TaskScheduler.Companion.getClass();
            // The channel is re-resolved from the programme's channelId; its name wins, and the
            // name set in the Channel2 branch survives only when no channel or name is found.
            Channel2 channel3 = EpgRepository.findChannel(TaskScheduler.channelSource, ((Show) showHolder.value).channelId);
            channelHolder.value = channel3;
            String str;
            if (channel3 == null || (str = channel3.displayName()) == null) {
                str = (String) nameHolder.value;
            }
            nameHolder.value = str;
            if (!((Show) showHolder.value).isLive()) {
                Epg epg3 = ((Show) showHolder.value).epg;
                if (epg3 != null) {
                    epgHolder.value = epg3;
                }
                // Without an epg on the programme, one is looked up by start time and stored on
                // the Show's epg and source fields so later runs find it directly.
                if (epgHolder.value == null) {
                    ProgrammeLoader programmeLoader3 = TaskScheduler.cache;
                    Channel2 channel22 = (Channel2) channelHolder.value;
                    long startMillis = ((Show) showHolder.value).getStartMillis();
                    programmeLoader3.getClass();
                    Epg f7 = ProgrammeLoader.findEpg(startMillis, channel22);
                    epgHolder.value = f7;
                    ((Show) showHolder.value).epg = f7;
                    ((Show) showHolder.value).source = f7;
                }
                Epg epg4 = (Epg) epgHolder.value;
                if (epg4 != null) {
                    // Metadata is requested only for a non-live programme with an epg; ResultTask
                    // reruns next afterwards if the generation still matches.
                    TmdbMetadata.loadMetadataFor(epg4, new ResultTask(action, generation, showDescriptionView));
                }
            }
        }
        if (forceCompleteRefresh) {
            Reference reference3 = showDescriptionView.lastBroadcastRef;
            // With force set, the run stops when b4.b_2.e returns true for the previously shown
            // epg and the new one.
            if (b4.b_2.e(reference3 != null ? (Epg) reference3.get() : null, epgHolder.value)) {
                return kotlin.Unit.INSTANCE;
            }
        }
        showDescriptionView.lastBroadcastRef = new WeakReference<>((Epg) epgHolder.value);
        // Checked again because the lookups above can take time and the counter may have changed
        // meanwhile.
        if (generation != showDescriptionView.updateCounter.get()) {
            return kotlin.Unit.INSTANCE;
        }
        app.lang.Lazy mainHandler = NetworkUtils.sharedLogger;
        // millis is -1, so the post branch below is the one taken.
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
