/*
 * Runs the full-screen player screen: onCreate resolves the channel from the launching intent,
 * builds a PlaybackState and wires the player, HUD, overlay and quick-switch views to it, then
 * posts the startup and periodic tasks on the activity's lazily built handler. Every new item goes
 * through playOnMainThread, which hands a PlaybackStarter to the main thread. Engine callbacks
 * come back through onStreamStarted, onPlaybackStarted and handlePlaybackError, which save
 * history, restart the HUD timers and then retry, fall back or give up. Keys, mouse wheel, back
 * presses and PiP buttons feed the same paths. Stored times are all System.currentTimeMillis()
 * plus CommonUtils.timeOffset, and the lifecycle methods pause, release and unregister what
 * onCreate and enterPip set up.
 */
package studio.daldefen.ottnavigator;

import app.actions.PlayerSeekTask;
import actions.StreamStartTask;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.lang.Lazy;
import app.lang.Pair;
import app.lang.Triple;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;

import com.google.android.gms.internal.cast.m5_2;

import convert.Conversions;

import app.core.ImageUrls;
import app.core.PlayerLauncher;
import app.core.UiHelper;
import app.core.AppUtils;

import app.channels.EpgRepository;
import data.PlaybackHistory;
import data.SettingCache;
import app.channels.AppInitializer;
import app.channels.TaskScheduler;

import display.ChannelErrorStats;
import display.DelayedStartTask;
import app.display.DisplayModeSwitcher;
import app.display.HudUpdateTask;
import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.display.PlayerTaskQueue;
import app.display.ProgressUpdateTask;

import app.epg2.Epg;


import g3.ImageRequest;

import imageutil.TransformationLists;

import w2.ImageEngine;
import w2.ImageEngineProvider;

import app.tasks2.DispatchTask2;

import app.util.ObjectUtils;

import media.SecondaryPlayer;

import app.model2.Channel2;
import app.model2.Channel;
import app.model2.ProgramInfo;
import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.EventLog;
import playback.PlayerRegistry;
import playback.SourceResolver;
import playback.SourceSelection;

import players.FixedRatePlayer;

import app.core3.ProfileMatcher;


import app.ranges.IntProgression;
import app.ranges.MathUtils;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

import app.tasks.ActionTask;
import app.tasks.ClickListener;
import app.tasks.DispatchingCallback;
import app.tasks.DispatchingListener;
import app.tasks.OverlayGestureListener;
import app.tasks.GestureTouchListener;
import tasks.ImageLoadListener;
import app.tasks.QuickSwitchListener;
import app.tasks.HudActionSupplier;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;

import app.text.StringChecks;

import transforms.ImageTransformation;

import app.ui.ActivityHandler;
import app.ui.BaseActivity;
import app.ui.Bread;
import ui.ImageTransform;
import app.ui.PipController;
import app.ui.PlayerBrightnessOverlay;

import util.CommonUtils;
import app.core2.LockedCache;
import app.units.UnitLabels;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PlayerActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    /** Read by the shared tasks before they use the class; it holds no setting. */
    public static final int FLAGS = 0;
    /**
     * Offset-clock time (ms) of the last user input, set by markUserActivity and by onCreate.
     */
    public long lastActivityTime;
    /**
     * Offset-clock time (ms) from which the HUD's showing is timed; onPlaybackStarted restarts it,
     * and onBackPressed clears it to 0 when back comes soon after it was set.
     */
    public long hudShowTime;
    /**
     * The current item's playback state, created in onCreate and handed to the key handler, HUD,
     * overlay and quick-switch views, so they all read the same channel, show, mode and shift.
     */
    public PlaybackState session;
    /**
     * A progress task that may still be posted on the handler; onStop removes it from the queue
     * and clears the field.
     */
    public ProgressUpdateTask pendingRunnable;
    /**
     * The main engine, created in onCreate after the layout is set. Most methods use it without a
     * null check, so they rely on onCreate having found a channel.
     */
    public volatile BasePlayer player;
    public PlayerLayerOverlayView overlayView;
    public ChannelInfoQuickSwitchView quickSwitchView;
    public PlayerHud hud;
    public View blackEffectView;
    public FrameLayout topLayer;
    /**
     * Offset-clock time of the last seek; onPlaybackStarted treats a start within 3 s of it as the
     * end of that seek.
     */
    public long lastSeekTime;
    /**
     * True while pipActionReceiver is registered. enterPip registers only when it is false, and
     * onPictureInPictureModeChanged and onStop unregister only when it is true, so the receiver is
     * never registered twice.
     */
    public volatile boolean pipReceiverRegistered;
    /**
     * Deferred-action flags, all cleared by markUserActivity on any user input.
     */
    public boolean switchPending;
    public boolean volumePending;
    public boolean brightnessPending;
    // Auto-stop warnings already shown for 10, 5 and 1 minutes left.
    public boolean warned10;
    public boolean warned5;
    public boolean warned1;
    // Текущая перемотка: null — перемотка не идёт
    public volatile ProgramInfo seekState;
    /** The pending seek, as the overlay's seek HUD reads it; kept equal to seekState by setSeekState. */
    public volatile ProgramInfo seekDelta;
    public PlayerKeyHandler keyHandler;
    public HudUpdateTask startupTask;
    /**
     * Retries in the current error run; handlePlaybackError compares it with the error handler's
     * maxRetries and resets it to 0 once 60 s pass without an error.
     */
    public int retryCount;
    /**
     * Offset-clock time of the last error that handlePlaybackError counted.
     */
    public long lastRetryTime;
    public PlayerTaskQueue gestureHandler;
    /**
     * Offset-clock times of the last exit hints; onBackPressed lets a second press through only
     * within 2 s of the matching hint.
     */
    public long lastExitHintTime;
    public long lastBackHintTime;
    // true, пока в onCreate не найден канал
    public boolean initPending = true;
    /**
     * The ids of the player's modes that are on, which the HUD's edge layout tests (HudUpdateTask):
     * while it holds 1 the HUD counts as on the edge row, stays shown and keeps its edge margin.
     */
    public final Set<Integer> activeModes = new LinkedHashSet<>();
    /**
     * Lazily built ActivityHandler that the activity's delayed tasks are posted to; onPause,
     * onResume and onStop pause and unpause it.
     */
    public final Lazy handler;
    /** The same handler, as the HUD and progress tasks name it. */
    public final Lazy uiHandler;
    /**
     * Lazily found image view that updateEffectOverlay loads the video effect into.
     */
    public final Lazy effectImage;
    /**
     * Lazily built PipController that plays the second channel from the "channel2" extra; onPause,
     * onResume and onStop pause, resume and release its player together with the main one.
     */
    public final Lazy channel2Holder;
    /** The same picture-in-picture controller, as the player menu names it. */
    public final Lazy pipController;
    /**
     * Side lists shown over the video (channel list, menus). While one is open, keys go to it
     * instead of the player's key handler.
     */
    public final java.util.ArrayList<View> playlist = new java.util.ArrayList<>();

    // BroadcastReceiver для обработки нажатий кнопок в PiP
    public final BroadcastReceiver pipActionReceiver;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * uiHandler and pipController are assigned the same Lazy objects as handler and
     * channel2Holder, so each alias yields the one shared instance.
     */
    public PlayerActivity() {
        this.handler = new Lazy<>(new TaskRunner(15, this));
        this.uiHandler = this.handler;
        this.effectImage = new Lazy<>(new ActionTask(16, this));
        this.channel2Holder = new Lazy<>(new UiActionTask(16, this));
        this.pipController = this.channel2Holder;
        // PiP button broadcasts call switchChannel backwards or forwards; a null intent, a missing
        // action or any other action does nothing. Only enterPip registers this receiver.
        this.pipActionReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                final String action = intent != null ? intent.getAction() : null;
                if (action != null) {
                    switch (action) {
                        case "ottnav.PIP_PREV_CHANNEL":
                            PlayerActivity.this.switchChannel(false);
                            break;
                        case "ottnav.PIP_NEXT_CHANNEL":
                            PlayerActivity.this.switchChannel(true);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Called once a stream starts: passes null to showOverlay, runs StreamStartTask on the main
     * thread when streamStartAction is on, saves history, ends a pending quick switch, clears any
     * seek and logs the start.
     */
    public static final void onStreamStarted(PlayerActivity activity, int reason, Channel2 channel, Show show) {
        activity.overlayView.showOverlay(null);
        if (Settings2.streamStartAction.getBoolean(true)) {
            long delay = Integer.valueOf(-1).longValue();
            StreamStartTask task = new StreamStartTask(activity);
            // On the main thread the task runs at once; otherwise delay is -1, so it is posted to
            // the main handler with no delay.
            if (ObjectUtils.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                task.run();
            } else if (delay <= 0L) {
                ((Handler) CommonUtils.mainHandler.getValue()).post(task);
            } else {
                ((Handler) CommonUtils.mainHandler.getValue()).postDelayed(task, delay);
            }
        }
        PlaybackState state = activity.session;
        // History is saved only when lastChangeMillis is set and more than 1 s old: with
        // lastChangeMillis 10 000 and the clock at 11 500, 11 000 < 11 500 passes; a zero
        // lastChangeMillis skips saving.
        if (state.lastChangeMillis != 0L) {
            if (state.lastChangeMillis + (long) (Integer.valueOf(1).doubleValue() * 1000L)
                    < System.currentTimeMillis() + CommonUtils.timeOffset) {
                // Timeshift saves the absolute position, player position plus shiftMillis (30 000
                // + 600 000 = 630 000 ms); live saves only the channel.
                if (activity.session.isTimeshift()) {
                    PlaybackState current = activity.session;
                    Channel2 currentChannel = current.channel;
                    Show currentShow = current.show;
                    long shift = current.shiftMillis;
                    PlaybackHistory.savePosition(currentChannel, currentShow, activity.player.getPosition() + shift);
                } else {
                    PlaybackHistory.saveChannel(activity.session.channel);
                }
            }
        }
        // A quick switch that led to this stream is finished, so the panel is hidden at once and
        // its pending index reset to -1.
        if (activity.quickSwitchView.isSwitchPending()) {
            activity.quickSwitchView.scheduleHide(true);
            activity.quickSwitchView.pendingIndex = -1;
        }
        // A new stream ends any seek in progress, which also clears the HUD's seeking flag.
        activity.setSeekState(null);
        String channelId = channel.id;
        // The log line falls back to an empty show id and a source name of "?" when the channel
        // has no resolved selection, source or name; reason 2 on channel "abc" with show 17 from
        // source "main" logs "2: abc/17/main".
        Object showId = show != null ? Long.valueOf(show.id) : "";
        SourceSelection selection = SourceResolver.resolve(channel);
        String sourceName;
        if (selection != null) {
            SourceResolver.Source source = selection.source;
            if (source != null) {
                sourceName = source.name;
                if (sourceName == null) {
                    sourceName = "?";
                }
            } else {
                sourceName = "?";
            }
        } else {
            sourceName = "?";
        }
        EventLog.logValue("stream", reason + ": " + channelId + "/" + showId + "/" + sourceName);
    }

    /**
     * Called when video appears: deactivates the startup HUD task and hides the HUD; on a first
     * start it may refresh the premium manager and schedule follow-up work for the current
     * programme.
     */
    public static final void onVideoStarted(PlayerActivity activity, boolean firstStart) {
        activity.startupTask.setActive(false);
        activity.hud.hide();
        if (firstStart) {
            // skipRefreshOnStart is read from settings once and then cached in
            // SettingCache.cachedValue, so later first starts reuse it; only a false value
            // refreshes the premium manager.
            Boolean cached = SettingCache.cachedValue;
            boolean enabled;
            if (cached != null) {
                enabled = cached;
            } else {
                enabled = Settings2.skipRefreshOnStart.getBoolean(true);
                SettingCache.cachedValue = enabled;
            }
            if (!enabled) {
                BaseApplication.AppAccess.get().premiumManager.refresh();
            }
        }
        if (firstStart) {
            PlaybackState state = activity.session;
            Closeables.hiddenString(13460427505664L, UnitLabels.labels);
            // With SourceResolver enabled, the state's playlist becomes the empty list and
            // DispatchTask2 mode 4 runs with the current EPG event after 20 s (20 × 1000 ms); with
            // no current event no task is scheduled.
            if (SourceResolver.isEnabled()) {
                state.playlist = EmptyLists.LIST;
                Epg program = state.getCurrentEvent(false);
                if (program != null) {
                    CommonUtils.runDelayed((long) (Integer.valueOf(20).doubleValue() * 1000L),
                            new DispatchTask2(state, 4, program));
                }
            }
        }
    }

    // Код позиции (t, b, l, r, tl, tr, bl, br) в значение Gravity
    public static int parseGravity(String position) {
        // Results are android.view.Gravity bit sets: "b" gives 81, BOTTOM|CENTER_HORIZONTAL, "tl"
        // gives 51, TOP|LEFT, and any unknown code gives 17, CENTER. A null position throws from
        // the string switch.
        switch (position) {
            case "b":
                return 81;
            case "l":
                return 19;
            case "r":
                return 21;
            case "t":
                return 49;
            case "bl":
                return 83;
            case "br":
                return 85;
            case "tl":
                return 51;
            case "tr":
                return 53;
            default:
                return 17;
        }
    }

    /**
     * Mask bits choose defaults: 0x10 forces flags 0, 0x20 shift 0, 0x40 restart false. Mask 96
     * (0x40|0x20) keeps the given flags but plays from shift 0 without restart; mode, show,
     * channel and bread always pass through.
     */
    public static void playOnMainThread$default(PlayerActivity activity, int mode, Show show, Channel2 channel,
            Bread bread, int flags, long shift, boolean restart, int mask) {
        activity.playOnMainThread(mode, show, channel, bread, (mask & 0x10) != 0 ? 0 : flags,
                (mask & 0x20) != 0 ? 0L : shift, (mask & 0x40) != 0 ? false : restart);
    }

    /**
     * Plays a channel or show from anywhere: the same as playOnMainThread$default, whose mask bits
     * 0x10, 0x20 and 0x40 reset flags, shift and restart to their defaults.
     */
    public static void startPlayback(PlayerActivity activity, int mode, Show show, Channel2 channel, Bread bread,
            int flags, long shift, boolean restart, int mask) {
        launchCount++;
        playOnMainThread$default(activity, mode, show, channel, bread, flags, shift, restart, mask);
    }

    /** How many playbacks startPlayback has begun in this process. */
    public static int launchCount;

    /** Resets the HUD before an in-place switch: shows its controls again, or hides it. */
    public final void resetControls(boolean visible) {
        setControlsVisible(visible);
    }

    /** Shows the HUD's controls as after a key press, or hides the HUD. */
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            updateControls(this, true);
        } else if (hud != null) {
            hud.hide();
        }
    }

    /** Refreshes the HUD's controls; with show set, the HUD is also shown as after a key press. */
    public static void updateControls(PlayerActivity activity, boolean show) {
        // The controls are refreshed before markUserActivity(true) restarts both the activity and
        // HUD timers.
        activity.hud.updateControls();
        if (show) {
            activity.markUserActivity(true);
        }
    }

    /**
     * Mask 4 drops the bread and 8 zeroes the shift, while restart is true unless bit 0x10 is set,
     * the reverse sense of the other bits: mask 0 gives restart true, mask 0x10 gives false.
     */
    public static void playChannel$default(PlayerActivity activity, Channel2 channel, Show show, Bread bread,
            long shift, int mask) {
        activity.playChannel(channel, show, (mask & 4) != 0 ? null : bread, (mask & 8) != 0 ? 0L : shift,
                (mask & 0x10) == 0);
    }

    /**
     * Возвращает список RemoteAction для кнопок PiP окна
     */
    public final List<RemoteAction> buildPipActions() {
        // The two broadcast PendingIntents differ by action and request code (1001, 1002) and are
        // immutable; pipActionReceiver turns them back into switchChannel calls once enterPip
        // registers it. Each button uses one string for both title and content description.
        RemoteAction[] actions = new RemoteAction[2];
        final PendingIntent prevPendingIntent = PendingIntent.getBroadcast(this, 1001,
                new Intent("ottnav.PIP_PREV_CHANNEL"), PendingIntent.FLAG_IMMUTABLE);
        final PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 1002,
                new Intent("ottnav.PIP_NEXT_CHANNEL"), PendingIntent.FLAG_IMMUTABLE);

        // Кнопка "Предыдущий канал"
        actions[0] = new RemoteAction(
            Icon.createWithResource(this, android.R.drawable.ic_media_previous),
            getString(R.string.cfg_play_action_prev),
            getString(R.string.cfg_play_action_prev),
            prevPendingIntent
        );

        // Кнопка "Следующий канал"
        actions[1] = new RemoteAction(
            Icon.createWithResource(this, android.R.drawable.ic_media_next),
            getString(R.string.cfg_play_action_next),
            getString(R.string.cfg_play_action_next),
            nextPendingIntent
        );

        // Arrays.asList gives a fixed-size list backed by the array; enterPip only tests and
        // passes it on.
        return Arrays.asList(actions);
    }

    /**
     * Shows the effect image for "grain", "snow" or "scratch" by loading ImageUrls.buildUri(type)
     * into the lazily found view with a crossfade; null or any other value leaves color at 0 and
     * hides the view. onCreate calls it with the videoEffect setting.
     */
    public final void updateEffectOverlay(String type) {
        ImageView view = (ImageView) effectImage.getValue();
        int color = 0;
        if (type != null) {
            switch (type) {
                case "grain":
                    Uri uri = ImageUrls.buildUri("grain");
                    ImageEngine engine = ImageEngineProvider.get(view.getContext());
                    ImageRequest.Builder imageRequest = new ImageRequest.Builder(view.getContext());
                    imageRequest.data = uri;
                    imageRequest.target(view);
                    imageRequest.crossfade(true);
                    engine.enqueue(imageRequest.build());

                    // Visibility 0 is VISIBLE and 8 is GONE; color only records that a known
                    // effect matched.
                    view.setVisibility(0);
                    color = 1;
                    break;
                case "snow":
                    uri = ImageUrls.buildUri("snow");
                    engine = ImageEngineProvider.get(view.getContext());
                    imageRequest = new ImageRequest.Builder(view.getContext());
                    imageRequest.data = uri;
                    imageRequest.target(view);
                    imageRequest.crossfade(true);
                    engine.enqueue(imageRequest.build());

                    view.setVisibility(0);
                    color = 1;
                    break;
                case "scratch":
                    uri = ImageUrls.buildUri("scratch");
                    engine = ImageEngineProvider.get(view.getContext());
                    imageRequest = new ImageRequest.Builder(view.getContext());
                    imageRequest.data = uri;
                    imageRequest.target(view);
                    imageRequest.crossfade(true);
                    engine.enqueue(imageRequest.build());
                    view.setVisibility(0);
                    color = 1;
                    break;
            }
        }
        if (color == 0) {
            view.setVisibility(8);
        }
    }

    public final BasePlayer getPlayer() {
        BasePlayer p = player;
        return p != null ? p : null;
    }

    /** The seek preview that the overlay's seek HUD moves with the pending seek. */
    public final SeekPreview getSeekPreview() {
        return new SeekPreview(this);
    }

    public final PlayerLayerOverlayView getOverlayView() {
        PlayerLayerOverlayView v = overlayView;
        return v != null ? v : null;
    }

    /**
     * Отслеживание активности пользователя.
     *
     * Обновляет таймер lastActivityTime и сбрасывает флаги pending для отложенных действий.
     */
    public final void markUserActivity(boolean isSeek) {
        // Both timers take the same offset-clock reading, so after a seek they are equal.
        final long now = System.currentTimeMillis() + CommonUtils.timeOffset;
        lastActivityTime = now;
        // При seek обновляем и время показа HUD
        if (isSeek) {
            hudShowTime = now;
        }
        // Сбрасываем pending флаги
        switchPending = false;
        volumePending = false;
        brightnessPending = false;
    }

    /**
     * True when no side list is open; the key methods forward keys to keyHandler only then.
     */
    public final boolean isListEmpty() {
        return playlist.isEmpty();
    }

    /** The channel list at the side of the screen (the right side or the left); it opens as the channel-list key does. */
    public final void showSidePanel(boolean right) {
        keyHandler.executeAction(app.settings.PlayerKeys.CHANNEL_LIST, null);
    }

    /**
     * Handles a failed or ended stream for the session. With isHttp500 set it only picks how to
     * continue; otherwise it shows the message, counts the error for the channel, and either
     * retries after a random delay or, once retryCount reaches the handler's maxRetries, falls
     * back to another channel, opens the quick switch or shows the error overlay.
     */
    public final void handlePlaybackError(String message, boolean isHttp500) {
        String text = message;
        PlaybackState s = session;
        PlaybackErrorHandler c = new PlaybackErrorHandler(s);
        PlayerLayerOverlayView.OverlayState overlayState = PlayerLayerOverlayView.OverlayState.Error;
        Integer zero = 0;

        if (isHttp500) {
            Show currentShow = s.show;
            int playModeVal = s.playMode;
            // playMode 0 restarts through playSource with mode 3; playMode 1 with a show picks a
            // continuation below; other modes, or mode 1 without a show, do nothing.
            if (playModeVal != 0) {
                if (playModeVal == 1 && currentShow != null) {
                    long shiftMs = s.shiftMillis;
                    // offset is the play point inside the show: player position plus shiftMillis.
                    long offset = s.activity.player.getPosition() + shiftMs;
                    // If the show has not ended and the play point lies more than 30 s behind now,
                    // the same point is replayed: show 10:00–11:00, offset 20 min, now 10:40 gives
                    // 10:20 < 10:39:30, so schedulePlay resumes at 20 min. At offset 39:45 the
                    // point is within 30 s of now, so playSource mode 2 plays the channel; a show
                    // already over goes to PlayerLauncher.continuePlayback.
                    if (currentShow.getEndMillis() >= System.currentTimeMillis() + CommonUtils.timeOffset
                            && currentShow.getStartMillis() + offset
                            < System.currentTimeMillis() + CommonUtils.timeOffset - 30000L) {
                        PlaybackErrorHandler.schedulePlay(c, currentShow, offset);
                        return;
                    }
                    if (currentShow.getEndMillis() >= System.currentTimeMillis() + CommonUtils.timeOffset) {
                        PlaybackErrorHandler.playSource(c, s.channel, 2);
                        return;
                    }
                    PlayerLauncher.continuePlayback(s.activity, s);
                }
                return;
            }
            PlaybackErrorHandler.playSource(c, null, 3);
            return;
        }

        // The message is rebuilt by m5_2.i from the text after its first quote and after its last
        // quote only for "Unable to resolve host" errors while a profile is selected or debug is
        // on; otherwise it is shown unchanged, and null shows nothing.
        if (message == null) {
            text = null;
        } else if ((ProfileMatcher.selectedId != null || app.settings.AppFlags.debugEnabled)
                && StringChecks.contains(message, "Unable to resolve host", false)) {
            text = m5_2.i(StringChecks.trim(StringChecks.substringAfter(message, '"')).toString(),
                    StringChecks.substringAfterLast('"', message, message));
        }
        if (text != null) {
            UiHelper.showMessage(s.activity, text, null);
        }

        // maxRetries -1 means no retries: the error overlay and message are shown at once and
        // nothing is counted.
        if (c.maxRetries == -1) {
            s.activity.overlayView.showOverlay(overlayState);
            c.showError(text);
            return;
        }

        // An error more than 60 s after the previous one starts a fresh run with retryCount 0;
        // lastRetryTime is then moved to now in every case.
        if (s.activity.lastRetryTime + 60000 < System.currentTimeMillis() + CommonUtils.timeOffset) {
            s.activity.retryCount = 0;
        }
        s.activity.lastRetryTime = System.currentTimeMillis() + CommonUtils.timeOffset;

        // Статистика ошибок по каналу
        EpgRepository repository = TaskScheduler.channelSource;
        ChannelErrorStats stats = repository.errorStats;
        Channel2 channel = s.channel;
        LockedCache cache = stats.cache;
        String channelId = channel.id;
        // A missing per-channel entry is created under the cache lock, and the cache's size is
        // updated to the map size while still locked.
        Object data = cache.get(channelId);
        if (data == null) {
            cache.lock.lock();
            try {
                data = new ChannelErrorStats.Entry(0);
                cache.map.put(channelId, data);
                cache.size = cache.map.size();
            } finally {
                cache.lock.unlock();
            }
        }
        ChannelErrorStats.Entry entry = (ChannelErrorStats.Entry) data;
        // Errors more than an hour (3 600 000 ms) apart restart the channel's count at 1; closer
        // ones add 1, so three errors within 20 minutes give count 3.
        if (entry.lastTime + 3600000L < System.currentTimeMillis() + CommonUtils.timeOffset) {
            entry.count = 1;
        } else {
            entry.count++;
        }
        entry.lastTime = System.currentTimeMillis() + CommonUtils.timeOffset;

        // Out of retries: timeshift falls back to playSource mode 3; maxRetries 0 switches
        // channel; -2 opens the quick switch on the main thread; any other limit resets the error
        // count to 0 and shows the error overlay.
        if (s.activity.retryCount >= c.maxRetries) {
            if (s.isTimeshift()) {
                PlaybackErrorHandler.playSource(c, null, 3);
                return;
            }
            int maxRetries = c.maxRetries;
            if (maxRetries == 0) {
                // Переход на предыдущий канал или на другой канал той же группы
                Pair pair = s.previousPair;
                Channel2 next;
                found:
                {
                    // The previous channel is tried first unless it is the failing one; otherwise
                    // the first channel of the same category, in getProgramsForChannel order, that
                    // differs from the failing one. With neither, the activity finishes.
                    if (pair != null) {
                        if (ObjectUtils.areEqual(pair.first, s.channel)) {
                            pair = null;
                        }
                        if (pair != null) {
                            next = (Channel2) pair.first;
                            if (next != null) {
                                break found;
                            }
                        }
                    }
                    Object candidate = null;
                    Iterator it = EpgRepository.getProgramsForChannel(repository, s.channel.category, false, 62).iterator();
                    while (it.hasNext()) {
                        Object each = it.next();
                        if (!ObjectUtils.areEqual((Channel2) each, c.state.channel)) {
                            candidate = each;
                            break;
                        }
                    }
                    next = (Channel2) candidate;
                }
                if (next != null) {
                    c.adjustErrorCount(zero);
                    // The error count is reset to 0, then playNow starts the fallback with a bread
                    // built from the current one and the new channel.
                    c.playNow(Bread.Factory.create(c.state.bread, next), next);
                    return;
                }
                c.state.activity.finish();
                return;
            }
            if (maxRetries == -2) {
                ChannelInfoQuickSwitchView qsv = s.activity.quickSwitchView;
                CommonUtils.runOnMain(new QuickSwitchListener(0, qsv, true));
                return;
            }
            c.adjustErrorCount(zero);
            s.activity.overlayView.showOverlay(overlayState);
            c.showError(text);
            return;
        }

        // Повтор со случайной задержкой
        c.adjustErrorCount(null);
        Channel2 retryChannel = s.channel;
        int baseDelay = (int) Settings2.retryDelay.getLong(true);
        CommonUtils.runDelayed(
                Integer.valueOf(MathUtils.randomInRange(new IntProgression(1, 3, 1), kotlin.random.Random.Default) * baseDelay).longValue(),
                new DispatchTask2(c, 13, retryChannel));
    }

    /**
     * Called when the first frame shows. Marks the player as playing and sets its speed unless it
     * is a FixedRatePlayer: the session's speed in timeshift, 1.0 live.
     */
    public final void onPlaybackStarted() {
        player.setPlaying(true);
        BasePlayer current = player;
        if (!(current instanceof FixedRatePlayer)) {
            BasePlayer target = player;
            double speed;
            if (session.isTimeshift()) {
                speed = session.speed;
            } else {
                speed = 1.0;
            }
            target.setSpeed(speed);
        }
        // Unless keepHudOnStart is on, the HUD timer restarts, except that a start within 3 s of a
        // seek while the seek HUD is enabled only clears lastSeekTime and leaves hudShowTime
        // unchanged.
        if (!Settings2.keepHudOnStart.getBoolean(true)) {
            if (lastSeekTime + (long) (Integer.valueOf(3).doubleValue() * 1000L)
                    >= System.currentTimeMillis() + CommonUtils.timeOffset) {
                if (HudInfoView.isSeekEnabled()) {
                    lastSeekTime = 0L;
                } else {
                    hudShowTime = System.currentTimeMillis() + CommonUtils.timeOffset;
                }
            } else {
                hudShowTime = System.currentTimeMillis() + CommonUtils.timeOffset;
            }
        }
        // The black effect view, when present, is made GONE once playback starts.
        View view = blackEffectView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /** onPlaybackStarted under the names that the engines post it by when the first frame shows. */
    public final void updateHudVisibility() {
        onPlaybackStarted();
    }

    /**
     * Starts the current item again from where it is (a stalled stream, say); the reason is only
     * for the log. keepShift false plays the item's live edge or its start.
     */
    public final void reload(String reason, boolean keepShift) {
        // Without a session or channel there is nothing to replay; the reason is logged under
        // "player" before the replay with flags 3 and shift 0 is queued.
        PlaybackState s = session;
        if (s == null || s.channel == null) {
            return;
        }
        EventLog.logDetails("player", reason);
        playOnMainThread(s.playMode, s.show, s.channel, s.bread, 3, 0L, keepShift);
    }

    public final void retryPlayback() {
        onPlaybackStarted();
    }

    public final void stopPlayback() {
        onPlaybackStarted();
    }

    /** handlePlaybackError under the name that the engines' error and completion listeners use. */
    public final void onPlaybackStopped(String message, boolean ended) {
        handlePlaybackError(message, ended);
    }

    /** seekInProgram under the name that the resume seek uses. */
    public final void seekRelative(long position) {
        seekInProgram(position);
    }

    // Запуск воспроизведения в главном потоке: сразу, если вызов уже из него
    public final void playOnMainThread(int mode, Show show, Channel2 channel, Bread bread, int flags, long shift,
            boolean restart) {
        // PlaybackStarter carries every argument; it runs inline on the main thread, else it is
        // posted to the main handler with no delay since delay is -1. Callers off the main thread
        // therefore return before playback starts.
        long delay = Integer.valueOf(-1).longValue();
        PlaybackStarter starter = new PlaybackStarter(channel, this, mode, show, bread, flags, restart, shift);
        if (ObjectUtils.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            starter.run();
            return;
        }
        if (delay <= 0L) {
            ((Handler) CommonUtils.mainHandler.getValue()).post(starter);
            return;
        }
        ((Handler) CommonUtils.mainHandler.getValue()).postDelayed(starter, delay);
    }

    public final void playChannel(Channel2 channel, Show show, Bread bread, long shift, boolean restart) {
        // Without a show nothing plays. restart becomes flags 3 (0 when false), and a missing
        // bread is built from the category id (null without a category) and the channel id. Mask
        // 64 then forces restart false, so the restart choice travels only in flags; mode 1 plays
        // the show.
        if (show == null) {
            return;
        }
        int flags = restart ? 3 : 0;
        Bread target;
        if (bread == null) {
            Channel group = channel.category;
            target = new Bread(group != null ? group.id : null, channel.id);
        } else {
            target = bread;
        }
        playOnMainThread$default(this, 1, show, channel, target, flags, shift, false, 64);
    }

    /**
     * Moves the quick-switch selection one channel forward or back, fills the carousel with up to
     * two neighbours each side plus the selected channel's programme and poster, and posts a
     * SwitchTask that plays the selection after quickSwitchTimeout ms. If findNeighbor returns
     * null only the hide scheduling and the switchDelay stamp take effect.
     */
    public final void switchChannel(boolean forward) {
        quickSwitchView.scheduleHide(false);
        ChannelInfoQuickSwitchView switchView = quickSwitchView;
        Lazy views = switchView.viewsHolder;
        switchView.switchDelay = System.currentTimeMillis() + CommonUtils.timeOffset;
        Triple picked = switchView.findNeighbor(forward);
        if (picked == null) {
            return;
        }
        Channel2 current = (Channel2) picked.first;
        int index = ((Number) picked.second).intValue();
        List channels = (List) picked.third;
        switchView.pendingIndex = index;
        Channel2 beforePrevious;
        // Neighbours wrap round the list, and the outer slots exist only with more than 3
        // channels: with 5 channels and index 0 the slots hold 3, 4, [0], 1, 2; with index 4 they
        // hold 2, 3, [4], 0, 1. With a single channel both inner slots show that same channel.
        if (channels.size() <= 3) {
            beforePrevious = null;
        } else if (index > 1) {
            beforePrevious = (Channel2) channels.get(index - 2);
        } else if (index == 1) {
            beforePrevious = (Channel2) channels.get(channels.size() - 1);
        } else {
            beforePrevious = (Channel2) channels.get(channels.size() - 2);
        }
        Channel2 previous = (Channel2) channels.get(index > 0 ? index - 1 : channels.size() - 1);
        Channel2 next = (Channel2) channels.get(index >= channels.size() - 1 ? 0 : index + 1);
        Channel2 afterNext;
        if (channels.size() <= 3) {
            afterNext = null;
        } else {
            int size = channels.size();
            int afterIndex = index + 2;
            // index + 2 past the end wraps to 1 when the selection is last and to 0 when it is
            // second to last.
            if (afterIndex >= 0 && afterIndex < size) {
                afterNext = (Channel2) channels.get(afterIndex);
            } else if (index + 1 == channels.size()) {
                afterNext = (Channel2) channels.get(1);
            } else {
                afterNext = (Channel2) channels.get(0);
            }
        }
        // Each slot shows the channel's icon, display name and current programme title from
        // getCurrentProgram; an outer slot with no channel is GONE.
        if (beforePrevious == null) {
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot2.container.setVisibility(8);
        } else {
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot2.container.setVisibility(0);
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot2.icon.bindChannel(beforePrevious);
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot2.nameView.setText(beforePrevious.displayName());
            TextView programText = ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot2.showView;
            programText.setText(EpgRepository.getCurrentProgram(TaskScheduler.channelSource, beforePrevious, false, 0L, 6).getTitle());
        }
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot1.container.setVisibility(0);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot1.icon.bindChannel(previous);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot1.nameView.setText(previous.displayName());
        TextView programText = ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).prevSlot1.showView;
        EpgRepository repository = TaskScheduler.channelSource;
        programText.setText(EpgRepository.getCurrentProgram(repository, previous, false, 0L, 6).getTitle());
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).selectedView.setVisibility(0);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).channelIcon.bindChannel(current);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).channelNameView.setText(current.displayName());
        Show show = EpgRepository.getCurrentProgram(repository, current, false, 0L, 6);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).currentShowView.setText(show.getTitle());
        String imageUrl;
        Epg details;
        String rawImage;
        // The poster is loaded only when programme images are not hidden and the current show's
        // EPG entry has an image; otherwise the poster is cleared and hidden so an earlier
        // channel's picture does not stay.
        if (!Settings2.hideProgramImages.getBoolean(true) && (details = show.epg) != null
                && (rawImage = details.image) != null) {
            imageUrl = Conversions.resolveImageUrl(rawImage);
        } else {
            imageUrl = null;
        }
        if (imageUrl == null) {
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).poster.setImageDrawable(null);
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).poster.setVisibility(8);
        } else {
            ImageView programImage = ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).poster;
            ImageEngine engine = ImageEngineProvider.get(programImage.getContext());
            ImageRequest.Builder imageRequest = new ImageRequest.Builder(programImage.getContext());
            imageRequest.data = imageUrl;
            imageRequest.target(programImage);
            imageRequest.crossfade(true);
            // The load goes through ImageTransform, and ImageLoadListener receives the
            // quick-switch view.
            imageRequest.transformations = TransformationLists.of(
                    ArrayUtils.toList(new ImageTransformation[]{new ImageTransform()}));
            imageRequest.listener = new ImageLoadListener(switchView);
            engine.enqueue(imageRequest.build());
        }
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot1.container.setVisibility(0);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot1.icon.bindChannel(next);
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot1.nameView.setText(next.displayName());
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot1.showView
                .setText(EpgRepository.getCurrentProgram(repository, next, false, 0L, 6).getTitle());
        if (afterNext == null) {
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot2.container.setVisibility(8);
        } else {
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot2.container.setVisibility(0);
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot2.icon.bindChannel(afterNext);
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot2.nameView.setText(afterNext.displayName());
            ((ChannelInfoQuickSwitchView.QuickSwitchViews) views.getValue()).nextSlot2.showView
                    .setText(EpgRepository.getCurrentProgram(repository, afterNext, false, 0L, 6).getTitle());
        }
        // Переключение на выбранный канал после паузы
        ChannelInfoQuickSwitchView.SwitchTask commitTask = switchView.new SwitchTask(current);
        // The SwitchTask commits the selection after quickSwitchTimeout ms on the activity handler
        // and is kept in switchTask; the panel is then made visible, though with a timeout of 100
        // ms or less onCreate set its alpha to 0, so it is not seen.
        PlaybackState state = switchView.playerState;
        ((ActivityHandler) state.activity.handler.getValue()).postDelayed(commitTask,
                Settings2.quickSwitchTimeout.getLong(true));
        switchView.switchTask = commitTask;
        switchView.setVisibility(0);
    }

    /**
     * Absolute seek, done only when the session knows its range: the target is clamped to
     * 0..duration, so with duration 3 600 000 a request of -5 000 seeks to 0 and 4 000 000 to 3
     * 600 000. The seek time is stamped first for onPlaybackStarted, and the HUD timers restart
     * only when the seek HUD is off.
     */
    public final void seekTo(long position) {
        BasePlayer.PositionInfo range = session.positionInfo;
        if (range != null) {
            lastSeekTime = System.currentTimeMillis() + CommonUtils.timeOffset;
            long target = MathUtils.coerceIn(position, 0L, range.duration);
            player.seekTo(target);
            if (!HudInfoView.isSeekEnabled()) {
                markUserActivity(true);
            }
        }
    }

    /** The HUD seek bar's drag ended at this position (ms): seeks there within the programme. */
    public final void onSeekEnDFeedback(long position) {
        seekInProgram(position);
    }

    /**
     * position is ms from the show's start. Checks run in order: a negative position goes to
     * HudActionSupplier in the background; in timeshift a point later than now plays the channel
     * live (mode 0, flags 1, mask 96 for shift 0 and no restart); a point past the show's duration
     * goes to PlayerSeekTask; anything else, or no show, seeks the player directly.
     */
    public final void seekInProgram(long position) {
        lastSeekTime = System.currentTimeMillis() + CommonUtils.timeOffset;
        PlaybackState state = session;
        Show show = state.show;
        if (show != null && position < 0L) {
            TaskScheduler.runInBackground(TaskScheduler.INSTANCE, new HudActionSupplier(this, show, position, 1));
        } else if (show != null && state.isTimeshift()
                && show.getStartMillis() + position > System.currentTimeMillis() + CommonUtils.timeOffset) {
            PlaybackState current = session;
            playOnMainThread$default(this, 0, show, current.channel, current.bread, 1, 0L, false, 96);
        } else if (show != null && position > show.getDuration()) {
            TaskScheduler.runInBackground(TaskScheduler.INSTANCE, new PlayerSeekTask(this, show, position));
        } else {
            player.seekToPosition(position);
        }
        if (!HudInfoView.isSeekEnabled()) {
            markUserActivity(true);
        }
    }

    /**
     * Keeps seekState and seekDelta the same object and sets the HUD's seeking flag while it is
     * non-null; overlayView must already exist.
     */
    public final void setSeekState(ProgramInfo seekState) {
        this.seekState = seekState;
        this.seekDelta = seekState;
        overlayView.getHudInfo().setSeekingCurrently(seekState != null);
    }

    /**
     * Does nothing when already in picture-in-picture or when the device lacks the
     * picture_in_picture feature; any failure while building or entering is reported and
     * swallowed.
     */
    public final void enterPip() {
        int sdk = Build.VERSION.SDK_INT;
        if (isInPictureInPictureMode()
                || !getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            return;
        }
        try {
            int width = player.videoWidth;
            int height = player.videoHeight;
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                    .setAspectRatio(width > 0 && height > 0 ? new Rational(width, height) : new Rational(16, 9));
            // Previous/next buttons are added only when the session can switch channels, and the
            // receiver is registered at most once; from SDK 33 flag 4 is RECEIVER_NOT_EXPORTED.
            if (session.canSwitchChannels()) {
                List<RemoteAction> list = buildPipActions();
                if (!list.isEmpty()) {
                    builder.setActions(list);
                    if (!pipReceiverRegistered) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("ottnav.PIP_PREV_CHANNEL");
                        filter.addAction("ottnav.PIP_NEXT_CHANNEL");
                        if (sdk >= 33) {
                            registerReceiver(pipActionReceiver, filter, 4);
                        } else {
                            registerReceiver(pipActionReceiver, filter);
                        }
                        pipReceiverRegistered = true;
                    }
                }
            }
            PictureInPictureParams params = builder.build();
            // From SDK 31 the params are also set on the activity before entering.
            if (sdk >= 31) {
                setPictureInPictureParams(params);
            }
            enterPictureInPictureMode(params);
        } catch (Exception ex) {
            CommonUtils.report(ex, null);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back passes gates in order, each of which may consume the press: a locked screen only
        // shows the locked message; a HUD shown within hudBackTimeout seconds clears hudShowTime
        // instead of leaving; on touch devices with confirmExitTimeshift, timeshift needs a second
        // press within 2 s; with confirmExit every item needs a second press within 2 s.
        if (session.locked) {
            UiHelper.showMessage(this, BaseApplication.AppAccess.get().getString(R.string.screen_is_locked), null);
            return;
        }
        if (hud.getShown()) {
            if (hudShowTime + (long) (Integer.valueOf((int) Settings2.hudBackTimeout.getLong(true)).doubleValue() * 1000L)
                    >= System.currentTimeMillis() + CommonUtils.timeOffset) {
                hudShowTime = 0L;
                return;
            }
        }
        // The two hints keep separate timers, so with both settings on in timeshift the
        // confirmExit hint can follow the timeshift one.
        if (BaseApplication.AppAccess.get().isTouchDevice() && Settings2.confirmExitTimeshift.getBoolean(true)) {
            if (lastBackHintTime + 2000 < System.currentTimeMillis() + CommonUtils.timeOffset) {
                if (session.isTimeshift()) {
                    UiHelper.showMessage(this,
                            BaseApplication.AppAccess.get().getString(R.string.press_back_once_more_to_exit), null);
                    lastBackHintTime = System.currentTimeMillis() + CommonUtils.timeOffset;
                    return;
                }
            }
        }
        if (Settings2.confirmExit.getBoolean(true)) {
            if (lastExitHintTime + 2000 < System.currentTimeMillis() + CommonUtils.timeOffset) {
                UiHelper.showMessage(this,
                        BaseApplication.AppAccess.get().getString(R.string.press_back_once_more_to_exit), null);
                lastExitHintTime = System.currentTimeMillis() + CommonUtils.timeOffset;
                return;
            }
        }
        // Only a press that passes every gate reaches the dispatcher's default back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped until onCreate has found a channel, as the player exists only after that. A
        // dimension of 0 dp leaves the old size, and errors while resizing are ignored.
        if (!initPending) {
            try {
                if (newConfig.screenWidthDp != 0) {
                    BasePlayer target = player;
                    target.viewWidth = UiHelper.dpToPx(newConfig.screenWidthDp);
                }
                if (newConfig.screenHeightDp != 0) {
                    BasePlayer target = player;
                    target.viewHeight = UiHelper.dpToPx(newConfig.screenHeightDp);
                }
                player.updateLayout();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskScheduler scheduler = TaskScheduler.INSTANCE;
        EpgRepository repository = TaskScheduler.channelSource;

        // Канал определяется до setContentView; без канала экран закрывается
        Channel2 channel = EpgRepository.findProgramById(repository, getIntent().getStringExtra("channel"));
        // Returning here leaves initPending true, which makes onConfigurationChanged and
        // onNewIntent do nothing.
        if (channel == null) {
            finish();
            return;
        }
        initPending = false;

        (session = new PlaybackState(this, channel)).restoreFromIntent(getIntent(), channel);
        PlayerRegistry.currentState = new WeakReference<>(session);

        keyHandler = new PlayerKeyHandler(this, session);

        // Both activity timers start at the same offset-clock reading.
        hudShowTime = lastActivityTime = System.currentTimeMillis() + CommonUtils.timeOffset;
        setContentView(R.layout.player_screen);

        // The engine is built after setContentView and before the HUD and overlay are bound to the
        // session.
        player = BasePlayer.Factory.create(null, session);

        PlayerHud playerHud = hud = (PlayerHud) findViewById(R.id.video_player_hud);
        playerHud.bind(this, session);

        PlayerLayerOverlayView view = (PlayerLayerOverlayView) findViewById(R.id.video_overlay_layer);
        overlayView = view;
        PlaybackState overlayState = session;
        View touchArea = view.touchArea;
        VerticalSeekBar volumeBar = view.volumeBar;
        VerticalSeekBar brightnessBar = view.brightnessBar;
        view.state = overlayState;
        view.audioManager = (AudioManager) overlayState.activity.getSystemService("audio");
        // The brightness bar runs 0..255, the range of the system screen_brightness setting; if
        // that setting cannot be read, the bar starts at 0.
        brightnessBar.setMax(255);
        ContentResolver contentResolver = BaseApplication.instance.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception ignored) {
        }
        brightnessBar.setProgress(brightness);
        brightnessBar.setListener(new DispatchingCallback(0, view));
        int maxVolume;
        // With software volume the bar runs 0..100 starting at AppInitializer.getRetryLimit();
        // otherwise it spans the music stream's (stream 3) system maximum and UiActionTask mode 1
        // runs in the background with the overlay.
        if (view.useSoftwareVolume) {
            volumeBar.setProgress(AppInitializer.getRetryLimit());
            maxVolume = 100;
        } else {
            TaskScheduler.runInBackground(scheduler, new UiActionTask(1, view));
            maxVolume = view.audioManager.getStreamMaxVolume(3);
        }
        volumeBar.setMax(maxVolume);
        volumeBar.setListener(new DispatchingListener(0, view));
        // Touches on the overlay's touch area go through GestureTouchListener to the gesture
        // detector, while ClickListener takes plain clicks.
        GestureDetector detector = new GestureDetector(view.state.activity, new OverlayGestureListener(view));
        touchArea.setOnTouchListener(new GestureTouchListener(detector));
        touchArea.setOnClickListener(new ClickListener(0, view));

        ChannelInfoQuickSwitchView quickSwitchView = (ChannelInfoQuickSwitchView) findViewById(R.id.quick_switch_channel);
        this.quickSwitchView = quickSwitchView;
        quickSwitchView.playerState = session;
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) quickSwitchView.viewsHolder.getValue()).channelIcon.setBackground(null);
        // A quick-switch timeout of 100 ms or less makes the panel fully transparent, so switching
        // happens without the carousel being seen.
        if ((int) Settings2.quickSwitchTimeout.getLong(true) <= 100) {
            quickSwitchView.setAlpha(0.0F);
        }

        // An optional "channel2" extra starts a second channel through the PipController; an id
        // that matches no channel is ignored.
        String id = getIntent().getStringExtra("channel2");
        if (id != null) {
            Channel2 chA = EpgRepository.findProgramById(repository, id);
            if (chA != null) {
                PipController pipController = (PipController) this.channel2Holder.getValue();
                pipController.startPlayback(chA);
            }
        }
        this.topLayer = (FrameLayout) findViewById(R.id.screen_top_layer);

        updateEffectOverlay(Settings2.videoEffect.getString(true));
        this.blackEffectView = findViewById(R.id.effect_black);

        // The startup HUD task first runs 333 ms after creation; onVideoStarted deactivates it.
        this.startupTask = new HudUpdateTask(this, session);
        Handler tick = (ActivityHandler) this.handler.getValue();
        tick.postDelayed(this.startupTask, 333L);

        ((ActivityHandler) this.handler.getValue()).postDelayed(new DelayedStartTask(this),
                Conversions.toMillis(Integer.valueOf(1)));
        // The once-a-unit check: auto-stop after idle time, view counting, periodic session work.
        ((ActivityHandler) this.handler.getValue()).post(new app.display.PlayerStatusChecker(this));

        gestureHandler = new PlayerTaskQueue(this);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // A scroll from a source sharing bits with SOURCE_MOUSE (0x2002) changes volume by one
        // step: AXIS_VSCROLL (9) below 0 lowers it and above 0 raises it, each after showing the
        // volume overlay; a zero scroll is consumed without change. Anything else, or a change not
        // handled, goes to the default handling.
        PlayerKeyHandler keyHandler = this.keyHandler;
        PlayerLayerOverlayView.OverlayState overlayState = PlayerLayerOverlayView.OverlayState.Volume;
        boolean handled;
        // Колесо мыши меняет громкость
        if ((event.getSource() & 0x2002) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            float axisValue = event.getAxisValue(9);
            if (axisValue < 0.0F) {
                keyHandler.activity.overlayView.showOverlay(overlayState);
                handled = AppUtils.changeVolume(-1, keyHandler.state.activity.player);
            } else if (axisValue > 0.0F) {
                keyHandler.activity.overlayView.showOverlay(overlayState);
                handled = AppUtils.changeVolume(1, keyHandler.state.activity.player);
            } else {
                handled = true;
            }
        } else {
            handled = false;
        }
        return handled || super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Keys reach the player's key handler only while no side list is open; an unhandled
            // key, an open list or a reported exception falls through to the default handling.
            if (isListEmpty()) {
                PlayerKeyHandler keyHandler = this.keyHandler;
                if (keyHandler == null) {
                    keyHandler = null;
                }
                if (keyHandler.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            CommonUtils.report(ex, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            // Long presses run the key's action through runKeyAction under the same open-list rule
            // as onKeyDown.
            if (isListEmpty()) {
                PlayerKeyHandler keyHandler = this.keyHandler;
                if (keyHandler == null) {
                    keyHandler = null;
                }
                if (keyHandler.runKeyAction(keyCode)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            CommonUtils.report(ex, null);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Key releases follow the same rule as onKeyDown.
            if (isListEmpty()) {
                PlayerKeyHandler keyHandler = this.keyHandler;
                if (keyHandler == null) {
                    keyHandler = null;
                }
                if (keyHandler.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            CommonUtils.report(ex, null);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only after a successful onCreate. When restoreFromIntent returns true, the session's
        // mode, show, channel, bread and flags are replayed with mask 96, so shift is 0 and
        // restart false.
        if (!this.initPending) {
            PlaybackState playbackState = this.session;
            if (playbackState == null) {
                playbackState = null;
            }
            if (playbackState.restoreFromIntent(intent, (Channel2) null)) {
                PlaybackState current = this.session;
                playOnMainThread$default(this, current.playMode, current.show, current.channel, current.bread,
                        current.flags, 0L, false, 96);
            }
        }
    }

    @Override
    public final void onPause() {
        // The quick-switch panel is hidden at once. In multi-window or picture-in-picture playback
        // goes on untouched; otherwise the position or channel is saved as in onStreamStarted, the
        // handler is paused, and the engine is released when finishing or paused when not, with
        // the second channel's player paused too.
        super.onPause();
        ChannelInfoQuickSwitchView quickSwitchView = this.quickSwitchView;
        quickSwitchView.scheduleHide(true);
        boolean isMultiWindowMode = isInMultiWindowMode();
        boolean isInPipMode = isInPictureInPictureMode();
        if (!isMultiWindowMode && !isInPipMode) {
            if (session.isTimeshift()) {
                PlaybackState current = session;
                Channel2 currentChannel = current.channel;
                Show currentShow = current.show;
                long shift = current.shiftMillis;
                PlaybackHistory.savePosition(currentChannel, currentShow, player.getPosition() + shift);
            } else {
                PlaybackHistory.saveChannel(session.channel);
            }
            ((ActivityHandler) handler.getValue()).setPaused(true);
            if (isFinishing()) {
                player.release();
            } else {
                player.pause();
            }
            PipController pipController = (PipController) this.channel2Holder.getValue();
            if (pipController.isActive()) {
                SecondaryPlayer secondaryPlayer = pipController.player;
                if (secondaryPlayer != null) {
                    secondaryPlayer.pause();
                }
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // In PiP the view size comes from the new configuration's dp values; back out of it, the
        // full screen size is used and the PiP receiver is unregistered, ignoring errors. The
        // layout is updated in both cases.
        if (isInPictureInPictureMode) {
            BasePlayer target = player;
            target.viewWidth = UiHelper.dpToPx(newConfig.screenWidthDp);
            player.viewHeight = UiHelper.dpToPx(newConfig.screenHeightDp);
        } else {
            Pair size = UiHelper.getScreenSize(session.activity);
            player.viewWidth = ((Number) size.first).intValue();
            player.viewHeight = ((Number) size.second).intValue();
            if (pipReceiverRegistered) {
                try {
                    unregisterReceiver(pipActionReceiver);
                } catch (Exception ignored) {
                }
                pipReceiverRegistered = false;
            }
        }
        player.updateLayout();
    }

    @Override
    public final void onResume() {
        // Window brightness saved by PlayerBrightnessOverlay is written back to the window, and a
        // current overlay brightness below 1.0 is reapplied over topLayer; 1.0 or more is left
        // alone.
        super.onResume();
        FrameLayout frameLayout = this.topLayer;
        if (frameLayout == null) {
            frameLayout = null;
        }
        Number screenBrightness = PlayerBrightnessOverlay.savedBrightness;
        if (screenBrightness != null) {
            float brightnessValue = screenBrightness.floatValue();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = brightnessValue;
            getWindow().setAttributes(layoutParams);
        }
        Number brightness = PlayerBrightnessOverlay.currentBrightness;
        if (brightness != null) {
            float brightnessValue2 = brightness.floatValue();
            if (!(brightnessValue2 >= 1.0f)) {
                PlayerBrightnessOverlay.setBrightness(this, frameLayout, brightnessValue2);
            }
        }
        boolean isMultiWindowMode = isInMultiWindowMode();
        boolean isInPipMode = isInPictureInPictureMode();
        // Players resume only outside multi-window and PiP, the same condition under which onPause
        // paused them.
        if (!isMultiWindowMode && !isInPipMode) {
            player.resume(false);
            PipController pipController = (PipController) this.channel2Holder.getValue();
            if (pipController.isActive()) {
                SecondaryPlayer secondaryPlayer = pipController.player;
                if (secondaryPlayer != null) {
                    secondaryPlayer.resume();
                }
            }
        }
        // Any return counts as user activity, and the handler's tasks are unpaused last.
        markUserActivity(true);
        ((ActivityHandler) handler.getValue()).setPaused(false);
    }

    /**
     * Stopping always pauses the handler and releases both players, even in picture-in-picture,
     * then resets the display mode, drops the pending progress task and unregisters the PiP
     * receiver before super.onStop.
     */
    @Override
    public final void onStop() {
        ((ActivityHandler) handler.getValue()).setPaused(true);
        player.release();
        PipController pipController = (PipController) this.channel2Holder.getValue();
        if (pipController.isActive()) {
            SecondaryPlayer secondaryPlayer = pipController.player;
            if (secondaryPlayer != null) {
                secondaryPlayer.release();
            }
        }
        DisplayModeSwitcher.resetDisplayMode(this);
        ProgressUpdateTask progressUpdateTask = this.pendingRunnable;
        if (progressUpdateTask != null) {
            ((ActivityHandler) handler.getValue()).removeCallbacks(progressUpdateTask);
            this.pendingRunnable = null;
        }
        if (this.pipReceiverRegistered) {
            try {
                unregisterReceiver(this.pipActionReceiver);
            } catch (Exception ignored) {
            }
            this.pipReceiverRegistered = false;
        }
        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        // On touch devices with pipOnLeave set, leaving the app enters picture-in-picture, but
        // only once StudioCache.startTime is more than 1 s in the past.
        super.onUserLeaveHint();
        if (BaseApplication.AppAccess.get().isTouchDevice() && Settings2.pipOnLeave.getBoolean(true)) {
            if (StudioCache.startTime + (long) (Integer.valueOf(1).doubleValue() * 1000L)
                    < System.currentTimeMillis() + CommonUtils.timeOffset) {
                enterPip();
            }
        }
    }

    public final void setViewEffectBlack$tv_release(View view) {
        this.blackEffectView = view;
    }

    @Override
    public final String getScreenTag() {
        return (String) ImageUrls.screenName.getValue();
    }

    /** Plays another channel: its show from the archive when one is given, else live. */
    public static void switchChannel(PlayerActivity activity, Channel2 channel, Show show, Bread bread, long shift, int mask) {
        // Mode 1 plays the given show from the archive and mode 0 the channel live, with flags 0,
        // no restart and mask 0, which keeps the given shift.
        startPlayback(activity, show != null ? 1 : 0, show, channel, bread, 0, shift, false, 0);
    }

    /** Refreshes the HUD's controls, showing the HUD as after a key press when show is set. */
    public final void updateHud(boolean show) {
        updateControls(this, show);
    }
}
