package player;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.VideoView;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import app.tasks.ScheduledTask;
import app.tasks2.PlayerPrepareCallback;
import kotlin.Unit;

import java.io.IOException;

public abstract class VideoPlayer implements media.SecondaryPlayer {

    public final Context context;

    public boolean enabled;

    public VideoView videoView;
    public SurfaceView surfaceView;
    public PlayerPrepareCallback controller;

    public kotlin.jvm.functions.Function0<? extends app.lang.Triple<String, Channel2, ? extends Epg>> sourceProvider;
    public kotlin.jvm.functions.Function0<Unit> pendingCallback;

    public VideoPlayer(Context context) {
        this.context = context;
        enabled = true;
    }

    public abstract void open(String str, Channel2 channel2) throws IOException;

    public abstract void prepare();

    public abstract void reset();

    public abstract void destroy();

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void reload();

    /** Pauses and plays again the engine of a pane on screen: here resume() pauses, reset() plays. */
    public final void pauseEngine() {
        resume();
    }

    public final void resumeEngine() {
        reset();
    }

    /** Releasing a player destroys it. */
    @Override
    public void release() {
        destroy();
    }

    public abstract void setVolume(float volume);

    public abstract Integer getDuration();

    public abstract app.lang.Triple<Integer, Integer, Double> getVideoInfo();

    /**
     * The same operations under the names that the LibVLC player gives them; as the ExoPlayer
     * players show, getDuration counts the audio tracks, pause stops and releases, reset plays,
     * reload stops and destroy toggles the mute.
     */
    public Integer getAudioTrackCount() {
        return getDuration();
    }

    public void stopAndDetach() {
        pause();
    }

    public void play() {
        reset();
    }

    public void stop() {
        reload();
    }

    public void toggleMute() {
        destroy();
    }

    public boolean isExternal() {
        // Only SurfacePlayer instances count as external; every other subclass, including the
        // MediaSourcePlayer from Factory, reports false.
        return this instanceof SurfacePlayer;
    }

    public static final class Factory {

        /**
         * Always builds a MediaSourcePlayer with its second flag false; callers get that concrete
         * type, not just a VideoPlayer.
         */
        public static MediaSourcePlayer create(Context context) {
            return new MediaSourcePlayer(context, false);
        }
    }

    /**
     * Visibility is not applied here; the change is handed to the default scheduler as a task of
     * kind 1 carrying this player and the flag, so it takes effect later.
     */
    public final void setVisible(final boolean visible) {
        NetworkUtils.scheduleDefault(new ScheduledTask(1, this, visible));
    }
}
