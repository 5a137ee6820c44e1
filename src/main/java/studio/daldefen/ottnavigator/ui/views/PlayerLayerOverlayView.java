/*
 * Drives the player's touch overlay: two vertical level bars, a clock, an info HUD and a stack of
 * status icons, with most settings read once at construction. resolveZone turns a touch point into
 * a zone code, applyZone runs that zone's configured key action and then hides the controls, and
 * swipe turns a drag into a seek or volume key. setHudType stamps the request time and picks the
 * HUD kind, and updateHud redraws it from the shared PlaybackSession, including a buffering
 * watchdog that reloads the stream. The player field must be set before any zone or HUD call,
 * because those calls read it without a null check. Level bars are hidden later through a counter
 * token, so only the newest hide request takes effect.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.text.StringChecks;

import com.google.android.gms.internal.cast.e0_2;

import app.lang.Lazy;
import app.lang.Pair;

import device.Device;


import common.AppGlobals;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import compat.ViewCompat;

import playback.PlaybackSession;

import widgets.HorizontalRange;
import widgets.VerticalRange;
import widgets.ViewBinder;

import app.settings.PlayerKeys;
import app.settings.Settings2;

import enums.Ints;

import utils.DimenUtils;
import utils.TimeFormat;

import app.ranges.MathUtils;

import timeline.Clock;
import timeline.TimeLine;
import timeline.TimeUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

/**
 * The later alias fields hold the same objects as the first set of fields, so a change made
 * through either name is seen through the other.
 */
public final class PlayerLayerOverlayView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;

    /**
     * Read once in the constructor; updateHud shows the ended and buffering hints only when their
     * flag is false.
     */
    public final boolean endedHintEnabled;
    public final boolean bufferingHintEnabled;
    /**
     * When true, updateHud reports Device.getVolume against a fixed maximum of 100; when false, it
     * reads the music stream through audioManager.
     */
    public final boolean useDeviceVolume;
    /**
     * resolveZone passes each wrapper's value, together with that value less edgeSizePx, into the
     * right and bottom band checks; the value is read only when a zone is asked for.
     */
    public final Lazy<Integer> horizontalRange;
    public final Lazy<Integer> verticalRange;
    /**
     * Width of each edge band in pixels, from 100 dp; resolveZone uses it for the left, top, right
     * and bottom bands alike.
     */
    public final int edgeSizePx;
    /** The slowest fling (px per second) that counts as a swipe, as the platform scales it. */
    public final int minFlingVelocity = android.view.ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    /**
     * Both counters start at 1; each hideSeekBarLater call bumps one, and a pending hide runs only
     * if the counter still holds the number that call got.
     */
    public final AtomicInteger brightnessHideToken;
    public final AtomicInteger volumeHideToken;

    public final VerticalSeekBar seekBarBrightness;
    public final VerticalSeekBar seekBarVolume;
    public final View clickCatcher;
    public final TextView currentTimeOverlay;
    public final HudInfoView hudInfo;

    public final View archiveIndicator;
    public final View markerInPause;
    public final View markerLocked;
    /**
     * Unlike the other settings flags it is not final, so setShowArchiveMarker can change it after
     * construction.
     */
    public boolean showArchiveMarker;

    /**
     * applyZone, notifyHud, setHudType and updateHud dereference this without a check, so it must
     * be set before any of them runs.
     */
    public PlaybackSession player;
    /** The player screen's session, set when the screen binds this overlay. */
    public app.display.PlaybackState state;
    /**
     * Read by updateHud only when useDeviceVolume is false.
     */
    public AudioManager audioManager;

    /**
     * Wall time, shifted by AppGlobals.timeOffsetMs, of the latest setHudType call with a non-null
     * kind.
     */
    public long hudRequestedAt;
    /**
     * Kind that updateHud draws; null makes updateHud leave the HUD reset.
     */
    public HudType hudType;

    // The same views and flags under the names that the player screen and its tasks use.
    public final View touchArea;
    public final VerticalSeekBar volumeBar;
    public final VerticalSeekBar brightnessBar;
    public final AtomicInteger volumeHideTask;
    public final AtomicInteger brightnessHideTask;
    public final TextView clockView;
    public final HudInfoView infoPanel;
    public final View pauseIndicator;
    /** Volume is kept by the app (0..100) instead of the device's music stream. */
    public final boolean useSoftwareVolume;
    /**
     * Same value as useSoftwareVolume, kept under a second name.
     */
    public final boolean useAppVolume;

    public PlayerLayerOverlayView(Context context, AttributeSet set) {
        super(context, set, 0);

        // settings

        {
            endedHintEnabled = Settings2.ENDED_HINT.getBoolean(true);
            bufferingHintEnabled = Settings2.BUFFERING_HINT.getBoolean(true);

            useDeviceVolume = Settings2.DEVICE_VOLUME.getBoolean(true);
            showArchiveMarker = Settings2.ARCHIVE_MARKER.getBoolean(true);
        }

        horizontalRange = new Lazy<>(new HorizontalRange(this));
        verticalRange = new Lazy<>(new VerticalRange(this));

        // With this band, a touch within 100 dp of the left or top edge counts as that edge.
        edgeSizePx = DimenUtils.dpToPx(100 /* dp */);
        brightnessHideToken = new AtomicInteger(1);
        volumeHideToken = new AtomicInteger(1);

        // Inflates the layout into this view, so every findViewById below must come after this
        // call.
        inflate(context, appnovatica.tv.R.layout.player_layer_overlay_view, this);

        seekBarBrightness = findViewById(appnovatica.tv.R.id.seek_bar_brightness);
        // Both bars start GONE, and hideSeekBarLater returns them to that state.
        seekBarBrightness.setVisibility(GONE);

        seekBarVolume = findViewById(appnovatica.tv.R.id.seek_bar_volume);
        seekBarVolume.setVisibility(GONE);

        clickCatcher = findViewById(appnovatica.tv.R.id.click_catcher);
        currentTimeOverlay = findViewById(appnovatica.tv.R.id.current_time_overlay);
        {
            Settings2 s = Settings2.CLOCK_POSITION;

            // Places the clock where the CLOCK_POSITION setting says.
            ViewBinder.applyPosition(currentTimeOverlay, s.get());
        }
        hudInfo = findViewById(appnovatica.tv.R.id.hud_info);


        StackedIconView indicators = findViewById(appnovatica.tv.R.id.indicators_player_screen);
        // Each status icon is 32 dp with 2 dp padding; the three icons added below start GONE and
        // are kept as fields so the player can toggle them.
        indicators.setItemSizePx(DimenUtils.dpToPx(32 /* dp */));
        indicators.setItemPaddingPx(DimenUtils.dpToPx(2 /* dp */));

        archiveIndicator = StackedIconView.addIcon(indicators,
                                                   "arch",
                                                   net.steamcrafted.materialiconlib.a_2.b_2.w0,
                                                   View.GONE,
                                                   null,
                                                   null,
                                                   24);

        markerInPause = StackedIconView.addIcon(indicators,
                                                "pause",
                                                net.steamcrafted.materialiconlib.a_2.b_2.e1,
                                                View.GONE,
                                                null,
                                                null,
                                                24);

        markerLocked = StackedIconView.addIcon(indicators,
                                               "lock",
                                               net.steamcrafted.materialiconlib.a_2.b_2.F0,
                                               View.GONE,
                                               null,
                                               null,
                                               24);

        this.touchArea = clickCatcher;
        this.volumeBar = seekBarVolume;
        this.brightnessBar = seekBarBrightness;
        this.volumeHideTask = volumeHideToken;
        this.brightnessHideTask = brightnessHideToken;
        this.clockView = currentTimeOverlay;
        this.infoPanel = hudInfo;
        this.pauseIndicator = archiveIndicator;
        // Both volume aliases are the inverse of useDeviceVolume, so true means the app keeps its
        // own level.
        this.useSoftwareVolume = !useDeviceVolume;
        this.useAppVolume = !useDeviceVolume;

        {
            Settings2 s = Settings2.CLOCK_POSITION;

            // When the clock position setting reads "tl", the indicator stack moves to the top end
            // corner; any other value keeps the layout's gravity. Editing the params in place is
            // enough because the view has not been laid out yet.
            String progressGravity = s.getString(true);

            if (StringChecks.equal(progressGravity, "tl")) {
                LayoutParams indicatorsLp = (LayoutParams) indicators.getLayoutParams();
                indicatorsLp.gravity = Gravity.END | Gravity.TOP;
            }
        }
    }


    public final TextView getCurrent_time_overlay() {
        return this.currentTimeOverlay;
    }

    public final HudInfoView getHudInfo() {
        return this.hudInfo;
    }

    public final long getHudRequestedAt() {
        return hudRequestedAt;
    }

    public final HudType getHudType() {
        return hudType;
    }

    public final View getMarkerInPause$tv_release() {
        return this.markerInPause;
    }

    public final View getMarkerLocked$tv_release() {
        return this.markerLocked;
    }

    public final boolean getShowArchiveMarker() {
        return this.showArchiveMarker;
    }

    public final void setShowArchiveMarker(boolean showArchiveMarker) {
        this.showArchiveMarker = showArchiveMarker;
    }

    public final VerticalSeekBar getSeek_bar_brightness() {
        return this.seekBarBrightness;
    }

    public final VerticalSeekBar getSeek_bar_volume() {
        return this.seekBarVolume;
    }

    /**
     * Maps a touch point to a screen zone code: a corner (tl, tr, bl, br),
     * an edge (t, b, l, r) or the center (c).
     */
    /** resolveZone under the name that the gesture listener calls. */
    public static String zoneAt(PlayerLayerOverlayView view, float x, float y) {
        // x and y are boxed to Float for resolveZone.
        return resolveZone(view, x, y);
    }

    /**
     * The left band is tested first, then the right band, then the middle, and within each branch
     * the top band before the bottom. A point in both side bands of a narrow view is therefore
     * reported as left. The left and top tests are inclusive after truncation: with edgeSizePx
     * 100, x=100.9 and y=0 give "tl", while x=101 falls through to the right or middle branch.
     * Negative coordinates miss both the left and top tests.
     */
    public static final String resolveZone(PlayerLayerOverlayView view, Float x, Float y) {
        int xi = x.intValue();
        int edge = view.edgeSizePx;
        Lazy<Integer> verticalRange = view.verticalRange;
        String zone;

        boolean left = xi >= 0 && xi <= edge;
        if (left) {
            int yi = y.intValue();
            boolean top = yi >= 0 && yi <= edge;
            // Bottom membership goes through MathUtils.contains on a range that e0_2.g builds from
            // the vertical value and that value less edgeSizePx; a point in neither band gets the
            // plain side code.
            zone = top ? "tl"
                    : MathUtils.contains(e0_2.g(verticalRange.getValue(), verticalRange.getValue() - edge),
                                      Integer.valueOf(yi)) ? "bl" : "l";
        } else {
            Lazy<Integer> horizontalRange = view.horizontalRange;
            boolean right = MathUtils.contains(e0_2.g(horizontalRange.getValue(), horizontalRange.getValue() - edge),
                                            xi);
            if (right) {
                int yi = y.intValue();
                boolean top = yi >= 0 && yi <= edge;
                zone = top ? "tr"
                        : MathUtils.contains(e0_2.g(verticalRange.getValue(), verticalRange.getValue() - edge),
                                          Integer.valueOf(yi)) ? "br" : "r";
            } else {
                // In neither side band, the zone is t, b or c by the same top and bottom tests.
                int yi = y.intValue();
                boolean top = yi >= 0 && yi <= edge;
                zone = top ? "t"
                        : MathUtils.contains(e0_2.g(verticalRange.getValue(), verticalRange.getValue() - edge),
                                          Integer.valueOf(yi)) ? "b" : "c";
            }
        }
        return zone;
    }

    /**
     * Runs the action configured for the zone, then hides the player controls.
     */
    public static final void applyZone(PlayerLayerOverlayView view, String action, boolean playing) {
        // Corner codes and any other string reach default and run no action, yet the controls are
        // still hidden below; a null action throws from the switch. For example, "c" runs
        // ZONE_CENTER_ACTION while playing and ZONE_CENTER_ALT_ACTION while paused.
        switch (action) {
            case "c":
                if (playing) {
                    view.notifyHud(Settings2.ZONE_CENTER_ACTION.getAction());
                } else {
                    view.notifyHud(Settings2.ZONE_CENTER_ALT_ACTION.getAction());
                }
                break;

            case "l":
                // Side zones act only when not playing, and the top and bottom zones only when
                // playing.
                if (!playing) {
                    view.notifyHud(Settings2.ZONE_LEFT_ACTION.getAction());
                }
                break;

            case "r":
                if (!playing) {
                    view.notifyHud(Settings2.ZONE_RIGHT_ACTION.getAction());
                }
                break;

            case "t":
                if (playing) {
                    view.notifyHud(Settings2.ZONE_TOP_ACTION.getAction());
                }
                break;

            case "b":
                if (playing) {
                    view.notifyHud(Settings2.ZONE_BOTTOM_ACTION.getAction());
                }
                break;

            default:
                break;
        }

        // Runs for every zone, including those that ran no action.
        PlaybackSession player = view.player;
        player.activity.setControlsVisible(false);
    }

    /**
     * A swipe in one zone: along X it seeks (rightward forward), along Y it steps the volume
     * (downward lower), through the player's key handler like a tap's action.
     */
    public static void swipe(PlayerLayerOverlayView view, String zone, boolean horizontal, boolean positive) {
        // Returns silently when the screen has not bound its state or has no key handler yet.
        app.display.PlaybackState state = view.state;
        if (state == null || state.activity.keyHandler == null) {
            return;
        }
        // For example, a horizontal swipe with positive true sends SEEK_FORWARD, and a vertical
        // one with positive true sends VOLUME_DOWN; parseGravity converts the zone code before the
        // key handler gets it.
        PlayerKeys key = horizontal ? (positive ? PlayerKeys.SEEK_FORWARD : PlayerKeys.SEEK_BACK)
                : (positive ? PlayerKeys.VOLUME_DOWN : PlayerKeys.VOLUME_UP);
        state.activity.keyHandler.executeAction(key, studio.daldefen.ottnavigator.PlayerActivity.parseGravity(zone));
    }

    /**
     * Hides the seek bar after a delay unless another request came in meanwhile.
     */
    public static void hideSeekBarLater(final VerticalSeekBar seekBar, final AtomicInteger token) {
        // Bumps the token and keeps the new value. If calls A and B run in turn on a token at 1, A
        // holds 2 and B holds 3, so when A's task fires it sees 3 and leaves the bar for B's task
        // to hide.
        final int hideToken = token.incrementAndGet();
        final long delayMs = e0_2.l(2);
        // The task checks this weak reference and skips a bar that is gone or no longer attached
        // to a window.
        final WeakReference<VerticalSeekBar> weakSeekBar = seekBar != null ? new WeakReference<>(seekBar) : null;

        Runnable r = new Runnable() {

            @Override
            public final void run() {
                View view = seekBar;
                try {
                    Reference<VerticalSeekBar> reference = weakSeekBar;
                    if (reference != null) {
                        View view1 = reference.get();
                        if (view1 == null) {
                            return;
                        }
                        if (!ViewCompat.Api19Impl.isAttachedToWindow(view1)) {
                            return;
                        }
                    }

                    // Hides only when no newer request has bumped the token, setting alpha to 0
                    // and visibility to GONE (8).
                    if (token.get() == hideToken) {
                        view.setAlpha(0.0F);
                        view.setVisibility(8);
                    }
                } catch (Exception ex) {
                    // Errors inside the task are logged rather than thrown on the main thread.
                    AppGlobals.logError(null, ex);
                }
            }
        };

        // Both branches post to the shared main handler, so the hide always runs on the main
        // thread; a delay from e0_2.l(2) of zero or less posts without delay.
        if (delayMs <= 0) {
            // Нет задержки -> сразу.
            ((Handler) AppGlobals.mainHandler.getValue()).post(r);
        } else {
            // Есть задержка -> postDelayed.
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(r, delayMs);
        }
    }

    /**
     * Stores the kind even when null, which later makes updateHud draw nothing. For a non-null
     * kind it stamps hudRequestedAt with the offset wall clock and then redraws: Volume and Error
     * go through updateHud, Seeking updates the time and preview directly, and Brightness and
     * State only record the kind. The Seeking path here skips updateHud's quietSeek check and
     * leaves bufferState alone.
     */
    public final void setHudType(HudType hudType) {
        this.hudType = hudType;
        if (hudType == null) {
            return;
        }

        hudRequestedAt = System.currentTimeMillis() + AppGlobals.timeOffsetMs;

        switch (hudType) {
            case Volume:
            case Error:
                updateHud();
                break;

            case Seeking: {
                PlaybackSession r = this.player;
                // The offset sums three parts: if seekDelta converts to 10000 ms, the player's
                // seek offset is 5000 and offsetMs is -2000, then composeOffset is 13000 ms.
                long composeOffset = TimeUtils.toMillis(r.activity.seekDelta);

                r = this.player;
                composeOffset += r.activity.getPlayer().getSeekOffset();

                r = this.player;
                composeOffset += r.offsetMs;

                HudInfoView mInfo = this.hudInfo;

                TimeLine timeLine = r.timeline;
                Clock clock = r.clock;

                // The session's clock is used when it has one, otherwise the offset wall clock, so
                // the HUD shows now plus the pending offset.
                long currentTimeMs = clock != null ? clock.now() :
                        System.currentTimeMillis() + AppGlobals.timeOffsetMs;

                mInfo.showTime(currentTimeMs + composeOffset, timeLine);

                r = this.player;
                // The seek preview gets the same offset, so it and the HUD agree.
                r.activity.getSeekPreview().setOffset(composeOffset);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Passes the action straight to the session's runAction and changes no view here; applyZone
     * sends every zone action through it.
     */
    public final void notifyHud(PlayerKeys action) {
        PlaybackSession r = player;

        r.runAction(action);
    }

    /**
     * Clears the HUD first, so a null kind or any early return below leaves it empty; each kind
     * then reads live values from the session, window or device.
     */
    @SuppressLint("SetTextI18n")
    public final void updateHud() {
        HudInfoView mInfo = hudInfo;
        mInfo.reset();

        if (hudType == null) {
            return;
        }

        PlaybackSession r;
            switch (hudType) {
                case Volume: {
                    Pair<Integer, Integer> volume;
                    if (useDeviceVolume) {
                        // Device volume is taken as a share of 100; otherwise the stream volume
                        // and its maximum come from audioManager, which must be set.
                        Integer g = Device.getVolume();

                        Integer value = 100;
                        volume = new Pair<>(g, value);
                    } else {
                        Integer current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        Integer maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        volume = new Pair<>(current, maxVolume);
                    }

                    int vol = volume.first;
                    int max = volume.second;

                    HudInfoView mInfo1 = this.hudInfo;

                    r = this.player;
                    String string = r.activity.getString(R.string.hud_short_volume);

                    // The percentage is vol*100/max: 7 of 15 gives 46.67 before
                    // MathUtils.roundDouble.
                    mInfo1.show(string, MathUtils.roundDouble(vol * 100.0 / max));
                }
                break;

                case Brightness: {
                    r = this.player;
                    WindowManager.LayoutParams attributes = r.activity.getWindow().getAttributes();

                    HudInfoView hudInfoView = this.hudInfo;

                    r = this.player;
                    String string = r.activity.getString(appnovatica.tv.R.string.hud_short_bright);

                    // The window's screenBrightness fraction is scaled to a percentage, so 0.5
                    // shows as 50.
                    float brightness = attributes.screenBrightness * 100;

                    hudInfoView.show(string, MathUtils.roundFloat(brightness));
                }
                break;

                case State: {
                    r = this.player;

                    // The player state is matched by ordinal, so the enum's order must match these
                    // case numbers.
                    int stateCode = Ints.ordinal(r.activity.getPlayer().getState());
                    switch (stateCode) {
                        // Ordinal 3 shows the ended message only when endedHintEnabled is false;
                        // with the flag true the HUD stays reset.
                        case 3:
                            if (endedHintEnabled) {
                                return;
                            }

                            mInfo.show(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_state_no_media_ended), null);
                            return;

                        // Ordinal 2 drops any buffering record, so the watchdog starts fresh next
                        // time.
                        case 2:
                            r = this.player;
                            r.bufferState = null;
                            return;

                        case 1: {
                            r = this.player;

                            // The buffering text and percentage are shown only with
                            // bufferingHintEnabled false, but the watchdog below runs either way.
                            int bufferPercent = r.activity.getPlayer().getBufferedPercent();
                            if (!bufferingHintEnabled) {
                                mInfo.show(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_state_buffering), bufferPercent);
                            }

                            r = this.player;
                            BufferState state = r.bufferState;

                            // The first call records the percentage and time, and a changed
                            // percentage restarts the timer. An unchanged one is checked against
                            // BUFFERING_TIMEOUT in seconds: with a timeout of 30 and the buffer
                            // stuck at 40% since T, a call after T+30000 ms clears the record and
                            // reloads with the reason "buffering > 30 seconds". A timeout of 0 or
                            // less never reloads.
                            if (state == null) {
                                r.bufferState = new BufferState(bufferPercent, System.currentTimeMillis() + AppGlobals.timeOffsetMs);
                            } else if (state.percent != bufferPercent) {
                                state.startedAt = System.currentTimeMillis() + AppGlobals.timeOffsetMs;
                                state.percent = bufferPercent;
                            } else {
                                int mt = Settings2.intOf(Settings2.BUFFERING_TIMEOUT);
                                if (mt > 0) {
                                    long ms = mt * 1000L;
                                    if (ms + state.startedAt < System.currentTimeMillis() + AppGlobals.timeOffsetMs) {
                                        r = this.player;
                                        r.bufferState = null;
                                        r.activity.reload("buffering > " + mt + " seconds", false);
                                    }
                                }
                            }
                            return;
                        }

                        // Any other ordinal leaves the HUD reset.
                        default:
                            return;
                    }
                }

                case Seeking: {
                    r = this.player;

                    // A seek ends any buffering record, and a quiet seek leaves the HUD empty.
                    r.bufferState = null;

                    if (r.quietSeek) {
                        return;
                    }

                    long seekDelta = TimeUtils.toMillis(r.activity.seekDelta);
                    long composeOffset = seekDelta;

                    r = this.player;
                    composeOffset += r.activity.getPlayer().getSeekOffset();

                    r = this.player;
                    composeOffset += r.offsetMs;

                    // The short text is used when SEEK_HUD_MODE reads negative as an int, or when
                    // its long value is 0 or less and HudInfoView.isShortMode is true; otherwise
                    // the detailed text is used.
                    boolean detailed = true;
                    int shortInfoMode = Settings2.intOf(Settings2.SEEK_HUD_MODE);
                    if (shortInfoMode >= 0) {
                        if ((int) Settings2.SEEK_HUD_MODE.getLong(true) <= 0 && HudInfoView.isShortMode()) {
                            detailed = false;
                        }
                    } else {
                        detailed = false;
                    }

                    if (detailed) {
                        // The detailed text gives the total offset and then the raw seek delta,
                        // each with a sign, so 13000 and 10000 ms give "<seeking>: +<13000
                        // formatted>; +<10000 formatted>". A zero total gets '+', but a zero delta
                        // gets '-'.
                        StringBuilder builder = new StringBuilder();
                        builder.append(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hud_short_seeking))
                                .append(": ")
                                .append(composeOffset >= 0L ? '+' : '-')
                                .append(TimeFormat.format(Math.abs(composeOffset)))
                                .append("; ")
                                .append(seekDelta <= 0L ? '-' : '+')
                                .append(TimeFormat.format(Math.abs(seekDelta)));

                        mInfo.show(builder.toString(), null);
                    } else {
                        mInfo.show(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.hud_short_seeking), null);
                    }

                    mInfo = this.hudInfo;
                    r = this.player;

                    // Same time and preview update as the Seeking branch of setHudType.
                    TimeLine timeLine = r.timeline;
                    Clock clock = r.clock;

                    long currentTimeMs = clock != null ? clock.now() :
                            System.currentTimeMillis() + AppGlobals.timeOffsetMs;

                    mInfo.showTime(currentTimeMs + composeOffset, timeLine);

                    r = this.player;
                    r.activity.getSeekPreview().setOffset(composeOffset);
                }
                break;

                case Error: {
                    HudInfoView mInfo1 = this.hudInfo;

                    mInfo1.show(BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
                }
                break;
            }
    }


    /**
     * Buffering progress held on the session: the last percentage seen and when that percentage
     * was first seen, both changed in place by updateHud.
     */
    public static final class BufferState {

        public long startedAt;
        public int percent;

        public BufferState(int bufferPercent, long startedAtMs) {
            this.startedAt = startedAtMs;
            this.percent = bufferPercent;
        }
    }

    /** The HUD's kinds under the name that the seek step sets them by. */
    public enum State {
        /**
         * These names must match HudType's, because setState maps by name and valueOf throws
         * IllegalArgumentException for a name it lacks.
         */
        Volume, Brightness, State, Seeking, Error
    }

    /** setHudType with the kind of the same name. */
    public final void setState(State state) {
        // A null state throws here, whereas showOverlay, setMode and showIndicator treat null as
        // clearing.
        setHudType(HudType.valueOf(state.name()));
    }

    /**
     * The kind that setHudType and updateHud act on; the four other enums are converted to it by
     * name.
     */
    public enum HudType {
        Volume, Brightness, State, Seeking, Error
    }

    /** A handler that the session keeps for the overlay while one source plays. */
    public interface Listener {
    }

    /** The HUD types as the player screen names them. */
    public enum OverlayState {
        Volume, Brightness, State, Seeking, Error
    }

    /** The HUD types as the key handler names them. */
    public enum OverlayMode {
        Volume, Brightness, State, Seeking, Error
    }

    /** The HUD types as the level bars name them. */
    public enum Indicator {
        Volume, Brightness, State, Seeking, Error
    }

    /** Redraws the HUD of the current type. */
    public final void refresh() {
        updateHud();
    }

    /** Shows the HUD of the type; null clears it. */
    public final void showHud(HudType type) {
        setHudType(type);
    }

    /**
     * This method and the two below convert their enum to HudType by name, and null clears the HUD
     * as in setHudType.
     */
    public final void showOverlay(OverlayState state) {
        setHudType(state == null ? null : HudType.valueOf(state.name()));
    }

    public final void setMode(OverlayMode mode) {
        setHudType(mode == null ? null : HudType.valueOf(mode.name()));
    }

    public final void showIndicator(Indicator indicator) {
        setHudType(indicator == null ? null : HudType.valueOf(indicator.name()));
    }

    /** The HUD, under the name that the error sheet's actions use: null clears it. */
    public final void setContent(HudType type) {
        setHudType(type);
    }

    /** Hides a level bar after the delay, as hideSeekBarLater. */
    public static void scheduleHide(VerticalSeekBar bar, AtomicInteger token) {
        hideSeekBarLater(bar, token);
    }
}
