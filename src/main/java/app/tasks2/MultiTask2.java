/*
 * Holds one deferred action and runs it when invoke() is called. The integer selector picks one of
 * 25 numbered cases or the default branch, and the two captured objects are cast to whatever that
 * branch expects. Callers must therefore pair each selector with objects of matching types, or the
 * casts throw ClassCastException. Branches either act on the spot or hand work to the main-thread
 * handler, the scheduler or a dispatcher. Only selector 11 returns a new object; every other
 * branch returns Unit.INSTANCE.
 */
package app.tasks2;

import app.core3.Checksums;
import android.app.Activity;
import android.os.Handler;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.BackgroundTask;
import app.tasks.ChannelVideoView;
import app.tasks.DispatchTask;
import app.tasks.TaskDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.epg.EpgHolder;

import app.serial.StringUtils;

import app.iptv.JsonFieldHandler;

import app.util2.MiscUtils;

import app.core.ChannelFilterFunction;
import app.core.ProviderSettingsMenu;
import app.core.NodeComparators;
import app.core.ProviderLauncher;
import app.core.SearchUtils;
import app.core.StorageRoots;
import app.core.UiUtils;

import actions.AccountDevicesMenu;
import actions.AccountGate;
import actions.PlaylistConfig;
import actions.SessionConfig;

import app.lang.Lazy;
import app.lang.Triple;
import kotlin.Unit;

import app.channels.CacheClearTask;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.MigrationRunner;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;

import app.core2.ActivityTracker;
import app.core2.CurrentActivityHolder;
import app.core2.JsonReaders;
import app.core2.ThreadUtils;
import app.core2.Timeout;

import lf.RequestRunner;

import app.epg2.Epg;
import app.epg2.EpgStore;

import app.settings.ChannelSortDialog;

import app.folder.FolderBuilder;
import app.folder.VodNode;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.PlaybackSetup;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.LauncherPanel;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.NodeType;
import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.PlaybackStarter;
import app.playback.PlaylistStore;

import app.display.HudUpdateTask;
import app.display.PlaybackState;
import app.display.PlayerTaskQueue;
import app.display.SourceCache;
import app.display.RestartAndShowTask;

import app.media.ExoPlaybackEngine;

import app.ui.actions.ChannelPickerDialog;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.PlaylistFileProvider;
import app.ui.actions.PosterRunnable;
import app.ui.actions.ScanDownloadsTask;


import app.providers.menu.ProviderMenu;
import app.units.UnitLabels;

/**
 * Runs one of several deferred actions, selected by {@code switching_field}, on the two captured objects.
 */
public final class MultiTask2 implements Function0 {
    /**
     * Selects the branch in invoke(): values 0 to 24 map to their own case, and any other value
     * falls through to the default branch.
     */
    public final int switching_field;

    /**
     * First captured argument; its runtime type depends on switching_field, for example an
     * ActivityHost for 0 or a JsonReader for 15.
     */
    public final Object first;

    /**
     * Second captured argument, cast per branch just like first; for 10 it must be an int array
     * and for 16 a Channel.
     */
    public final Object second;

    /**
     * The selector sits between the two objects, so call sites read as (first, selector, second)
     * rather than in field order.
     */
    public MultiTask2(Object first, int switching_field, Object second) {
        this.switching_field = switching_field;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the branch chosen by switching_field on the two captured objects and returns
     * Unit.INSTANCE, except branch 11, which returns a freshly built ActivityTracker.
     */
    @Override
    public final Object invoke() {
        // The shared label array is handed to Closeables.hiddenString in the file-scan branch and
        // the default branch.
        String[] strings = UnitLabels.labels;
        switch (this.switching_field) {
            case 0: {
                // Stores a tunneling preference on the current channel's settings, asks the
                // channel cache to persist, then posts a SetPlayingAction through BasePlayer.
                ActivityHost activityHost = (ActivityHost) this.first;
                ExoPlaybackEngine engine = (ExoPlaybackEngine) this.second;
                PlaybackState playbackState = activityHost.state;
                ChannelInfo channelInfo = playbackState.channel.settings();
                // tunnelMode ends as -1 when tunneling was requested (TRUE), otherwise 1; since
                // neither is 0, the boxed value is what gets stored under "tun".
                int tunnelMode = -1;
                if (!Intrinsics.areEqual(engine.tunnelingRequested, Boolean.TRUE)) {
                    tunnelMode = 1;
                }
                Integer boxedMode = tunnelMode;
                channelInfo.putExtra("tun", tunnelMode == 0 ? null : boxedMode);
                ChannelCache channelCache = TaskScheduler.channelCache;
                // Requests a throttled persist instead of saving directly, so several changes
                // close together can share one write.
                channelCache.persistThrottle.request();
                BasePlayer.Companion.post(1, playbackState, new SetPlayingAction(activityHost, 0));
                return Unit.INSTANCE;
            }
            case 1:
                ((ActivityHost) this.first).open((Activity) this.second);
                return Unit.INSTANCE;
            case 2:
                // Menu id 12 is passed with the activity and the callback that the menu receives.
                MenuBuilder.showMenu(12, (Activity) this.first, (Function0) this.second);
                return Unit.INSTANCE;
            case 3: {
                RadioPlayerWidget radioPlayerWidget = (RadioPlayerWidget) this.first;
                // Shows the widget's own matchingStations list, so the stations displayed are
                // whatever that field holds when this runs.
                radioPlayerWidget.showStations((Activity) this.second, radioPlayerWidget.matchingStations);
                return Unit.INSTANCE;
            }
            case 4: {
                TextInputDialog textInputDialog = (TextInputDialog) this.first;
                String content = (String) this.second;
                // Fills the dialog's entry field with the captured text, then moves focus to the
                // apply button so the user can confirm right away.
                TextView textView = textInputDialog.entryField;
                (textView == null ? null : textView).setText(content);
                View view = textInputDialog.applyButton;
                (view == null ? null : view).requestFocus();
                return Unit.INSTANCE;
            }
            case 5: {
                ModalController vodLoader = (ModalController) this.first;
                ListWDesc listWDesc = vodLoader.rightDesc;
                // delayMs is -1, so the delayMs <= 0 test passes and the poster goes through
                // post() immediately, never through postDelayed().
                long delayMs = Integer.valueOf(-1).longValue();
                // Holding the description view only weakly lets it be collected if the screen goes
                // away before the poster runs; a null rightDesc gives a null reference.
                WeakReference weakReference = listWDesc != null ? new WeakReference<>(listWDesc) : null;
                ModalController.Poster poster = new ModalController.Poster(weakReference, vodLoader, this.second);
                if (delayMs <= 0) {
                    ((Handler) ThreadUtils.mainHandler.getValue()).post(poster);
                } else {
                    ((Handler) ThreadUtils.mainHandler.getValue()).postDelayed(poster, delayMs);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Jumps playback back to the programme before the current one on the same channel.
                PlaybackState playbackState = (PlaybackState) this.first;
                PlayerActivity playerActivity = (PlayerActivity) this.second;
                Epg epg;
                Show show = playbackState.show;
                // The current programme comes from the playing show when there is one, otherwise
                // from the loader's programmes starting at the offset-corrected current time.
                if (show != null) {
                    epg = show.getProgramme();
                } else {
                    ProgrammeLoader programmeLoader = TaskScheduler.programmeLoader;
                    Channel2 channel = playbackState.channel;
                    epg = ia.q_2.V(programmeLoader.programmesFrom(channel, 1, System.currentTimeMillis() + ThreadUtils.timeOffset));
                }
                // Programme that ends just before the current one starts
                Epg previous;
                if (epg != null) {
                    // Looking 1000 ms before the current start lands inside the previous
                    // programme; for a programme starting at 20:00:00 the query time is 19:59:59.
                    previous = ProgrammeLoader.programmeAt(playbackState.channel, epg.startTime - 1000, false);
                } else {
                    previous = null;
                }
                Show target;
                // With no earlier programme, the target falls back to a show two hours before a
                // base time; the base is the programme start, else the show's time, else the
                // offset-corrected now. For a 20:00 base the show is taken at 18:00.
                if (previous == null) {
                    long time;
                    if (epg != null) {
                        time = epg.startTime;
                    } else {
                        Show currentShow = playbackState.show;
                        if (currentShow != null) {
                            time = currentShow.getTime();
                        } else {
                            time = System.currentTimeMillis() + ThreadUtils.timeOffset;
                        }
                    }
                    target = ProgrammeLoader.showAt(time - StringUtils.hoursToMillis(2), playbackState.channel);
                } else {
                    target = new Show(previous);
                }
                // Starts the chosen show on the same channel and breadcrumb path, then forces a
                // HUD refresh so the display matches the new programme.
                PlayerActivity.startPlayback(playerActivity, 1, target, playbackState.channel, playbackState.bread, 1, 0L, false, 96);
                playerActivity.updateHud(true);
                return Unit.INSTANCE;
            }
            case 7: {
                // Searches channel names for all the given terms and streams each hit to the
                // collector, while a shared counter cancels stale searches.
                List listOfTerms = (List) this.first;
                ItemCollector gain = (ItemCollector) this.second;
                AtomicInteger requestCounter = SearchUtils.requestCounter;
                // Each search claims a new token; when another search increments the counter, this
                // token no longer matches and both loops stop early.
                int searchToken = requestCounter.incrementAndGet();
                // Sorted concurrent set of matched channels; it also skips channels already
                // matched when they show up in more than one group.
                ConcurrentSkipListSet known = new ConcurrentSkipListSet<>(NodeComparators.create(null));
                List availableChannels = EpgRepository.allChannels();
                AbstractCollection processed = new LinkedHashSet<>();
                for (Channel group : (List<Channel>) availableChannels) {
                    // A newer search has started; stop this one
                    if (searchToken != requestCounter.get()) {
                        break;
                    }
                    for (Channel2 channel : (List<Channel2>) EpgRepository.getProgramsForChannel(TaskScheduler.repository, group, false, 62)) {
                        if (!known.contains(channel)) {
                            if (searchToken != requestCounter.get()) {
                                break;
                            }
                            if (SearchUtils.matchesAll(channel.name, listOfTerms)) {
                                known.add(channel);
                                // The collector's offer result is read as a Boolean; false means
                                // no more results are wanted, so the whole action ends without the
                                // parallel pass.
                                if (!(Boolean) gain.offer(channel)) {
                                    return Unit.INSTANCE;
                                }
                            } else {
                                // Channels whose names do not match are kept in first-seen order,
                                // without duplicates, for the second pass below.
                                processed.add(channel);
                            }
                        }
                    }
                }
                List list = ia.q_2.q0(processed);
                // The second pass gets the matched set, the token and the terms, so it can skip
                // channels already offered and stop once a newer search starts.
                ChannelFilterFunction channelFilterFunction = new ChannelFilterFunction(known, searchToken, listOfTerms, gain);
                // The leftovers go to the scheduler's parallel helper together with the value 2
                // and the filter function built above.
                TaskScheduler.findFirstParallel(list, 2, channelFilterFunction);
                return Unit.INSTANCE;
            }
            case 8: {
                PlaylistConfig providerConfig = (PlaylistConfig) this.first;
                AccountDevicesMenu accountDevicesMenu = (AccountDevicesMenu) this.second;
                Activity activity = accountDevicesMenu.activity;
                // An enabled config shows a message for 5000 and nothing else; the device task is
                // considered only when it is not enabled.
                boolean enabled = providerConfig.enabled;
                String[] accountStrings = UnitLabels.labels;
                if (enabled) {
                    String message = BaseApplication.AppAccess.get()
                            .getString(appnovatica.tv.R.string.acc_can_no_buy_premium);
                    Closeables.hiddenString(6201932775424L, accountStrings);
                    UiUtils.showMessage(activity, message, 5000);
                } else {
                    SessionConfig config = AccountGate.config;
                    // A non-null store in the session config is the only path that starts the
                    // background DeviceTask; without it the user is told the device is not
                    // supported.
                    if (config.store != null) {
                        DeviceTask deviceTask = new DeviceTask(3, accountDevicesMenu);
                        Closeables.hiddenString(1181116006400L, accountStrings);
                        ThreadUtils.runAsync(new BackgroundTask(9, deviceTask));
                        return Unit.INSTANCE;
                    }
                    String message = BaseApplication.AppAccess.get()
                            .getString(appnovatica.tv.R.string.not_supported_by_device);
                    Closeables.hiddenString(6270652252160L, accountStrings);
                    UiUtils.showMessage(activity, message, null);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Rewrites stored EPG data for each channel in the map so that its times follow
                // the requested shift instead of the channel's own shift.
                HashMap overrides = (HashMap) this.first;
                Integer overrideMinutes = (Integer) this.second;
                for (Map.Entry entry : (Set<Map.Entry>) overrides.entrySet()) {
                    Channel2 base = (Channel2) entry.getKey();
                    int shift = ((Number) entry.getValue()).intValue();
                    EpgStore store = EpgHolder.store;
                    String channelKey = base.epgId;
                    // The queried window runs from one day before the channel's archive start to
                    // two days after the offset-corrected current time.
                    long start = base.getArchiveStart() - StringUtils.daysToMillis(1);
                    long now = System.currentTimeMillis() + ThreadUtils.timeOffset;
                    Iterable data = store.query(start, StringUtils.daysToMillis(2) + now, channelKey);
                    ArrayList shifted = new ArrayList<>(ia.k_2.H(data));
                    // Undo the channel's own shift and apply the requested one
                    for (Epg epg : (Iterable<Epg>) data) {
                        // The offset applied to each entry is minus the channel's own shift plus
                        // the requested one. If those convert to 60 and 30 minutes, entries move
                        // by -3,600,000 + 1,800,000 = -1,800,000 ms. A null conversion counts as
                        // 0.
                        Timeout ownShift = MiscUtils.toTimeout(shift);
                        long back = -(ownShift != null ? ownShift.millis : 0L);
                        Timeout requestedShift = MiscUtils.toTimeout(overrideMinutes);
                        long forward = requestedShift != null ? requestedShift.millis : 0L;
                        shifted.add(Epg.copyShifted(epg, null, new Timeout(back + forward), 1));
                    }
                    List shiftedList = ia.q_2.q0(shifted);
                    EpgStore targetStore = EpgHolder.store;
                    // Saves the shifted list under the channel's epgId with true and 16; it is
                    // built from freshly shifted copies, not the queried entries.
                    EpgStore.save(targetStore, base.epgId, shiftedList, true, 16);
                }
                long delayMs = Integer.valueOf(-1).longValue();
                // The cache-clear task is posted once, after all channels have been saved, and
                // delayMs of -1 sends it through post().
                CacheClearTask cacheClearTask = new CacheClearTask();
                if (delayMs <= 0) {
                    ((Handler) ThreadUtils.mainHandler.getValue()).post(cacheClearTask);
                } else {
                    ((Handler) ThreadUtils.mainHandler.getValue()).postDelayed(cacheClearTask, delayMs);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                MigrationRunner migrationRunner = (MigrationRunner) this.first;
                int[] argsPair = (int[]) this.second;
                ia.q_2.U(migrationRunner.migrations);
                // The third array element is the factor when there are at least three elements,
                // otherwise 0; a zero factor never triggers the reset because of the factor != 0
                // check.
                int factor = argsPair.length >= 3 ? argsPair[2] : 0;
                double lastStart = Checksums.compute(BaseApplication.AppAccess.get().getChecksumKey(), "pref");
                if (((int) Math.sqrt(factor * lastStart)) != (int) lastStart && factor != 0) {
                    TaskScheduler.reset();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                TaskDispatcher launcher = (TaskDispatcher) this.first;
                CurrentActivityHolder holder = (CurrentActivityHolder) this.second;
                // The only branch whose result is not Unit: it returns a tracker built from the
                // dispatcher and the activity holder.
                return new ActivityTracker(launcher, holder);
            }
            case 12: {
                StudioActivity studioActivity = (StudioActivity) this.first;
                ChannelVideoView channelVideoView = (ChannelVideoView) this.second;
                // Removes the video pane from the activity, passing false as the second argument.
                studioActivity.removePane(channelVideoView, false);
                return Unit.INSTANCE;
            }
            case 13: {
                VodPlayController vodPlayController = (VodPlayController) this.first;
                VodPlayController.PlayerViews playerViews = (VodPlayController.PlayerViews) this.second;
                // Clears the dragging flag before seeking, so updates no longer treat the bar as
                // held by the user.
                vodPlayController.dragging = false;
                float position = playerViews.seekBar.getPosition();
                // The bar position is a fraction of the length; 0.25 on a 3,600,000 ms item seeks
                // to 900,000 ms. Nothing is sent when no player is attached.
                long seekPosition = (long) (position * vodPlayController.info.durationMs);
                d5.e_2 player = vodPlayController.player;
                if (player != null) {
                    player.p(seekPosition);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                LauncherPanel.ItemOverride override = (LauncherPanel.ItemOverride) this.first;
                ChannelSortDialog dialog = (ChannelSortDialog) this.second;
                // The override is marked enabled before the dialog is updated and redrawn, so both
                // of those see the new state.
                override.enabled = Boolean.TRUE;
                dialog.update(override);
                dialog.refresh();
                return Unit.INSTANCE;
            }
            case 15: {
                // Reads one JSON object into a NamedItem and adds it to the VOD tree as a single
                // movie, or as a series with its seasons and episodes.
                JsonReader reader = (JsonReader) this.first;
                FolderBuilder builder = (FolderBuilder) this.second;
                FolderBuilder.NamedItem item = new FolderBuilder.NamedItem();
                // The title starts as an empty string, so an object with no title field fails the
                // blank check below and adds nothing.
                item.title = "";
                JsonReaders.readObject(reader, new JsonFieldHandler(builder, reader, item, 3));
                if (StringUtils.nullIfBlank(item.title) != null) {
                    PlaylistStore.PlaylistEntry playlistEntry = builder.source;
                    VodNode root;
                    // Items with direct sources go under the root folder, tvShow items under the
                    // show folder, and all others under the series folder.
                    if (item.sources != null) {
                        root = builder.rootFolder;
                    } else if (item.tvShow) {
                        root = builder.showFolder;
                    } else {
                        root = builder.seriesFolder;
                    }
                    String group = item.group;
                    if (group == null) {
                        // Items with no group are filed under the localized default group name.
                        group = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.by_default);
                    }
                    VodNode groupNode = null;
                    // Reuses an existing group of the same title under the chosen root; only a
                    // missing group is created, together with the item's group image and
                    // background.
                    for (VodNode candidate : root.children) {
                        if (Intrinsics.areEqual(candidate.info.title, group)) {
                            groupNode = candidate;
                            break;
                        }
                    }
                    if (groupNode == null) {
                        groupNode = new VodNode(root, NodeType.Group);
                        groupNode.setTitle(group);
                        groupNode.info.image = item.groupImage;
                        groupNode.background = item.groupBackground;
                        root.children.add(groupNode);
                    }
                    CopyOnWriteArrayList<VodNode> children = groupNode.children;
                    FolderBuilder.MovieInfo movieInfo = item.info;
                    boolean adult;
                    if (movieInfo != null) {
                        adult = Intrinsics.areEqual(movieInfo.adult, Boolean.TRUE);
                    } else {
                        adult = false;
                    }
                    // An item with neither sources nor seasons adds nothing below the group,
                    // though a newly created group stays in the tree.
                    if (item.sources != null) {
                        VodNode showNode = new VodNode(groupNode, NodeType.Show);
                        showNode.adult = adult;
                        showNode.setTitle(item.title);
                        showNode.sources = FolderBuilder.buildSources(item.sources, playlistEntry);
                        builder.applyInfo(showNode, item.info, null, null);
                        FolderBuilder.applyExtras(showNode, item.year, item.rating, item.genre, item.country);
                        String authUrl = item.authUrl;
                        if (authUrl != null) {
                            // The auth URL and subtitle file are stored as extras only when
                            // present, under the keys "lz-at-ur" and "sfl".
                            showNode.putExtra("lz-at-ur", authUrl);
                        }
                        String subtitles = item.subtitles;
                        if (subtitles != null) {
                            showNode.putExtra("sfl", subtitles);
                        }
                        children.add(showNode);
                    } else if (item.seasons != null) {
                        VodNode seriesNode = new VodNode(groupNode, NodeType.Group);
                        seriesNode.adult = adult;
                        seriesNode.setTitle(item.title);
                        builder.applyInfo(seriesNode, item.info, null, null);
                        children.add(seriesNode);
                        for (Object seasonObj : (List) item.seasons) {
                            FolderBuilder.InfoHolder season = (FolderBuilder.InfoHolder) seasonObj;
                            // The adult flag only ever turns on: once a season or episode is
                            // flagged, every later season and episode of this series is flagged
                            // too, even if not flagged itself.
                            if (!adult) {
                                FolderBuilder.MovieInfo seasonInfo = season.info;
                                if (seasonInfo != null ? Intrinsics.areEqual(seasonInfo.adult, Boolean.TRUE) : false) {
                                    adult = true;
                                }
                            }
                            VodNode seasonNode = new VodNode(seriesNode, NodeType.Group);
                            seasonNode.adult = adult;
                            // Season nodes are named with the localized "season" label, a space
                            // and the season number.
                            seasonNode.setTitle(BaseApplication.AppAccess.get()
                                    .getString(appnovatica.tv.R.string.player_episode_details_season) + " " + season.season);
                            // Season info falls back to the series info, and episode info falls
                            // back to season then series info, through the extra applyInfo
                            // arguments.
                            builder.applyInfo(seasonNode, season.info, item.info, null);
                            seriesNode.children.add(seasonNode);
                            for (Object episodeObj : (List) season.episodes) {
                                FolderBuilder.SourceInfo episode = (FolderBuilder.SourceInfo) episodeObj;
                                if (!adult) {
                                    FolderBuilder.MovieInfo episodeInfo = episode.info;
                                    if (episodeInfo != null ? Intrinsics.areEqual(episodeInfo.adult, Boolean.TRUE) : false) {
                                        adult = true;
                                    }
                                }
                                VodNode episodeNode = new VodNode(seasonNode, NodeType.Show);
                                episodeNode.adult = adult;
                                // Episodes carry the series title; the episode's own title goes
                                // into the subtitle field, next to its season and episode numbers.
                                episodeNode.setTitle(seriesNode.info.title);
                                Epg episodeEpg = episodeNode.info;
                                episodeEpg.season = season.season;
                                episodeEpg.episode = episode.episode;
                                episodeEpg.subtitle = episode.title;
                                episodeEpg.description = episode.description;
                                episodeNode.sources = FolderBuilder.buildSources(episode.sources, playlistEntry);
                                builder.applyInfo(episodeNode, episode.info, season.info, item.info);
                                FolderBuilder.applyExtras(episodeNode, episode.year, episode.rating, episode.genre, episode.country);
                                String authUrl = episode.authUrl;
                                if (authUrl != null) {
                                    episodeNode.putExtra("lz-at-ur", authUrl);
                                }
                                String subtitles = episode.subtitles;
                                if (subtitles != null) {
                                    episodeNode.putExtra("sfl", subtitles);
                                }
                                seasonNode.children.add(episodeNode);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 16:
                ((Function1) this.first).invoke((Channel) this.second);
                return Unit.INSTANCE;
            case 17: {
                BasePlayer player = (BasePlayer) this.first;
                PlaybackSetup playbackSetup = (PlaybackSetup) this.second;
                PlaybackState state = player.state;
                // Resolves the stream URL for the current position; when none exists, nothing is
                // started.
                long valueMs = state.getPosition();
                String transcodeUrl = state.urlAt(valueMs);
                if (transcodeUrl != null) {
                    long delayMs = Integer.valueOf(-1).longValue();
                    // Restarts from the same position on the resolved URL with the given setup,
                    // posted to the main thread because delayMs is -1.
                    PlaybackStarter playbackStarter = new PlaybackStarter(player, transcodeUrl, valueMs, playbackSetup);
                    if (delayMs <= 0) {
                        ((Handler) ThreadUtils.mainHandler.getValue()).post(playbackStarter);
                    } else {
                        ((Handler) ThreadUtils.mainHandler.getValue()).postDelayed(playbackStarter, delayMs);
                    }
                }
                return Unit.INSTANCE;
            }
            case 18: {
                BaseProvider baseProvider = (BaseProvider) this.first;
                Activity context = (Activity) this.second;
                PlaylistStore.PlaylistEntry entry = baseProvider.account;
                // Opens the provider dialog for this provider's account on the given activity,
                // with 14 as the last argument.
                new ApplyProviderDialog(entry, null, null, 14).onShow(context);
                return Unit.INSTANCE;
            }
            case 19:
                // Hands the cache entry and the restart task to SourceCache to reset its
                // timestamps.
                SourceCache.resetTimestamps((SourceCache.CacheEntry) this.first, (RestartAndShowTask) this.second);
                return Unit.INSTANCE;
            case 20: {
                Show show = (Show) this.first;
                HudUpdateTask hudUpdateTask = (HudUpdateTask) this.second;
                // Looks up the programme at the middle of the span ending at the show's position;
                // a position of 10,000,000 with a span of 600,000 gives 9,700,000.
                long time = show.getPosition() - show.getSpan() / 2;
                PlaybackState playbackState = hudUpdateTask.state;
                PlayerActivity playerActivity = hudUpdateTask.activity;
                Epg epg = ProgrammeLoader.programmeAt(playbackState.channel, time, true);
                // With no programme at that time, a show is built at the position and scheduled
                // instead, so the HUD task still receives something to display.
                if (epg == null) {
                    Show nearestShow = ProviderLauncher.createShow(show.getPosition(), playbackState.channel);
                    PlayerTaskQueue.schedule(playerActivity.gestureHandler, new ShowTask(hudUpdateTask, 22, nearestShow));
                    return Unit.INSTANCE;
                }
                PlayerTaskQueue.schedule(playerActivity.gestureHandler, new DispatchTask(epg, 22, hudUpdateTask));
                return Unit.INSTANCE;
            }
            case 21: {
                ChannelPickerDialog dialog = (ChannelPickerDialog) this.first;
                Lazy categoryFilter = (Lazy) this.second;
                // Loads the group's channels, keeps those allowed by the lazy category filter, and
                // unmarks each marked one before rebuilding the picker.
                Iterable groupChannels = EpgRepository.getProgramsForChannel(TaskScheduler.repository, dialog.group, false, 50);
                ArrayList channels = new ArrayList<>();
                for (Object element : groupChannels) {
                    Channel2 channel = (Channel2) element;
                    // An empty filter accepts every channel
                    if (((int[]) categoryFilter.getValue()).length == 0
                            || ia.i.j0((int[]) categoryFilter.getValue(), channel.groupId)) {
                        channels.add(element);
                    }
                }
                ArrayList infos = new ArrayList<>(ia.k_2.H(channels));
                for (int index = 0; index < channels.size(); index++) {
                    infos.add(((Channel2) channels.get(index)).settings());
                }
                for (int index = 0; index < infos.size(); index++) {
                    ChannelInfo channelInfo = (ChannelInfo) infos.get(index);
                    // Only channels that were marked are changed, and each change asks the cache
                    // for a throttled persist.
                    if (Intrinsics.areEqual(channelInfo.marked, Boolean.TRUE)) {
                        channelInfo.marked = Boolean.FALSE;
                        ChannelCache channelCache = TaskScheduler.channelCache;
                        channelCache.persistThrottle.request();
                    }
                }
                // A new picker is created for the same activity, group and listener so it shows
                // the cleared marks.
                new ChannelPickerDialog(dialog.activity, dialog.group, null, dialog.listener, null, 32);
                return Unit.INSTANCE;
            }
            case 22: {
                PlainVodFragment.ScreenViews screenViews = (PlainVodFragment.ScreenViews) this.first;
                VodNode vodNode = (VodNode) this.second;
                long delayMs = Integer.valueOf(-1).longValue();
                // Posts the poster update for the node to the main thread; delayMs of -1 selects
                // post().
                PosterRunnable posterRunnable = new PosterRunnable(screenViews, vodNode);
                if (delayMs <= 0) {
                    ((Handler) ThreadUtils.mainHandler.getValue()).post(posterRunnable);
                } else {
                    ((Handler) ThreadUtils.mainHandler.getValue()).postDelayed(posterRunnable, delayMs);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                // Walks the storage roots for matching files and posts the results to the UI
                // thread as (name, null, file) triples.
                DelayedProgressDialog infoProvider = (DelayedProgressDialog) this.first;
                PlaylistFileProvider fileProvider = (PlaylistFileProvider) this.second;
                ArrayList files = new ArrayList<>();
                List roots = StorageRoots.list();
                LinkedList queue = new LinkedList<>(roots);
                ArrayList matches = new ArrayList<>();
                Set seenPaths = new LinkedHashSet<>();
                // Breadth-first walk over the storage roots, skipping hidden folders
                while (true) {
                    File dir = (File) queue.poll();
                    if (dir == null) {
                        break;
                    }
                    // The set of visited paths stops a folder from being listed twice, for example
                    // when two roots overlap.
                    if (!seenPaths.contains(dir.getPath())) {
                        seenPaths.add(dir.getPath());
                        try {
                            File[] contents = dir.listFiles();
                            // listFiles returns null for unreadable or missing folders, so an
                            // empty array is used and the walk goes on.
                            if (contents == null) {
                                contents = new File[0];
                            }
                            for (File child : contents) {
                                if (child.isDirectory()) {
                                    if (!db.k_2.a0(child.getName(), ".", false)) {
                                        queue.addLast(child);
                                    }
                                } else if (child.isFile()) {
                                    Closeables.hiddenString(112437948841984L, strings);
                                    String name = child.getName();
                                    Closeables.hiddenString(112450833743872L, strings);
                                    // Only plain files whose names pass the check against the
                                    // decoded string are collected; the check is called with true
                                    // as its last argument.
                                    if (db.l_2.c0(name, Closeables.hiddenString(112506668318720L, strings), true)) {
                                        matches.add(child);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ThreadUtils.logError(e, null);
                        }
                    }
                }
                for (int index = 0; index < matches.size(); index++) {
                    File file = (File) matches.get(index);
                    files.add(new Triple(file.getName(), null, file));
                }
                long delayMs = Integer.valueOf(-1).longValue();
                // The scan task gets the progress dialog, the file provider and the collected
                // triples, and runs through post() since delayMs is -1.
                ScanDownloadsTask scanDownloadsTask = new ScanDownloadsTask(infoProvider, fileProvider, files);
                if (delayMs <= 0) {
                    ((Handler) ThreadUtils.mainHandler.getValue()).post(scanDownloadsTask);
                } else {
                    ((Handler) ThreadUtils.mainHandler.getValue()).postDelayed(scanDownloadsTask, delayMs);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Activity context = (Activity) this.first;
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.second;
                // Building the settings menu with the activity and account is the whole action;
                // the menu object is not kept.
                new ProviderSettingsMenu(context, entry);
                return Unit.INSTANCE;
            }
            default: {
                // Sends a request whose single map parameter holds the captured string, and routes
                // its outcome to handlers built around a MenuAction for the provider menu.
                String value = (String) this.first;
                ProviderMenu menu = (ProviderMenu) this.second;
                new RequestRunner();
                MenuAction menuAction = new MenuAction(14, menu);
                Closeables.hiddenString(138959371894784L, strings);
                Closeables.hiddenString(138980846731264L, strings);
                // The request takes two decoded strings and a one-entry map pairing a decoded key
                // with the captured value; the result handler and dispatcher both wrap the same
                // MenuAction.
                RequestRunner.execute(new i7.c_2(Closeables.hiddenString(138993731633152L, strings), Closeables.hiddenString(139032386338816L, strings),
                        Collections.singletonMap(Closeables.hiddenString(139053861175296L, strings), value), 4), new ResultHandler(5, menuAction),
                        new TaskDispatcher(6, menuAction));
                return Unit.INSTANCE;
            }
        }
    }
}
