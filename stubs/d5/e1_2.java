// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated d5.e1_2): takes a media source's address,
// reports its states to the listeners (idle 1, buffering 2, ready 3, ended 4) and keeps a playback
// position that runs while it plays. It decodes and renders nothing; the duration is unknown
// (C.TIME_UNSET), as for a live stream. Its volume and video format fields are in MediaPlayerCore.
package d5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class e1_2 extends playercore.MediaPlayerCore implements app.player.PlaybackEngine {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final Context context;
    public final b0_2 d = new b0_2();
    public final CopyOnWriteArrayList<x0_2.b_2> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public i6.a_2 source;
    public int state = 1;
    public boolean playWhenReady;
    public long basePositionMs;
    public long startedAt;
    public boolean released;
    public Object surface;
    public final Object dataSourceFactory;
    public final Object loadControl;

    public e1_2(a_2 builder) {
        this.context = builder.context;
        this.dataSourceFactory = builder.d;
        this.loadControl = builder.f;
    }

    /** The builder: d track selector, f load control, g bandwidth meter; s once built. */
    /** The component listener that renderers report to. */
    public interface b_2 {
    }

    public PlaybackParameters playbackParameters = new PlaybackParameters(1f);

    public final void setPlaybackParameters(PlaybackParameters parameters) {
        this.basePositionMs = getCurrentPosition();
        this.startedAt = SystemClock.uptimeMillis();
        this.playbackParameters = parameters;
        for (x0_2.b_2 listener : this.listeners) {
            listener.x(parameters);
        }
    }

    public static class a_2 {
        public final Context context;
        public final Object renderersFactory;
        public Object d;
        public Object f;
        public Object g;
        public boolean s;

        public a_2(Context context, Object renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
        }
    }

    public void addListener(x0_2.b_2 listener) {
        this.listeners.add(listener);
    }

    /** Listeners of other kinds (cues, video size, analytics) are kept; nothing is rendered to tell them of. */
    public final CopyOnWriteArrayList<Object> otherListeners = new CopyOnWriteArrayList<>();
    public final ListenerSet analytics = new ListenerSet();
    public final ListenerSet eventHub = new ListenerSet();
    public final CopyOnWriteArrayList<Object> videoListeners = new CopyOnWriteArrayList<>();
    public app.engine.VideoSizeInfo audioFormat;

    public void addListener(Object listener) {
        if (listener instanceof x0_2.b_2) {
            addListener((x0_2.b_2) listener);
        } else {
            this.otherListeners.add(listener);
        }
    }

    /** A set of listeners: addListener or subscribe adds one. */
    public final class ListenerSet {
        public final CopyOnWriteArrayList<Object> members = new CopyOnWriteArrayList<>();

        public void addListener(Object listener) {
            subscribe(listener);
        }

        public void subscribe(Object listener) {
            if (listener instanceof x0_2.b_2) {
                e1_2.this.addListener((x0_2.b_2) listener);
            }
            this.members.add(listener);
        }
    }

    public final void setPlayWhenReady(boolean play) {
        x(play);
    }

    public final void setPlaying(boolean play) {
        x(play);
    }

    public final boolean getPlayWhenReady() {
        return g();
    }

    public final void prepare() {
        e();
    }

    public final void setMediaSource(i6.a_2 mediaSource) {
        T(mediaSource);
    }

    public final void stop(boolean reset) {
        k(reset);
    }

    public final void stop() {
        k(false);
    }

    public final void setVolume(float volume) {
        X(volume);
    }

    public final int getPlaybackState() {
        return h();
    }

    public final int getRendererType(int index) {
        return O(index);
    }

    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    public final int getCurrentWindowIndex() {
        return r();
    }

    public final int getCurrentPeriodIndex() {
        return r();
    }

    public final long getBufferedPosition() {
        return getCurrentPosition();
    }

    public final com.google.android.exoplayer2.Timeline getCurrentTimeline() {
        return this.source != null ? new com.google.android.exoplayer2.Timeline(1) : com.google.android.exoplayer2.Timeline.EMPTY;
    }

    public final void seekTo(long positionMs) {
        p(positionMs);
    }

    public final void setSurface(Object surface) {
        setVideoSurface(surface);
    }

    public void removeListener(x0_2.b_2 listener) {
        this.listeners.remove(listener);
    }

    /** verifyApplicationThread. */
    public final void Z() {
    }

    /** The renderer type at an index: 0 none, as no renderer is made. */
    public final int O(int rendererIndex) {
        return 0;
    }

    /** setMediaSource. */
    public final void T(i6.a_2 mediaSource) {
        this.source = mediaSource;
        this.basePositionMs = 0;
        setState(1);
        k0_2 item = mediaSource != null ? mediaSource.getMediaItem() : null;
        for (x0_2.b_2 listener : this.listeners) {
            listener.m(item, 3);
        }
    }

    /** prepare: with an address the source is ready at once. */
    public final void e() {
        if (this.released) {
            return;
        }
        if (this.source == null || this.source.uri() == null) {
            u0_2 error = new u0_2("No media to play", null, 2005);
            for (x0_2.b_2 listener : this.listeners) {
                listener.s(error);
            }
            setState(1);
            return;
        }
        setState(2);
        setState(3);
        if (this.playWhenReady) {
            this.startedAt = SystemClock.uptimeMillis();
        }
    }

    /** setPlayWhenReady. */
    public final void x(boolean play) {
        if (play == this.playWhenReady) {
            return;
        }
        this.basePositionMs = getCurrentPosition();
        this.startedAt = SystemClock.uptimeMillis();
        this.playWhenReady = play;
        for (x0_2.b_2 listener : this.listeners) {
            listener.onIsPlayingChanged(isPlaying());
        }
    }

    /** getPlayWhenReady. */
    public final boolean g() {
        return this.playWhenReady;
    }

    /** getPlaybackState. */
    public final int h() {
        return this.state;
    }

    public final boolean isPlaying() {
        return this.playWhenReady && this.state == 3;
    }

    @Override
    public final int r() {
        return 0;
    }

    @Override
    public final k0_2 i() {
        return this.source != null ? this.source.getMediaItem() : null;
    }

    @Override
    public final void c(int itemIndex, long positionMs) {
        this.basePositionMs = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
        this.startedAt = SystemClock.uptimeMillis();
    }

    public final long getCurrentPosition() {
        if (!isPlaying()) {
            return this.basePositionMs;
        }
        return this.basePositionMs + (SystemClock.uptimeMillis() - this.startedAt);
    }

    public final long getDuration() {
        return TIME_UNSET;
    }

    /** stop: back to idle, keeping the source. */
    public final void k(boolean reset) {
        this.basePositionMs = getCurrentPosition();
        this.playWhenReady = false;
        setState(1);
    }

    /** setVolume. */
    public final void X(float volume) {
        this.volume = volume;
    }

    public final void setVideoSurface(Object surface) {
        this.surface = surface;
    }

    public final void release() {
        k(true);
        this.listeners.clear();
        this.released = true;
    }

    public final void setState(int newState) {
        if (newState == this.state) {
            return;
        }
        this.state = newState;
        ArrayList<x0_2.b_2> targets = new ArrayList<>(this.listeners);
        for (x0_2.b_2 listener : targets) {
            listener.onPlaybackStateChanged(newState);
            listener.onStateChanged(newState, this.playWhenReady);
        }
    }
}
