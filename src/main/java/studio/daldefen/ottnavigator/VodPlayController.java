/*
 * Runs a video-on-demand playback screen around one player. PlaybackInfo reads the title, address,
 * user agent, referer and episode details from the launching intent, and PlayerViews binds the
 * layout's views and wires the seek, brightness and volume bars. startPlayback builds a media
 * source from the current info and starts the player; playNext reports progress and schedules a
 * ResolveTask, whose result arrives as PlayResolvedItemTask or FinishTask. PlaybackTicker reposts
 * itself every second to move the seek bar, hide idle controls, refresh the quality text and start
 * or stop SubtitleUpdater, which reposts every 333 ms while a subtitle source exists. All of them
 * share the controller's fields, and info must exist before PlayerViews is built, since its
 * constructor reads info.title.
 */
package studio.daldefen.ottnavigator;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;

import appnovatica.tv.R;

import app.tasks2.ActionDispatcher;
import app.tasks2.DismissAction;
import app.tasks2.DispatchingCallback;
import app.tasks2.MultiTask2;

import app.util.ObjectUtils;

import app.channels.AppInitializer;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.display.DisplayModeSwitcher;

import engine.TimeUtils;
import app.engine.VideoSizeInfo;

import app.folder.VodNode;

import app.grid.GridPresenter;

import app.ui.ActivityHandler;

import app.lang.Lazy;
import app.lang.Pair;

import app.media.MediaSourceBuilder;
import app.media.PlayerDataSourceFactory;
import app.media.PlayerFactory;

import app.model2.ProgramInfo;

import app.core2.NetworkUtils;

import app.playback.CastManager;
import app.playback.EventLog;

import app.settings.Settings2;

import app.streams.StreamDetails;
import app.stream.Stream;

import app.subtitles.SubtitleStyler;

import subtitle.SubtitleItem;
import subtitle.SubtitleSource;

import app.tasks.DispatchTask;
import app.tasks.MenuClickListener;
import app.tasks.TaskRunner;
import tasks.TickNotifier;
import app.tasks.VideoScaler;

import text.SubtitleCue;

import app.units.UnitLabels;

import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;

import app.actions.BrightnessListener;
import vod.ControllerCallback;
import app.actions.DialogTask;
import vod.MenuCaption;
import vod.MenuHint;
import vod.MenuIcon;
import vod.MenuLabel;
import vod.MenuTitle;
import app.actions.PlayerMenuAction;
import vod.PlayerMenuDialog;
import vod.PlayerMenuFunction;
import vod.PlayerMenuReset;
import vod.PlayerMenuToggle;
import app.actions.ResolveTask;
import app.actions.SeekProgressListener;

import studio.daldefen.ottnavigator.ui.CastProxy;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.ramotion.fluidslider.FluidSlider;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The constructor sets only the activity, scale mode and track menu; info, views, handler,
 * inflater and player start null and must be assigned before the methods that read them run.
 */
public final class VodPlayController {
    public final VodPlayActivity activity;
    /** The activity under the name that the screen-size callers read. */
    public final VodPlayActivity context;
    public PlaybackInfo info;
    public PlayerViews views;
    public ActivityHandler handler;
    public LayoutInflater inflater;
    /**
     * Computed on first read and then reused; updateVideoLayout passes it together with
     * scaleFactor to VideoScaler on every layout pass.
     */
    public final Lazy<Double> displayScale = new Lazy<>(new ControllerCallback(this, 0));
    public final Lazy<Double> scaleFactor = new Lazy<>(new TaskRunner(16, this));
    /**
     * Starts from the saved video scale setting; applyScaleMode lays the video out again with
     * whatever value this holds at that moment.
     */
    public int scaleMode;
    /** Set while the user drags the seek bar, so position updates leave it alone. */
    public boolean dragging;
    /**
     * May be null; methods here check it before each use, and playbackPosition reports 0 while it
     * is absent.
     */
    public d5.e1_2 player;
    public ProgramInfo quickSettings;
    /**
     * Built once in the constructor and shared by every menu item that showTrackMenu creates, so
     * its actions all act on this controller.
     */
    public final PlayerMenu trackMenu;
    public PlayerDataSourceFactory trackSource;
    /** The same track selector, under the name that the media tracks menu counts tracks with. */
    public PlayerDataSourceFactory tracks;
    public long lastSeekMillis;
    public SubtitleUpdater subtitleUpdater;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * With the pixel aspect fields these give the displayed ratio in updateVideoLayout.
     */
    public int frameWidth;
    public int frameHeight;
    public int pixelAspectNum;
    public int pixelAspectDen;
    /**
     * Holds the same offset clock that the ticker compares against, so the 5000 ms idle check
     * measures from the last showControls call.
     */
    public long hideControlsAt;
    /**
     * While true, the ticker leaves the seek bar where the user put it.
     */
    public boolean isSeeking;
    /** Set once the playback has been closed for good (PlaybackFlagSupplier kind 1). */
    public boolean done;
    /**
     * Reset to the current address with 0 on each startPlayback.
     */
    public Pair<String, Integer> urlProgress;
    /**
     * Handed back to DisplayModeSwitcher on every playing tick and replaced by what it returns, so
     * the previous selection carries over.
     */
    public DisplayModeSwitcher.CachedSelection zoomState;

    public final void updateVideoLayout() {
        int surfW = this.surfaceWidth;
        int surfH = this.surfaceHeight;
        int aspectNum = this.pixelAspectNum;
        int aspectDen = this.pixelAspectDen;
        // Example: a 1440x1080 frame with pixel aspect 4:3 gives (1440*4)/(1080*3) = 5760/3240,
        // about 1.78, the ratio of a 16:9 picture.
        double videoRatio = (double) (this.frameWidth * aspectNum) / (this.frameHeight * aspectDen);
        VideoScaler.applyScaling(surfW, surfH, aspectNum, aspectDen, videoRatio, displayScale.getValue(), scaleFactor.getValue(), this.scaleMode, null, this.views.surface, this.views.holder);
    }

    public final long playbackPosition() {
        if (this.player == null) {
            return 0L;
        }
        // The raw player position, which may be reduced below by the window's start offset.
        long pos = this.player.getCurrentPosition();
        com.google.android.exoplayer2.Timeline timeline = this.player.getCurrentTimeline();
        // A single-window timeline may start past zero; report the position relative to its start
        if (timeline != null && !timeline.isEmpty() && timeline.getWindowCount() == 1) {
            int windowIdx = this.player != null ? this.player.getCurrentWindowIndex() : 0;
            com.google.android.exoplayer2.Timeline.Window win = timeline.getWindow(windowIdx, new com.google.android.exoplayer2.Timeline.Window(), false);
            // Example: a window starting 12,000,000 µs into its period converts to 12,000 ms, so a
            // player position of 15,000 ms is reported as 3,000 ms.
            long offset = TimeUtils.usToMs(win.positionInFirstPeriodUs);
            if (offset != 0) {
                pos -= offset;
            }
        }
        return pos;
    }

    public final void showControls(boolean keepExtended) {
        // Remember when the controls were shown so the ticker can hide them later
        long shownAt = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        this.hideControlsAt = shownAt;
        // With keepExtended false the layer is set visible even when it already is; in both cases
        // the hide timer restarts from now.
        if (!keepExtended || this.views.hudLayer.getVisibility() != View.VISIBLE) {
            this.views.hudLayer.setVisibility(View.VISIBLE);
        }
    }

    public static void reportPlayProgress(VodPlayController controller) {
        // Nothing is reported for an address without a known item.
        VodNode vodItem = controller.info.vodItem;
        if (vodItem == null) {
            return;
        }
        // Whole seconds are compared. Example: 29,999 ms becomes 29 and is not reported; 95,400 ms
        // becomes 95 and is sent with kind 6.
        int progress = (int) (controller.playbackPosition() / 1000L);
        if (progress >= 30) {
            ChannelUtils.reportEvent(vodItem, null, null, progress, 6);
        }
    }

    public static void showTrackMenu(VodPlayController controller) {
        // Showing the controls restarts the idle timer, and the ticker never hides them while the
        // menu stays visible.
        controller.showControls(false);
        PlayerMenu.MenuItemPresenter presenter = new PlayerMenu.MenuItemPresenter(controller.activity, controller.inflater, controller.views.menuView);
        GridPresenter<PlayerMenu.MenuItem> gridPresenter = new GridPresenter<>(controller.views.menuView, presenter, null, null, null, null, false, null, 0, 0, 3964);
        // The presenter keeps a link back to its grid presenter, so the two are wired to each
        // other.
        presenter.items = gridPresenter;
        final PlayerMenu playerMenu = controller.trackMenu;
        // The menu's actions read the playing source, item and address as they are now.
        controller.info.refreshSource();
        // Every item's visibility supplier is asked once, in this order; only items whose supplier
        // returns true reach the grid, so the menu reflects state at the moment it opens.
        List<PlayerMenu.MenuItem> menuItems = Arrays.asList(
                new PlayerMenu.SliderMenuItem(new PlayerMenuFunction(playerMenu, 1), new MenuIcon(4), new PlayerMenuAction(playerMenu, 3), null, new PlayerMenuToggle(playerMenu, 2), 18),
                new PlayerMenu.CheckMenuItem(new MenuLabel(3), new MenuIcon(3), null, null, new PlayerMenuAction(playerMenu, 1), 26),
                new PlayerMenu.InfoMenuItem(new MenuTitle(6), new MenuCaption(6), null, null, new PlayerMenuDialog(playerMenu, 1), 26),
                new PlayerMenu.ButtonMenuItem(new PlayerMenuFunction(playerMenu, 3), new MenuIcon(5), new MenuTitle(5), null, new PlayerMenuAction(playerMenu, 4), 18),
                new PlayerMenu.ListMenuItem(new MenuCaption(4), new MenuHint(1), null, null, new PlayerMenuFunction(playerMenu, 0), 26),
                new PlayerMenu.SimpleMenuItem(new MenuLabel(2), new MenuIcon(2), null, new PlayerMenuAction(playerMenu, 0), new PlayerMenuToggle(playerMenu, 0), 10),
                new PlayerMenu.HeaderMenuItem(new MenuCaption(5), new MenuHint(2), null, new PlayerMenuFunction(playerMenu, 2), new PlayerMenuReset(playerMenu, 1), 10),
                new PlayerMenu.ActionMenuItem(new MenuTitle(4), new MenuCaption(3), null, null, new PlayerMenuDialog(playerMenu, 0), 26));
        List<PlayerMenu.MenuItem> filtered = new ArrayList<>();
        for (Object obj : menuItems) {
            PlayerMenu.MenuItem item = (PlayerMenu.MenuItem) obj;
            if (item.visible.invoke().booleanValue()) {
                filtered.add(item);
            }
        }
        gridPresenter.replaceItems(filtered);
        // The menu is made visible before the refresh and focus request, so the grid can lay out
        // and take remote-control focus.
        controller.views.menuView.setVisibility(View.VISIBLE);
        gridPresenter.refresh(null, null);
        controller.views.menuView.requestFocus();
    }

    public final void selectTrack(int trackType) {
        // The event is logged even when no track selector is available and nothing else happens.
        EventLog.logDetails("player", "track");
        if (this.trackSource == null) {
            return;
        }
        PlayerFactory.TrackSelectionHelper helper = new PlayerFactory.TrackSelectionHelper(this.trackSource, trackType);
        // The dialog opens only when the selector has tracks of the asked type to choose from.
        if (helper.hasSelectableTracks()) {
            helper.showTrackSelectionDialog(this.activity, new ActionDispatcher(27));
        }
    }

    public final void startPlayback(boolean isResume) {
        String url = this.info.url;
        // Each start resets the stored progress for the new address to 0.
        Pair<String, Integer> pair = new Pair<>(url, 0);
        this.urlProgress = pair;
        PlaybackInfo info = this.info;
        VodNode vodItem = info.vodItem;
        // Watch reporting, listener notification and casting happen only for a known item; a bare
        // address plays without them.
        if (vodItem != null) {
            ChannelUtils.reportWatch(null, null, vodItem, 3);
            CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;

            Iterator<PlaybackEvents.Listener> it = listeners.iterator();
            while (it.hasNext()) {
                PlaybackEvents.Listener expanded = it.next();
                // Each registered listener is notified on its own scheduled task, so a slow
                // listener does not hold up playback start.
                TaskScheduler.scheduleDefault(TaskScheduler.instance, new TaskRunner(expanded, vodItem));
            }
            CastManager.castChannel(vodItem, this.info.url, true);
        }
        d5.e1_2 mediaPlayerCore = this.player;
        if (mediaPlayerCore != null) {
            VodPlayActivity ctx = this.activity;
            String streamUrl = this.info.url;
            VodNode vodItem2 = this.info.vodItem;
            String userAgent;
            // An item's own "ua" attribute takes precedence over the user agent from the launching
            // intent; without it the intent's value, possibly null, is used.
            if (vodItem2 == null || (userAgent = vodItem2.getAttribute("ua")) == null) {
                userAgent = this.info.userAgent;
            }
            VodNode refItem = this.info.vodItem;
            String referer;
            // The referer is chosen the same way: the item's "ref" attribute first, then the
            // intent's value.
            if (refItem == null || (referer = refItem.getAttribute("ref")) == null) {
                referer = this.info.referer;
            }
            String defaultTitle = "?";
            // "?" is passed as the title argument to the source builder whatever the item's label
            // is.
            mediaPlayerCore.setMediaSource(MediaSourceBuilder.buildMediaSource(ctx, streamUrl, defaultTitle, null, userAgent, referer, this.info.vodItem, null, 136));
        }
        d5.e1_2 mediaPlayerCore2 = this.player;
        if (mediaPlayerCore2 != null) {
            // prepare runs before setPlayWhenReady, so playback begins as soon as the new source
            // is ready.
            mediaPlayerCore2.prepare();
        }
        d5.e1_2 mediaPlayerCore3 = this.player;
        if (mediaPlayerCore3 != null) {
            mediaPlayerCore3.setPlayWhenReady(true);
        }
        // The resume step is scheduled only after the player has been started and only for a known
        // item.
        if (isResume) {
            PlaybackInfo info2 = this.info;
            VodNode vodItem3 = info2.vodItem;
            if (vodItem3 != null) {
                TaskScheduler.scheduleDefault(TaskScheduler.instance, new DispatchTask(vodItem3, 19, this));
            }
        }
    }

    public final void playNext(VodNode vodNode, boolean skipProgressReport, boolean resume) {
        if (!skipProgressReport) {
            // Progress is reported before the ResolveTask replaces info's item, so it is credited
            // to the item that was playing.
            reportPlayProgress(this);
        }
        // Moving to a different item is logged; replaying the same item is not.
        if (!ObjectUtils.areEqual(this.info.vodItem, vodNode)) {
            EventLog.logEvent("vod_auto_next");
        }
        // The address is resolved off this thread, and the outcome is posted back as a
        // PlayResolvedItemTask or a FinishTask.
        TaskScheduler.scheduleDefault(TaskScheduler.instance, new ResolveTask(vodNode, this, resume));
    }

    public VodPlayController(VodPlayActivity activity) {
        this.activity = activity;
        this.context = activity;
        // The saved scale mode string is parsed once here; later changes reach the layout only
        // through applyScaleMode.
        this.scaleMode = Settings2.Companion.parseMode(Settings2.videoScaleMode.getString(true));
        this.trackMenu = new PlayerMenu(activity, this);
    }

    /**
     * Applies the scale mode just chosen: the video is laid out again with it.
     */
    public final void applyScaleMode() {
        updateVideoLayout();
    }

    /**
     * Posted when the next item has no playable address: the player closes.
     */
    public static final class FinishTask implements Runnable {
        public final VodPlayController controller;

        public FinishTask(VodPlayController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            // Closes the whole player screen rather than waiting on an item with nothing to play.
            this.controller.activity.finish();
        }
    }

    /**
     * Posted when the next item's address is resolved: the item, its address and its title
     * become the playing ones and playback starts, resuming from the stored position if asked.
     */
    public static final class PlayResolvedItemTask implements Runnable {
        public final VodPlayController controller;
        public final VodNode item;
        public final String url;
        public final boolean resume;

        public PlayResolvedItemTask(VodPlayController controller, VodNode item, String url, boolean resume) {
            this.controller = controller;
            this.item = item;
            this.url = url;
            this.resume = resume;
        }

        @Override
        public final void run() {
            VodPlayController controller = this.controller;
            // A result that arrives after the screen began closing is dropped, so a finishing
            // activity is not restarted.
            if (controller.activity.isFinishing()) {
                return;
            }
            PlaybackInfo info = controller.info;
            info.url = this.url;
            info.vodItem = this.item;
            info.title = this.item.getLabel();
            // Run after url and vodItem change, so the menu and restart read the new item and
            // address.
            info.refreshSource();
            // The views may not exist yet if this runs before the layout was bound, so the title
            // text is only updated when they do.
            if (controller.views != null) {
                controller.views.titleView.setText(info.title);
            }
            controller.startPlayback(this.resume);
        }
    }

    /**
     * Started elsewhere on the handler; each run reposts itself after 1000 ms, even after an
     * exception, so it keeps running until its callbacks are removed.
     */
    public final class PlaybackTicker implements Runnable {
        /**
         * Counts only ticks where the player is ready and playing, so paused time does not advance
         * the per-minute work.
         */
        public int tickCount;

        @Override
        public final void run() {
            try {
                if (!VodPlayController.this.isSeeking) {
                    // The seek bar takes a fraction of the duration. Example: 30,000 ms of 120,000
                    // ms gives 0.25; a duration of 0 is replaced by a divisor of 1.
                    VodPlayController.this.views.seekBar.setPosition((float) VodPlayController.this.playbackPosition() / Math.max(1L, VodPlayController.this.info.durationMs));
                }
                if (VodPlayController.this.views.hudLayer.getVisibility() == View.VISIBLE) {
                    // Hide the controls 5 seconds after they were last shown unless the menu is open
                    boolean idle = (VodPlayController.this.hideControlsAt + 5000L) < (System.currentTimeMillis() + NetworkUtils.lastErrorTime);
                    // Controls shown at t hide on the first tick after t + 5000 ms, unless the
                    // track menu is open.
                    if (idle && VodPlayController.this.views.menuView.getVisibility() != View.VISIBLE) {
                        VodPlayController.this.views.hudLayer.setVisibility(View.GONE);
                    }
                }
                // State 3 is the player's ready state; ticks while buffering, ended or paused skip
                // this block.
                if (VodPlayController.this.player != null && VodPlayController.this.player.getPlaybackState() == 3 && VodPlayController.this.player != null && VodPlayController.this.player.isPlaying()) {
                    this.tickCount++;
                    VideoSizeInfo videoFormat = VodPlayController.this.player != null ? VodPlayController.this.player.videoFormat : null;
                    float formatRate;
                    double frameRate;
                    // A frame rate of 1.0 or less from the video format is treated as unknown, and
                    // MediaSourceBuilder.cachedRatio is used instead.
                    if (videoFormat != null && (formatRate = videoFormat.frameRate) > 1.0F) {
                        frameRate = formatRate;
                    } else {
                        frameRate = MediaSourceBuilder.cachedRatio;
                    }
                    VodNode vodItem = VodPlayController.this.info.vodItem;
                    String path;
                    // Without an item or path, an empty string is passed to the display mode
                    // lookup.
                    if (vodItem == null || (path = vodItem.getPath()) == null) {
                        path = "";
                    }
                    VodPlayController.this.zoomState = DisplayModeSwitcher.getCachedSelection(VodPlayController.this.activity, VodPlayController.this.zoomState, VodPlayController.this.pixelAspectNum, VodPlayController.this.pixelAspectDen, frameRate, path);
                    // The quality text is refreshed on the first playing tick and every 60th after
                    // that, so about once a minute of playback.
                    if (this.tickCount % 60 == 0 || this.tickCount == 1) {
                        VideoSizeInfo format = VodPlayController.this.player != null ? VodPlayController.this.player.videoFormat : null;
                        Pair<Integer, Integer> size = new Pair<>(VodPlayController.this.surfaceWidth, VodPlayController.this.surfaceHeight);
                        VideoSizeInfo audioFormat;
                        Integer channels;
                        if (VodPlayController.this.player != null && (audioFormat = VodPlayController.this.player.audioFormat) != null) {
                            channels = audioFormat.channelCount;
                        } else {
                            channels = null;
                        }
                        Integer bitrate;
                        if (format != null) {
                            int formatBitrate = format.bitrate;
                            bitrate = formatBitrate;
                            // A bitrate of 0 or less counts as unknown and falls back to
                            // MediaSourceBuilder.cachedCode, as does a missing video format.
                            if (formatBitrate <= 0) {
                                bitrate = null;
                            }
                            if (bitrate == null) {
                                bitrate = MediaSourceBuilder.cachedCode;
                            }
                        } else {
                            bitrate = MediaSourceBuilder.cachedCode;
                        }
                        Double formatFrameRate = format != null ? Double.valueOf(format.frameRate) : null;
                        // Type 2 counts video tracks, 1 audio and 3 text, following the player's
                        // track type numbers.
                        int videoTracks = PlayerFactory.getTrackItems(VodPlayController.this.player, VodPlayController.this.trackSource, 2).size();
                        int audioTracks = PlayerFactory.getTrackItems(VodPlayController.this.player, VodPlayController.this.trackSource, 1).size();
                        int textTracks = PlayerFactory.getTrackItems(VodPlayController.this.player, VodPlayController.this.trackSource, 3).size();
                        StreamDetails details = new StreamDetails(size, bitrate, formatFrameRate, channels, Integer.valueOf(audioTracks), Integer.valueOf(videoTracks), Integer.valueOf(textTracks), 896);
                        VodPlayController.this.views.qualityView.setText(details.describe(VodPlayController.this.activity));
                    }
                    // Unlike the quality refresh, this runs only on every 60th playing tick, never
                    // on the first.
                    if (this.tickCount % 60 == 0) {
                        PlaybackEvents.dispatch(new TickNotifier(11, VodPlayController.this));
                        EventLog.logEvent(Closeables.hiddenString(201408196378624L, UnitLabels.labels));
                    }
                }
                if (VodPlayController.this.views.clockView.getVisibility() == View.VISIBLE) {
                    // The clock uses the same offset time as the controls; the clockFullTime
                    // setting picks the full format, else hours and minutes honour the 12-hour
                    // flag.
                    VodPlayController.this.views.clockView.setText(Settings2.clockFullTime.getBoolean(true) ? TimeFormats.formatTime(System.currentTimeMillis() + NetworkUtils.lastErrorTime) : TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.lastErrorTime, TimeFormats.use12Hour));
                }
                if (VodPlayController.this.info.subtitleSource != null) {
                    // The updater is started only once, when a subtitle source appears, and kept
                    // in the field so a second one is not posted.
                    if (VodPlayController.this.subtitleUpdater == null) {
                        VodPlayController.this.subtitleUpdater = new SubtitleUpdater();
                        VodPlayController.this.handler.post(VodPlayController.this.subtitleUpdater);
                    }
                } else if (VodPlayController.this.subtitleUpdater != null) {
                    // When the source goes away the pending updater is cancelled and cleared cues
                    // are pushed, so old text does not stay on screen.
                    VodPlayController.this.handler.removeCallbacks(VodPlayController.this.subtitleUpdater);
                    VodPlayController.this.subtitleUpdater = null;
                    VodPlayController.this.views.subtitles.setCues(new ArrayList<>());
                }
            } catch (Exception e) {
                // Errors are reported and swallowed, so the repost below still runs.
                NetworkUtils.reportException(e, null);
            }
            VodPlayController.this.handler.postDelayed(this, 1000L);
        }
    }

    public final class SubtitleUpdater implements Runnable {
        @Override
        public final void run() {
            try {
                List<SubtitleItem> items;
                SubtitleSource source = VodPlayController.this.info.subtitleSource;

                if (source != null) {
                    // Subtitles are looked up by the same window-relative position that the seek
                    // bar shows.
                    items = source.getItems(VodPlayController.this.playbackPosition());
                } else {
                    // Clearing the field and returning without a repost stops this loop; the
                    // ticker starts a new one if a source returns.
                    VodPlayController.this.subtitleUpdater = null;
                    return;
                }
                if (items == null || items.isEmpty()) {
                    // An empty or null result clears the view, so cues vanish between subtitle
                    // entries.
                    VodPlayController.this.views.subtitles.setCues(new ArrayList<>());
                } else {
                    ArrayList<SubtitleCue> cues = new ArrayList<>();
                    for (SubtitleItem item : items) {
                        SubtitleCue.Builder builder = new SubtitleCue.Builder();
                        builder.text = item.text;
                        // A line number is used with line type 1; otherwise the vertical position
                        // is used with line type 0.
                        if (item.lineNumber != null) {
                            builder.line = item.lineNumber.intValue();
                            builder.lineType = 1;
                        } else {
                            builder.line = item.verticalPos;
                            builder.lineType = 0;
                        }
                        builder.position = item.horizontalPos;
                        // Gravity START maps to anchor 0 with normal alignment and END to anchor 2
                        // with opposite alignment; every other gravity, including CENTER, gets
                        // anchor 1 and centred text.
                        switch (item.alignment) {
                            case Gravity.START:
                                builder.positionAnchor = 0;
                                builder.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                                break;
                            case Gravity.END:
                                builder.positionAnchor = 2;
                                builder.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                                break;
                            default:
                                builder.positionAnchor = 1;
                                builder.textAlignment = Layout.Alignment.ALIGN_CENTER;
                                break;
                        }
                        cues.add(builder.build());
                    }
                    VodPlayController.this.views.subtitles.setCues(cues);
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
            // Polling every 333 ms changes the text about three times a second, close enough to
            // follow each cue's timing.
            VodPlayController.this.handler.postDelayed(this, 333L);
        }
    }

    public final class PlayerViews {
        public final TextView clockView;
        public final VerticalSeekBar brightnessBar;
        public final TextView qualityView;
        public final SurfaceView surface;
        public final TextView titleView;
        public final FluidSlider seekBar;
        public final BaseGridView menuView;
        public final SubtitleView subtitles;
        public final VerticalSeekBar volumeBar;
        public final FrameLayout topLayer;
        /**
         * Counts fade requests on the brightness bar, so fadeOutBar can tell whether a newer
         * request replaced its animation.
         */
        public final AtomicInteger brightnessToken;
        public final FrameLayout holder;
        public final AtomicInteger volumeToken;
        public final View hudLayer;
        /**
         * Read once when the views are built; it decides below whether the volume bar runs 0 to
         * 100 or on the device's music stream range.
         */
        public final boolean volumeByDevice;

        public PlayerViews() {
            VodPlayActivity playActivity = VodPlayController.this.activity;
            this.holder = (FrameLayout) playActivity.findViewById(R.id.vod_play_holder);
            this.surface = (SurfaceView) playActivity.findViewById(R.id.vod_play_surface);
            this.subtitles = (SubtitleView) playActivity.findViewById(R.id.vod_play_subtitles);
            this.hudLayer = playActivity.findViewById(R.id.vod_play_hud_layer);
            this.titleView = (TextView) playActivity.findViewById(R.id.vod_play_title);
            this.seekBar = (FluidSlider) playActivity.findViewById(R.id.vod_play_seek_bar);
            this.menuView = (BaseGridView) playActivity.findViewById(R.id.vod_play_menu);
            CastProxy castProxy = (CastProxy) playActivity.findViewById(R.id.btn_send_chrome_cast);
            this.clockView = (TextView) playActivity.findViewById(R.id.current_time_overlay);
            this.topLayer = (FrameLayout) playActivity.findViewById(R.id.screen_top_layer);
            this.qualityView = (TextView) playActivity.findViewById(R.id.stream_quality_text);
            this.brightnessBar = (VerticalSeekBar) playActivity.findViewById(R.id.seek_bar_brightness);
            this.volumeBar = (VerticalSeekBar) playActivity.findViewById(R.id.seek_bar_volume);
            this.volumeByDevice = Settings2.softwareVolume.getBoolean(true);
            this.brightnessToken = new AtomicInteger(1);
            this.volumeToken = new AtomicInteger(1);
            // Reads info.title, so info must be assigned before these views are constructed.
            this.titleView.setText(VodPlayController.this.info.title);
            this.qualityView.setText("");
            this.brightnessBar.setAlpha(0.0f);
            // 255 matches the range of the system screen brightness setting read below.
            this.brightnessBar.setMax(255);
            ContentResolver contentResolver = BaseApplication.instance.getContentResolver();
            int brightness = 0;
            try {
                brightness = Settings.System.getInt(contentResolver, "screen_brightness");
            } catch (Exception e) {
                // Brightness stays 0 when the system setting can't be read
            }
            this.brightnessBar.setProgress(brightness);
            this.brightnessBar.setListener(new BrightnessListener(this, VodPlayController.this));
            this.brightnessBar.setAlpha(0.0f);
            if (this.volumeByDevice) {
                // In this mode the bar runs from 0 to 100 and starts at
                // AppInitializer.getRetryLimit().
                this.volumeBar.setProgress(AppInitializer.getRetryLimit());
                this.volumeBar.setMax(100);
            } else {
                Object audioService = playActivity.getSystemService(Context.AUDIO_SERVICE);
                AudioManager audioService2 = (AudioManager) audioService;
                TaskScheduler.scheduleDefault(TaskScheduler.instance, new DismissAction(audioService2, 15, this));
                // Otherwise the bar's maximum is the music stream's highest volume step on this
                // device.
                this.volumeBar.setMax(audioService2.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
            this.volumeBar.setListener(new SeekProgressListener(this, VodPlayController.this));
            // The seek bar stays out of focus navigation and is driven through its position and
            // tracking listeners.
            this.seekBar.setFocusable(false);
            this.seekBar.setPositionListener(new DispatchingCallback(VodPlayController.this, 9, this));
            this.seekBar.setBeginTrackingListener(new ControllerCallback(VodPlayController.this, 1));
            this.seekBar.setEndTrackingListener(new MultiTask2(VodPlayController.this, 13, this));
            playActivity.findViewById(R.id.click_catcher).setOnClickListener(new MenuClickListener(4, VodPlayController.this));
            // The clock position setting is looked up in the clockGravities map; a missing entry
            // gives gravity 0, which leaves the clock's visibility as the layout set it.
            Pair position = (Pair) ((Map) Settings2.clockGravities.get()).get(Settings2.clockPosition.getString(true));
            int gravity = position != null ? ((Number) position.second).intValue() : 0;
            VideoScaler.applyGravity(this.clockView, gravity);
            if (gravity != 0) {
                this.clockView.setVisibility(View.VISIBLE);
            }
            // The cast button is refreshed only when the device is not a phone and the session is
            // in touch mode; otherwise it is hidden when the layout has it.
            if (!DeviceInfo.isPhone() && UiHelper.isTouchModeSession(null)) {
                CastManager.updateCastButton(playActivity, castProxy);
            } else {
                if (castProxy != null) {
                    castProxy.setVisibility(View.GONE);
                }
            }
            // Applied after every view is bound, so subtitle styling covers both playback and
            // added cues.
            SubtitleStyler.apply(playActivity, this.subtitles);
        }

        public static void fadeOutBar(VerticalSeekBar verticalSeekBar, AtomicInteger atomicInteger) {
            // Only the latest fade may hide the bar; newer calls bump the token
            final int mCurrentToken = atomicInteger.incrementAndGet();
            // Any running fade is cleared and the bar is shown at full opacity at once, then fades
            // over 1000 ms.
            verticalSeekBar.clearAnimation();
            verticalSeekBar.setAlpha(1.0f);
            AlphaAnimation aAnim = new AlphaAnimation(1.0f, 0.0f);
            aAnim.setDuration(1000L);
            aAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animationVar) {
                }

                @Override
                public void onAnimationEnd(Animation animationVar) {
                    // Example: two quick calls take tokens 2 and 3; when the first animation ends
                    // it sees 3, not 2, and leaves the bar visible for the second fade to finish.
                    if (atomicInteger.get() == mCurrentToken) {
                        verticalSeekBar.setAlpha(0.0f);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animationVar) {
                }
            });
            verticalSeekBar.startAnimation(aAnim);
        }
    }

    /**
     * Built once per controller from the launching intent; url, vodItem and title change later
     * when PlayResolvedItemTask plays the next item.
     */
    public final class PlaybackInfo {
        public String url;
        public final String referer;
        public final String userAgent;
        /**
         * Divides the seek bar position in the ticker, which guards a value of 0 with a divisor of
         * 1.
         */
        public long durationMs;
        public String title;
        /**
         * Whether this is null decides, on each tick, whether the subtitle updater runs.
         */
        public SubtitleSource subtitleSource;
        public VodNode vodItem;
        /** The playing stream with its playlist's provider; see refreshSource. */
        public Stream source;
        /** The playing item, as the player menu hands it on; see refreshSource. */
        public VodNode item;
        /** The playing address, as the restart hands it on; see refreshSource. */
        public String details;

        /** Takes the item and address that play now into source, item and details. */
        public final void refreshSource() {
            this.item = this.vodItem;
            this.details = this.url;
            this.source = Stream.of(this.url, this.vodItem);
        }

        public PlaybackInfo() {
            String name;
            Integer season;
            Integer episode;
            Integer part;
            String episodeName;

            VodPlayActivity playActivity = VodPlayController.this.activity;
            // Each extra reads the intent again and falls back to null when there is none.
            Intent intent = playActivity.getIntent();
            this.title = intent != null ? intent.getStringExtra("vod_title") : null;
            intent = playActivity.getIntent();
            this.url = intent != null ? intent.getStringExtra("vod_url") : null;
            intent = playActivity.getIntent();
            this.userAgent = intent != null ? intent.getStringExtra("vod_ua") : null;
            intent = playActivity.getIntent();
            this.referer = intent != null ? intent.getStringExtra("vod_ref") : null;
            Intent nameIntent = playActivity.getIntent();
            if (nameIntent == null || (name = nameIntent.getStringExtra("vod_name")) == null) {
                name = "";
            }
            Intent seasonIntent = playActivity.getIntent();
            if (seasonIntent != null) {
                // A missing int extra reads as 0; season, episode and part are null only when the
                // activity has no intent.
                season = Integer.valueOf(seasonIntent.getIntExtra("vod_season", 0));
            } else {
                season = null;
            }
            Intent episodeIntent = playActivity.getIntent();
            if (episodeIntent != null) {
                episode = Integer.valueOf(episodeIntent.getIntExtra("vod_ep", 0));
            } else {
                episode = null;
            }
            Intent partIntent = playActivity.getIntent();
            if (partIntent != null) {
                part = Integer.valueOf(partIntent.getIntExtra("vod_part", 0));
            } else {
                part = null;
            }
            Intent episodeNameIntent = playActivity.getIntent();
            if (episodeNameIntent != null) {
                episodeName = episodeNameIntent.getStringExtra("vod_ep_name");
            } else {
                episodeName = null;
            }

            // Reuse the last opened item when it is the same episode
            Reference ref = TaskScheduler.sorter.cachedRoot;
            if (ref != null) {
                VodNode cachedInfo = (VodNode) ref.get();
                if (cachedInfo != null) {
                    // Each check requires the one before it, so the cached item is reused only
                    // when season, episode, name, episode name and part all match. Example: season
                    // 2, episode 5, part 0 matches only a cached item with exactly those numbers
                    // and the same two names.
                    boolean sameSeason = season != null && cachedInfo.info.season == season.intValue();
                    boolean sameEpisode = sameSeason && episode != null && cachedInfo.info.episode == episode.intValue();
                    boolean sameNames = sameEpisode && ObjectUtils.areEqual(cachedInfo.info.title, name)
                            && ObjectUtils.areEqual(cachedInfo.info.subtitle, episodeName);
                    boolean samePart = sameNames && part != null && cachedInfo.info.part == part.intValue();
                    if (samePart) {
                        this.vodItem = cachedInfo;
                    }
                }
            }

            // With no match, vodItem stays null and a DialogTask is scheduled with the requested
            // details; until it is set, startPlayback skips watch reporting and casting.
            if (this.vodItem == null) {
                TaskScheduler.scheduleDefault(TaskScheduler.instance, new DialogTask(this, name, season, episode, episodeName, part));
            }
        }
    }

}
