package app.playback;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import app.channels.AppInitializer;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.settings.Settings2;
import app.streams.StreamDetails;
import app.streams.StreamEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The base of the app's players. The engine wrappers (ExoPlayer, the second ExoPlayer core,
 * LibVLC and the system VideoView) extend it and name their operations each in their own way;
 * each group of names below falls through to the next one, so whichever name a wrapper overrides
 * answers for all the names of its group.
 */
public abstract class BasePlayer implements StreamDecoder {

    /** The playback the player belongs to, under the names that its users read it by. */
    public final PlaybackState state;
    public final PlaybackState playback;
    public final PlaybackState playbackState;
    public final PlaybackState hostActivity;

    public final FrameLayout container;
    public final SurfaceView videoView;

    public String url;
    /** The stream's format label, under the names that the engines and the source builder set it by. */
    public String codecName = "unknown";
    public String formatName = "unknown";
    public String source = "unknown";
    public boolean catchup;
    public boolean timeshift;
    public boolean cancelled;
    public boolean active = true;
    public boolean paused;
    public boolean playing;
    public int languageCode;
    /** True from the start of a stream until its first frame shows. */
    public boolean loading;
    public Long lastSwitchTime;

    /** Resize mode: 0 fits the video in the view, 1 stretches it, 2 fills the view and crops. */
    public int resizeMode;
    /** Zoom step chosen from the player keys: 0 and 1 leave the size, higher steps add a tenth each. */
    public int selectedIndex;

    public int videoWidth;
    public int videoHeight;
    public int visibleWidth;
    public int visibleHeight;
    public int displayWidth;
    public int displayHeight;
    public int aspectNumerator = 1;
    public int aspectDenominator = 1;
    public int sarNum;
    public int sarDen;
    public int viewWidth;
    public int viewHeight;
    /** The video size as the picture-in-picture aspect reads it; updateLayout keeps it. */
    public int width;
    public int height;

    public BasePlayer(PlaybackState state, FrameLayout container, SurfaceView videoView) {
        this.state = state;
        this.playback = state;
        this.playbackState = state;
        this.hostActivity = state;
        this.container = container;
        this.videoView = videoView;
        this.videoSurface = videoView;
        this.surfaceHolder = videoView != null ? videoView.getHolder() : null;
    }

    /** The video view under the name that the engines hand to their player as its surface. */
    public final SurfaceView videoSurface;

    /** The engine's ready report: the loading flag as given (false once the stream is ready). */
    public void setReady(boolean loading) {
        setLoading(loading);
    }

    /** The holder of the video view's surface; null without a video view. */
    public final android.view.SurfaceHolder surfaceHolder;

    /** Playback states that the players report. */
    public enum State { Idle, Buffering, Ready, Ended }

    /** The same states, as the ExoPlayer wrapper returns them. */
    public enum PlayerState { Idle, Buffering, Ready, Ended }

    /** The states under the name that the status checker compares with. */
    public interface PlayerStatus {
        State Idle = State.Idle;
        State Buffering = State.Buffering;
        State Ready = State.Ready;
        State Ended = State.Ended;
    }

    /**
     * A seekable live window, taken when the player reports it: its length, and where it starts
     * and ends on the wall clock.
     */
    public static final class PositionInfo {
        public final long duration;
        public final long windowMs;
        public final long length;
        public final long position;
        public final long baseTime;
        public final long startMillis;

        public PositionInfo(long duration) {
            this.duration = duration;
            this.windowMs = duration;
            this.length = duration;
            // The live edge is the end of the window.
            this.position = duration;
            this.baseTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
            this.startMillis = baseTime - duration;
        }
    }

    /** Records a start position on the player's playback and loads the given source. */
    public static final class PlaybackStartTask implements Runnable {
        public final app.playback.PlaybackStartTask task;

        public PlaybackStartTask(BasePlayer player, long position, String source) {
            this.task = new app.playback.PlaybackStartTask(player, position, source);
        }

        @Override
        public final void run() {
            task.run();
        }
    }

    /** Lays the player's surface out again once the view has settled. */
    public static final class PendingAction implements Runnable {
        public final BasePlayer player;

        public PendingAction(BasePlayer player) {
            this.player = player;
        }

        @Override
        public final void run() {
            try {
                player.updateLayout();
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        }
    }

    /**
     * Picks the engine for a playback: the channel's own codec, else the default codec setting
     * (0 auto and 1 hard: ExoPlayer; 6: the second ExoPlayer core; 5: the system player; 3: LibVLC).
     * The current player is kept when it is of that engine and can take the playback.
     */
    public static final class Factory {
        public static BasePlayer create(BasePlayer current, PlaybackState state) {
            int codec = AppInitializer.resolveChannelType(state.channel);
            if (codec == 0) {
                codec = Settings2.defaultCodecSetting.getInt();
            }
            String engine = engineClass(codec);
            if (current != null && current.getClass().getName().equals(engine) && current.canHandle(state)) {
                return current;
            }
            if (current != null) {
                current.stop();
                current.release();
            }
            BasePlayer player = newPlayer(engine, state);
            if (player == null && !engine.equals(engineClass(1))) {
                // An engine that can't be set up falls back to ExoPlayer.
                player = newPlayer(engineClass(1), state);
            }
            if (player != null) {
                player.lastSwitchTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            }
            return player;
        }

        public static String engineClass(int codec) {
            switch (codec) {
                case 3:
                    return "app.player.VlcPlayer";
                case 5:
                    return "app.media.GuideCallback";
                case 6:
                    return "playback.PlaybackController";
                default:
                    return "app.media.ExoPlaybackEngine";
            }
        }

        // The engines are found by name, so that the app starts with whichever engines its build
        // holds.
        public static BasePlayer newPlayer(String engine, PlaybackState state) {
            try {
                Class<?> type = Class.forName(engine);
                if (engine.equals(engineClass(3))) {
                    final BasePlayer[] created = new BasePlayer[1];
                    // LibVLC is set up asynchronously: the playback is prepared once it is ready.
                    Function0<Unit> onReady = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (created[0] != null) created[0].prepare();
                            return Unit.INSTANCE;
                        }
                    };
                    created[0] = (BasePlayer) type.getConstructor(PlaybackState.class, Function0.class).newInstance(state, onReady);
                    return created[0];
                }
                if (engine.equals(engineClass(6))) {
                    PlaybackState.PlayerSurfaces surfaces = (PlaybackState.PlayerSurfaces) state.surfaceHolder.getValue();
                    return (BasePlayer) type.getConstructor(PlaybackState.class, FrameLayout.class, SurfaceView.class)
                            .newInstance(state, surfaces.surfaceContainer, surfaces.obtainSurfaceView());
                }
                return (BasePlayer) type.getConstructor(PlaybackState.class).newInstance(state);
            } catch (Exception | LinkageError e) {
                NetworkUtils.reportException(e instanceof Exception ? (Exception) e : new RuntimeException(e), null);
                return null;
            }
        }
    }

    /**
     * Makes the player for the playback again (after a codec or tunnelling change), makes it the
     * activity's player and hands it to the callback, on the main thread. The flags are unused.
     */
    public static final class Companion {
        public static void post(int flags, final PlaybackState state, final Function1 callback) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BasePlayer player = Factory.create(state.activity.player, state);
                        if (player != null) {
                            new AssignAndNotifyAction(state, (app.functions.Callback) callback::invoke).invoke(player);
                        }
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                }
            });
        }
    }

    /** The same as {@link Companion#post}, under the names that its callers use. */
    public static final class Events {
        public static void addEventTask(int flags, PlaybackState state, Function1 callback) {
            Companion.post(flags, state, callback);
        }
    }

    public static final class DelayedPoster {
        public static void schedule(int flags, PlaybackState state, Function1 callback) {
            Companion.post(flags, state, callback);
        }
    }

    // ----- engine set-up -----

    public void reset() {
        init();
    }

    public void init() {
        initPlayer();
    }

    public void initPlayer() {
        start();
    }

    public void start() {
    }

    /** Whether this player can be reused for the playback. */
    public boolean canHandle(PlaybackState playbackState) {
        return true;
    }

    public boolean replayWithRetry(PlaybackState playbackState) {
        return canHandle(playbackState);
    }

    /** Per-playback set-up (headers, user agent); false refuses the playback. */
    public boolean prepare(PlaybackState playbackState) {
        return true;
    }

    /** Starts the playback's stream from its shift. */
    public void prepare() {
        if (!prepare(state)) {
            return;
        }
        // The address is resolved where the caller runs (a provider may ask its server); the
        // engine (ExoPlayer, libVLC's player) is made on the first start and fed on the main thread.
        String source = state.formatTime(state.shiftMillis);
        if (source != null) {
            util.CommonUtils.runOnMain(() -> {
                if (!isInitialized()) {
                    init();
                }
                prepare(source);
            });
        }
    }

    public void startPlayback(PlaybackState playbackState) {
        prepare();
    }

    public void prepare(String source) {
        // Mode 1 plays from the archive: a catch-up of a programme when one is set, else a shift.
        this.timeshift = state.isTimeshift();
        this.catchup = timeshift && state.show != null;
        loadSource(source);
    }

    // ----- loading a stream -----

    public void loadSource(String source) {
        this.url = source;
        player.CurrentStream.url = source;
        this.cancelled = false;
        this.loading = true;
        play(source);
    }

    public void play(String source) {
        loadUrl(source);
    }

    public void loadUrl(String source) {
        try {
            setDataSource(source);
        } catch (IOException e) {
            NetworkUtils.reportException(e, null);
        }
    }

    public void setDataSource(String source) throws IOException {
        open(source);
    }

    /** Switches the playing engine to another stream; false when it can't. */
    public boolean open(String source) {
        try {
            return openUrl(source);
        } catch (IOException e) {
            NetworkUtils.reportException(e, null);
            return false;
        }
    }

    public boolean openUrl(String source) throws UnsupportedEncodingException {
        return switchStream(source);
    }

    public boolean switchStream(String source) {
        try {
            return openStream(source);
        } catch (IOException e) {
            NetworkUtils.reportException(e, null);
            return false;
        }
    }

    public boolean openStream(String source) throws IOException {
        return false;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCatchup() {
        return catchup;
    }

    public boolean isLive() {
        return state.isLive();
    }

    // ----- play, pause, stop -----

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            onReady();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setPlaying(playWhenReady);
    }

    public void onReady() {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        state.paused = paused;
        onPauseChanged(paused);
    }

    public void onPauseChanged(boolean paused) {
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void pause() {
        setPaused(true);
    }

    /** Plays on; with force a playing engine is started again too. */
    public void play(boolean force) {
        active = true;
        this.paused = false;
        state.paused = false;
        onFocusChanged(true);
    }

    public void start(boolean force) {
        play(force);
    }

    public void resume(boolean force) {
        play(force);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return getState() == State.Ready && !isPaused();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void stop() {
        stopPlayback();
    }

    public void stopPlayback() {
        pause();
    }

    public void stop(boolean force) {
        stop();
    }

    public void clearStopRequest() {
    }

    public boolean isStopped() {
        return false;
    }

    public boolean isBusy() {
        return isStopped();
    }

    public void release() {
        releasePlayer();
    }

    public void releasePlayer() {
    }

    public void releaseSurface() {
        release();
    }

    // ----- state and position: each group's names fall through to each other -----

    public State getState() {
        return getPlaybackState();
    }

    public State getPlaybackState() {
        return State.valueOf(getPlayerState().name());
    }

    public PlayerState getPlayerState() {
        return PlayerState.valueOf(getState().name());
    }

    public State getStatus() {
        return getState();
    }

    public boolean isReady() {
        return getState() == State.Ready;
    }

    public boolean isInitialized() {
        return hasPlayer();
    }

    public boolean hasPlayer() {
        return isInitialized();
    }

    public boolean isPrepared() {
        return isInitialized();
    }

    public long getPosition() {
        return getPlaybackPosition();
    }

    public long getPlaybackPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        return getPosition();
    }

    public long getBasePosition() {
        return getPosition();
    }

    public abstract void seekTo(long position);

    public void seekToPosition(long position) {
        seekTo(position);
    }

    public PositionInfo getPositionInfo() {
        return getLiveWindow();
    }

    public PositionInfo getLiveWindow() {
        return null;
    }

    public int getBufferPercentage() {
        return getBufferedPercent();
    }

    public int getBufferedPercent() {
        return getBufferPercent();
    }

    public int getBufferPercent() {
        return getBufferedPercentage();
    }

    public int getBufferedPercentage() {
        return getBufferPercentage();
    }

    public StreamDetails getStreamDetails() {
        return getMediaInfo();
    }

    public StreamDetails getMediaInfo() {
        return getStreamInfo();
    }

    public StreamDetails getStreamInfo() {
        return getVideoInfo();
    }

    public StreamDetails getVideoInfo() {
        return getPlaybackInfo();
    }

    public StreamDetails getPlaybackInfo() {
        return getMediaInfo();
    }

    public abstract double getFrameRate();

    // ----- speed, delay, tracks, volume -----

    public double getSpeed() {
        return getPlaybackSpeed();
    }

    public double getPlaybackSpeed() {
        return getPlaybackRate();
    }

    public double getPlaybackRate() {
        return state.speed;
    }

    public void setSpeed(double speed) {
        setPlaybackSpeed(speed);
    }

    public void setPlaybackSpeed(double speed) {
        setRate(speed);
    }

    public void setRate(double speed) {
        state.speed = speed;
    }

    /**
     * How far the playback stands from the live edge of its window (ms, negative behind it), as
     * the seek HUD adds it to the pending seek; 0 while the player reports no window.
     */
    public long getSeekOffset() {
        PositionInfo window = state.positionInfo;
        return window != null ? getPosition() - window.duration : 0L;
    }

    public boolean supportsTimeOffset() {
        return false;
    }

    public long getTimeOffset() {
        return getAudioDelay();
    }

    public long getAudioDelay() {
        return 0L;
    }

    public void setTimeOffset(long offset) {
        setAudioDelay(offset);
    }

    public void setAudioDelay(long offset) {
    }

    public abstract List<StreamEntry> getTracks(int type);

    public abstract void selectTrack(int type, int index);

    public void setStream(int type, int index) {
        selectTrack(type, index);
    }

    public void switchMode(int type, Integer index) {
        selectTrack(type, index != null ? index : -1);
    }

    public void applyTrackRestrictions() {
    }

    public boolean allowsOverlay() {
        return false;
    }

    public abstract void toggleMute();

    public void applyVolume() {
        restoreVolume();
    }

    public void restoreVolume() {
    }

    // ----- layout -----

    public void refresh() {
        updateLayout();
    }

    public void notifyActivity() {
        updateLayout();
    }

    public void apply() {
        updateLayout();
    }

    public void applySelectedIndex() {
        updateLayout();
    }

    /**
     * Sizes the video surface in its container from the video's size and pixel aspect, the view
     * size, the resize mode and the zoom step, and centres it.
     */
    public void updateLayout() {
        width = videoWidth;
        height = videoHeight;
        SurfaceView view = videoView;
        if (view == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = viewWidth > 0 ? viewWidth : container.getWidth();
        int height = viewHeight > 0 ? viewHeight : container.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        double pixelRatio = sarNum > 0 && sarDen > 0 ? (double) sarNum / sarDen
                : aspectNumerator > 0 && aspectDenominator > 0 ? (double) aspectNumerator / aspectDenominator : 1.0;
        int shownWidth = visibleWidth > 0 ? visibleWidth : videoWidth;
        int shownHeight = visibleHeight > 0 ? visibleHeight : videoHeight;
        double videoAspect = shownWidth * pixelRatio / shownHeight;
        double viewAspect = (double) width / height;
        int targetWidth = width;
        int targetHeight = height;
        if (resizeMode == 0) {
            if (videoAspect > viewAspect) {
                targetHeight = (int) Math.round(width / videoAspect);
            } else {
                targetWidth = (int) Math.round(height * videoAspect);
            }
        } else if (resizeMode == 2) {
            if (videoAspect > viewAspect) {
                targetWidth = (int) Math.round(height * videoAspect);
            } else {
                targetHeight = (int) Math.round(width / videoAspect);
            }
        }
        if (selectedIndex > 1) {
            double zoom = 1.0 + (selectedIndex - 1) / 10.0;
            targetWidth = (int) Math.round(targetWidth * zoom);
            targetHeight = (int) Math.round(targetHeight * zoom);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams layout = params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params : new FrameLayout.LayoutParams(targetWidth, targetHeight);
        layout.width = targetWidth;
        layout.height = targetHeight;
        // 17 is Gravity.CENTER.
        layout.gravity = 17;
        view.setLayoutParams(layout);
    }
}
