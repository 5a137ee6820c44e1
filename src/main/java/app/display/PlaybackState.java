/*
 * Holds the state of one player session and decides when a new source must be built. playMode 0 is
 * live and 1 is timeshift; channel, show, bread, shift and flags describe what plays. Several
 * fields are aliases of others (bread and breadcrumb, channel and source, activity with player and
 * screen, surfaces with surfaceHolder), set together by the constructor and updateSource.
 * restoreFromIntent fills the fields from the launching Intent and calls updateSource, whose
 * loadState countdown makes the following call report a change. PlayerLauncher covers the launch
 * path itself: parental unlock, the expired-subscription sheet, and posting or scheduling the
 * start.
 */
package app.display;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import appnovatica.tv.R;

import app.lang.Lazy;
import app.lang.Pair;
import app.channels.AppInitializer;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.PlaybackEvents;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.core2.NetworkUtils;
import app.core2.LockedCache;
import app.core2.Timeout;
import app.epg2.Epg;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.ranges.MathUtils;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.tasks.SubtitleStackView;
import app.tasks.UiActionTask;
import app.tasks2.BottomSheet;
import app.tasks2.MultiTask2;
import app.tasks2.PlayerActionSupplier;
import app.ui.Bread;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import subtitle.SubtitleInfo;

import v4.SubtitleView2;

public final class PlaybackState extends playback.PlaybackSession {
    /**
     * 0 for live, 1 for timeshift; isLive, isTimeshift, formatTime and getPosition branch on it.
     */
    public int playMode;
    public Show show;
    public Bread bread;
    /**
     * Start offset in milliseconds; restoreFromIntent converts the Intent's shift extra from
     * seconds.
     */
    public long shiftMillis;
    /**
     * When bit 4 is set, leaving a live channel does not record previousPair.
     */
    public int flags;
    /**
     * Offset-adjusted clock time of the last updateSource call. Re-requesting the same timeshift
     * show within one second of it counts as a change.
     */
    public long lastChangeMillis;
    /**
     * The live channel and breadcrumb left behind on the last switch to a different channel.
     */
    public Pair<Channel2, Bread> previousPair;
    /**
     * Countdown of 3, 2, 1, 0 driven by restoreFromIntent and updateSource. While it is 2,
     * updateSource reports a change even for the same source.
     */
    public int loadState;
    /**
     * Cleared on each updateSource; while it is null, needsReload returns true for a live session.
     */
    public Show nextShow;
    public DisplayModeSwitcher.CachedSelection archiveCallback;
    public boolean finished;
    public Integer pendingId;
    public PlayerLayerOverlayView.Listener overlayListener;
    public boolean ended;
    public boolean paused;
    /**
     * Track selections, reset to 0 on each updateSource.
     */
    public int subtitleTrack;
    public int audioTrack;
    public int videoTrack;
    public SubtitleInfo trackInfo;
    /**
     * Cleared on each updateSource. While it is null, getPosition reports 0 in live mode and
     * isSeekable is false.
     */
    public BasePlayer.PositionInfo positionInfo;
    public final PlayerActivity activity;
    public Channel2 channel;
    /**
     * Replaced, using the new show's programme, only when updateSource reports a change; it starts
     * with a null programme.
     */
    public ReminderScheduler mediaSource;
    public double speed = 1.0;
    public List<? extends Show> playlist = EmptyLists.INSTANCE;
    /**
     * Built on first use by PlayerActionSupplier; updateSource casts its value to PlayerSurfaces.
     */
    public final Lazy surfaceHolder = new Lazy(new PlayerActionSupplier(2, this));
    /** The same surfaces, as the update tasks and engines name them. */
    public final Lazy surfaces = surfaceHolder;
    /**
     * Minutes without user activity after which this session stops; null uses the auto-stop
     * setting.
     */
    public Integer autoShutdownSeconds;
    /** Set while the screen lock is on: back and the keys are refused. */
    public boolean locked;
    /** The breadcrumb, under the name that the player menu's actions read. */
    public Bread breadcrumb;
    /** The channel that this playback plays, as the channel list's current one is set from it. */
    public Channel2 source;
    /** The player activity, under the name that the channel menu and the source keys use. */
    public final PlayerActivity player;
    /**
     * A third alias of the activity, set from the same constructor argument as activity and
     * player.
     */
    public final PlayerActivity screen;
    /** The channel's settings, under the names that the menu's zoom and track actions use. */
    public final PlaybackState channels = this;
    public final PlaybackState channelCache = this;

    /** The playing channel's stored settings (tracks, zoom, position). */
    public final app.channels.ChannelInfo current() {
        return this.channel.settings();
    }

    public final app.channels.ChannelInfo getInfo() {
        return current();
    }

    /**
     * Starts live (playMode 0) on the given channel with loadState 0, so the first updateSource
     * compares fields normally.
     */
    public PlaybackState(PlayerActivity activity, Channel2 channel) {
        super(activity);
        this.activity = activity;
        this.player = activity;
        this.screen = activity;
        this.source = channel;
        this.channel = channel;
        this.mediaSource = new ReminderScheduler(null);
    }

    public final PlayerActivity getActivity() {
        return this.activity;
    }

    public final Channel2 getChannel() {
        return this.channel;
    }

    /**
     * In timeshift the value is the show's duration rather than a player reading, or 0 without a
     * show. Live takes the last positionInfo, or 0 when none is set.
     */
    public final long getPosition() {
        if (this.playMode == 1) {
            Show show = this.show;
            if (show != null) {
                return show.getDurationMillis();
            }
            return 0L;
        }
        BasePlayer.PositionInfo positionInfo = this.positionInfo;
        if (positionInfo != null) {
            return positionInfo.position;
        }
        return 0L;
    }

    /** formatTime under the name that the stream loader calls: the address at the shift. */
    public final String resolve(long shiftMillis) {
        return formatTime(shiftMillis);
    }

    /** formatTime under the name that the transcoding restart calls: the address at the position. */
    public final String urlAt(long positionMillis) {
        return formatTime(positionMillis);
    }

    /**
     * Both modes ask the channel's PlaylistStore session and return null without one. Timeshift
     * passes the offset as whole seconds, so 90500 ms becomes 90; live ignores the argument and
     * asks for the channel's title.
     */
    public final String formatTime(long j) {
        if (this.playMode == 1) {
            PlaylistStore playlistRegistry = PlaylistStore.INSTANCE;
            BaseProvider session = PlaylistStore.getSession(this.channel);
            if (session != null) {
                return session.getLabel(this.channel, this.show, (int) (j / 1000L));
            }
        } else {
            PlaylistStore playlistRegistry2 = PlaylistStore.INSTANCE;
            BaseProvider session2 = PlaylistStore.getSession(this.channel);
            if (session2 != null) {
                return session2.getTitle(this.channel);
            }
        }
        return null;
    }

    public final boolean isTimeshift() {
        return this.playMode == 1;
    }

    public final boolean isLive() {
        return this.playMode == 0;
    }

    /**
     * Channels can be switched from the picture-in-picture buttons only while the player is live
     * and the screen is not locked.
     */
    public final boolean canSwitchChannels() {
        return isLive() && !this.locked;
    }

    /**
     * True only for a live session on a channel without archive, once a position has been
     * reported.
     */
    public final boolean isSeekable() {
        return this.playMode == 0 && !this.channel.hasArchive && this.positionInfo != null;
    }

    /**
     * Returns true for a live session when show or nextShow is missing, when the show's end (start
     * plus duration) has passed, when the show is live and tick % 10 == 9, or when nextShow is
     * live and tick % 100 == 29. Tick 19 with a running live show gives true; tick 23 with both
     * shows running gives false. Non-live sessions always get false.
     */
    public final boolean needsReload(long tick) {
        if (isLive()) {
            Show current = this.show;
            if (current != null && this.nextShow != null) {
                Lazy logger = NetworkUtils.sharedLogger;
                long start = current.getStartMillis();
                if (current.getDurationMillis() + start >= System.currentTimeMillis() + NetworkUtils.lastErrorTime
                        && (!current.isLive() || tick % 10 != 9L)) {
                    Show next = this.nextShow;
                    if (next == null || !next.isLive() || tick % 100 != 29L) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Hands the key to the activity's PlayerKeyHandler with a null second argument and returns its
     * answer.
     */
    public final boolean handleKey(PlayerKeys key) {
        PlayerKeyHandler keyHandler = this.activity.keyHandler;
        if (keyHandler == null) {
            keyHandler = null;
        }
        return keyHandler.executeAction(key, null);
    }

    /**
     * Applies a new source and returns whether it differs enough to need a new ReminderScheduler,
     * a cleared trackInfo and recycled player views. Per-source state (nextShow, position, tracks,
     * playlist, overlayListener, finished) is reset on every call, changed or not.
     */
    public final boolean updateSource(int playMode, Channel2 channel2, Show show, Bread bread, int flags, long shiftMillis) {
        // isLive here reads the old mode, before playMode is reassigned below. Leaving a live
        // channel for another one records it, unless flags has bit 4.
        if (isLive() && !this.channel.equals(channel2) && (flags & 4) != 4) {
            Channel2 prevChannel = this.channel;
            Bread prevBread = this.bread;
            this.previousPair = new Pair<>(prevChannel, prevBread);
            // Kept beyond this screen, so the last-channel key works after the player reopens.
            studio.daldefen.ottnavigator.StudioCache.lastChannelRef = new java.lang.ref.WeakReference<>(prevChannel);
        }
        boolean changed;
        // Unchanged means the same mode and channel and, for timeshift, an equal show with the
        // same startSec. A loadState of 2 forces changed.
        if (this.loadState != 2 && playMode == this.playMode
                && (playMode == 1
                        ? channel2.equals(this.channel) && show != null && show.equals(this.show) && (long) show.startSec == this.show.startSec
                        : channel2.equals(this.channel))) {
            changed = false;
        } else {
            changed = true;
        }
        // Steps loadState down one per call: 3 becomes 2, 2 becomes 1, 1 becomes 0; 0 stays 0.
        // restoreFromIntent sets 3 after setting the fields, so its own call (in onCreate, before
        // the views exist) sees them unchanged, and the next one, the player's start, is forced.
        int state = this.loadState;
        if (state != 1) {
            if (state != 2) {
                if (state == 3) {
                    this.loadState = 2;
                }
            } else {
                this.loadState = 1;
            }
        } else {
            this.loadState = 0;
        }
        // Re-requesting the same timeshift show replaces the result above by time alone. 400 ms
        // after the last change it counts as changed, 5 s after as unchanged, even when loadState
        // was 2.
        if (playMode == 1 && this.playMode == 1 && channel2.equals(this.channel) && show != null && show.equals(this.show) && (long) show.startSec == this.show.startSec) {
            Lazy logger = NetworkUtils.sharedLogger;
            changed = System.currentTimeMillis() + NetworkUtils.lastErrorTime - this.lastChangeMillis < 1000L;
        }
        // A null bread keeps the current one only when the channel stays the same; on a channel
        // switch the new bread stays null.
        Bread resolvedBread = bread == null && channel2.equals(this.channel) ? this.bread : bread;
        this.playMode = playMode;
        this.channel = channel2;
        this.show = show;
        this.nextShow = null;
        this.shiftMillis = shiftMillis;
        this.bread = resolvedBread;
        this.breadcrumb = resolvedBread;
        this.source = channel2;
        this.flags = flags;
        Lazy logger2 = NetworkUtils.sharedLogger;
        // Read by the next call's one-second test.
        this.lastChangeMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        this.finished = false;
        this.overlayListener = null;
        this.playlist = EmptyLists.INSTANCE;
        this.subtitleTrack = 0;
        this.audioTrack = 0;
        this.videoTrack = 0;
        this.positionInfo = null;
        // Only a changed source gets a fresh ReminderScheduler (with a null programme when show is
        // null) and recycles the SubtitleStackView obtained from PlayerSurfaces.
        if (changed) {
            this.mediaSource = new ReminderScheduler(show != null ? show.toProgramme() : null);
            this.trackInfo = null;
            ((PlayerSurfaces) this.surfaceHolder.getValue()).getPlayer().recycleAll();
        }
        return changed;
    }

    /**
     * Returns false when no channel is passed and the Intent's channel extra matches none;
     * loadState is then left at 3 and the other fields are untouched. Otherwise it reads show,
     * bread, mode, shift and flags from the extras and applies them through updateSource.
     */
    public final boolean restoreFromIntent(Intent intent, Channel2 channel2) {
        this.loadState = 3;
        Channel2 resolved;
        if (channel2 == null) {
            TaskScheduler.INSTANCE.getClass();
            resolved = EpgRepository.findProgramById(TaskScheduler.channelSource, intent.getStringExtra("channel"));
            if (resolved == null) {
                return false;
            }
        } else {
            resolved = channel2;
        }
        this.channel = resolved;
        this.show = (Show) intent.getSerializableExtra("show");
        this.nextShow = null;
        this.bread = (Bread) intent.getParcelableExtra("bread");
        // A mode extra of true means live (0) and false means timeshift (1). Without the extra, a
        // missing show means live.
        Boolean liveExtra = (Boolean) intent.getSerializableExtra("mode");
        this.playMode = (liveExtra == null ? this.show == null : liveExtra.booleanValue()) ? 0 : 1;
        // shift arrives in seconds, so an extra of 30 gives 30000 ms.
        long shift = intent.getIntExtra("shift", 0) * 1000L;
        int flags = intent.getIntExtra("flags", 0);
        // The fields already equal the arguments, so this call finds no change (loadState 3 is not
        // 2), records no previousPair, and steps loadState to 2.
        updateSource(this.playMode, this.channel, this.show, this.bread, flags, shift);
        return true;
    }

    /**
     * A live session without a show uses the repository's current programme for the channel. A
     * non-live show returns its epg, looked up by start time through ProgrammeLoader and stored
     * into both epg and source on first use. A live show gives its toProgramme only when
     * alwaysCall is true; otherwise, and with no show at all, the result is null.
     */
    public final Epg getCurrentEvent(boolean alwaysCall) {
        Show current = this.show;
        Channel2 channel2 = this.channel;
        if (isLive() && current == null) {
            TaskScheduler.INSTANCE.getClass();
            current = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, this.channel, false, 0L, 4);
        }
        if (current != null && !current.isLive()) {
            Epg event = current.epg;
            if (event == null) {
                TaskScheduler.INSTANCE.getClass();
                ProgrammeLoader loader = TaskScheduler.cache;
                long start = current.getStartMillis();
                loader.getClass();
                event = ProgrammeLoader.findProgramme(start, channel2);
                current.epg = event;
                current.source = event;
            }
            return event;
        }
        if (alwaysCall && current != null) {
            return current.toProgramme();
        }
        return null;
    }

    /** PlayerLauncher under the name that the search results' play action calls. */
    public static final class Companion {
        public static void launch(Activity activity, int flags, Channel2 channel2, Show show, Bread bread, long shift, Map bundle, boolean skipCheck, boolean retryMode, int launchMode) {
            PlayerLauncher.launch(activity, flags, channel2, show, bread, shift, bundle, skipCheck, retryMode, launchMode);
        }
    }

    public static final class PlayerLauncher {
        /**
         * launchMode bits reset arguments: 8 drops show, 32 zeroes shift, 64 drops bundle, 128 and
         * 256 clear skipCheck and retryMode, and 512 makes startFlag 0 instead of 1. For example,
         * launchMode 96 (32 + 64) keeps the show but clears shift and bundle.
         */
        public static void launch(Activity activity, int flags, Channel2 channel2, Show show, Bread bread, long shift, Map bundle, boolean skipCheck, boolean retryMode, int launchMode) {
            String codec = null;
            if ((launchMode & 8) != 0) {
                show = null;
            }
            if ((launchMode & 32) != 0) {
                shift = 0L;
            }
            if ((launchMode & 64) != 0) {
                bundle = null;
            }
            if ((launchMode & 128) != 0) {
                skipCheck = false;
            }
            if ((launchMode & 256) != 0) {
                retryMode = false;
            }
            int startFlag;
            if ((launchMode & 512) != 0) {
                startFlag = 0;
            } else {
                startFlag = 1;
            }
            // A null or finishing activity makes the call do nothing.
            if (activity != null && !activity.isFinishing()) {
                Lazy logger = NetworkUtils.sharedLogger;
                // External channels go through the parental unlock and resume in
                // PlayerLaunchAction with the same arguments.
                if (channel2.isExternal()) {
                    ParentalLock.requestUnlock(activity, 1, true, new PlayerLaunchAction(activity, flags, channel2, show, bread, shift, bundle, skipCheck, retryMode));
                    return;
                }
                // Subscription check, skipped in retry mode. If the provider account's expiresAt,
                // in epoch seconds, lies in the range MathUtils.range builds from half of now to
                // now, an expiry sheet is shown instead. Now at 1,700,000,000 s gives 850,000,000
                // to 1,700,000,000, so an expiry one hour ago matches and a future one does not.
                if (!retryMode) {
                    BaseProvider adapter = PlaylistStore.getSession(channel2);
                    if (adapter != null) {
                        Integer validUntil = adapter.defaultAccount().expiresAt;
                        if (validUntil != null) {
                            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                            long millisPerSecond = 1000;
                            if (MathUtils.range((int) (now / millisPerSecond) / 2, (int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / millisPerSecond))
                                    .contains(validUntil)) {
                                BaseApplication app = BaseApplication.instance;
                                String title = BaseApplication.AppAccess.get().getString(R.string.provider_reports_sub_expired);
                                BottomSheet sheet = new BottomSheet(6, title, null);
                                BottomSheet.addSubtitle(sheet, BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_resource), null, 2);
                                String ignoreLabel = BaseApplication.AppAccess.get().getString(R.string.btn_ignore);
                                // Twenty seconds (20000 ms) for the Ignore item's Timeout; Ignore
                                // carries PlayerLaunchDefault with the launch arguments.
                                long timeout = (long) (Integer.valueOf(20).doubleValue() * 1000L);
                                BottomSheet.addItem(sheet, ignoreLabel, null, null, false, false, null, null, null, null, null, null, false, null, new Timeout(timeout), false,
                                        new PlayerLaunchDefault(activity, flags, channel2, show, bread, shift, bundle, skipCheck), 49150);
                                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.reload_data), null, null, false, false, null, null, null, null, null, null, false, null, null, false,
                                        new MultiTask2(adapter, 18, activity), 65534);
                                sheet.show(activity);
                                return;
                            }
                        }
                    }
                }
                // Listeners hear of the start with the breadcrumb's cover, or the channel's
                // category when there is none, before either start path.
                CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                Channel resolvedCover = bread.resolveCover();
                PlaybackEvents.notifyPlayStart(channel2, resolvedCover == null ? channel2.category : resolvedCover, show);
                // falls through to the direct start when the channel type needs no delayed launch
                direct:
                {
                    // Without an ext attribute, and unless the channel type is 4 while parental
                    // control is off, the start may be posted as DelayedPlayerLaunch. Other
                    // channels take the direct path below.
                    if (channel2.getAttribute("ext") == null) {
                        if (!Settings2.parentalEnabled.get(true)) {
                            TaskScheduler.INSTANCE.getClass();
                            TaskScheduler.loader.getClass();
                            if (AppInitializer.resolveChannelType(channel2) == 4) {
                                break direct;
                            }
                        }
                        Settings2.themeSettings.getClass();
                        Map codecSettings = Settings2.ThemeSetting.getAll();
                        // The codec key comes from the active playlist entry's cdc attribute and
                        // stays null when there is no entry or no attributes. It selects a Pair
                        // from the theme settings.
                        PlaylistStore.PlaylistEntry item = PlaylistStore.findActiveItem(channel2);
                        if (item != null) {
                            LockedCache<String, String> params = item.attributes;
                            if (params != null) {
                                codec = params.get("cdc");
                            }
                        }
                        Pair pair = (Pair) codecSettings.get(codec);
                        // The delayed launch is skipped when that Pair's first value is 4 or the
                        // schedule option is 4; both cases reach the direct path.
                        if ((pair == null || ((Number) pair.first).intValue() != 4) && Settings2.scheduleOption.getInt() != 4) {
                            // delay is -1, so the immediate post branch is the one taken.
                            long delay = Integer.valueOf(-1).longValue();
                            DelayedPlayerLaunch task = new DelayedPlayerLaunch(activity, flags, channel2, show, bread, shift, startFlag, bundle, skipCheck);
                            if (delay <= 0L) {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
                                return;
                            }
                            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
                            return;
                        }
                    }
                }
                // Live is chosen from flags here, with 0 meaning live. skipCheck finishes the
                // launching activity after scheduling.
                boolean liveMode = flags == 0;
                TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new StreamUrlResolver(show, channel2, liveMode, activity));
                if (skipCheck) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * The seek-progress views of the player screen: the bar, its background holder (absent in
     * some layouts) and the fast-forward mark. The key handler shows and hides them together.
     */
    public abstract static class SurfaceHolder {
        public final android.view.View exoProgress;
        public final android.view.View bgHolder;
        public final android.view.View exoForward;

        /**
         * findViewById returns null for a view absent from the layout, so any of the three may be
         * null.
         */
        public SurfaceHolder(Activity activity) {
            this.exoProgress = activity.findViewById(R.id.exo_progress);
            this.bgHolder = activity.findViewById(R.id.bg_holder);
            this.exoForward = activity.findViewById(R.id.exo_ffwd);
        }

        public final android.view.View getExoForward() {
            return exoForward;
        }
    }

    /**
     * Owns the video surfaces in the player_surface_holder container. The container holds the
     * views and these references are weak, so a collected surface is rebuilt on the next request.
     */
    public static final class PlayerSurfaces extends SurfaceHolder {
        public WeakReference<SurfaceView> surfaceReference;
        public WeakReference<SurfaceView> reusableReference;
        public WeakReference<SurfaceView> overlayReference;
        public VideoView videoView;
        public SubtitleView2 videoHolder;
        public final Activity activity;
        public final FrameLayout surfaceContainer;
        /** The surface container under the name that the view-adding tasks use. */
        public final FrameLayout container;
        public SubtitleView subtitleView;
        public final Lazy playerLazy;

        public PlayerSurfaces(Activity activity) {
            super(activity);
            this.activity = activity;
            this.surfaceContainer = (FrameLayout) activity.findViewById(R.id.player_surface_holder);
            this.container = this.surfaceContainer;
            this.subtitleView = (SubtitleView) activity.findViewById(R.id.video_exo_subtitles);
            // The subtitle stack is created on the first getPlayer call, not here.
            this.playerLazy = new Lazy(new UiActionTask(23, this));
        }

        public final SubtitleStackView getPlayer() {
            return (SubtitleStackView) this.playerLazy.getValue();
        }

        /**
         * Returns the surface still referenced, or adds a new one filling the container (-1 is
         * MATCH_PARENT, gravity 17 is CENTER) and keeps a weak reference to it. While that view
         * lives, repeated calls return it.
         */
        public final SurfaceView obtainSurfaceView() {
            SurfaceView cached = null;
            if (this.surfaceReference != null) {
                cached = this.surfaceReference.get();
            }
            if (cached != null) {
                return cached;
            }
            SurfaceView newSurface = new SurfaceView(this.activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            lp.gravity = 17;
            this.surfaceContainer.addView(newSurface, lp);
            this.surfaceReference = new WeakReference<>(newSurface);
            return newSurface;
        }

        /**
         * Detaches the reusable and overlay surfaces and forgets them; the main surface from
         * obtainSurfaceView stays.
         */
        public final void removeSurfaces() {
            if (this.reusableReference != null) {
                SurfaceView reusable = this.reusableReference.get();
                if (reusable != null) {
                    this.surfaceContainer.removeView(reusable);
                }
            }
            this.reusableReference = null;
            if (this.overlayReference != null) {
                SurfaceView overlay = this.overlayReference.get();
                if (overlay != null) {
                    this.surfaceContainer.removeView(overlay);
                }
            }
            this.overlayReference = null;
        }
    }
}
