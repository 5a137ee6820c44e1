package playback;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import d4.b0_2;
import d4.m_2;
import f4.o_2;

import kotlin.jvm.functions.Function0;

/**
 * The media engine that PlaybackController drives. It wraps the player core (d4.m_2, a stand-in
 * that renders nothing): prepare asks the source callback to open the stream, which answers with
 * the stream's track formats or an error; the engine then tells its listeners the new state, the
 * video size or the error, on the main thread.
 */
public final class MediaEngine {

    /** The stream source: attach opens it for the engine, cancel drops a pending open. */
    public interface EngineCallback {
        void attach(MediaEngine mediaEngine);

        void cancel();
    }

    /** What the engine reports: errors, core states (1 idle to 5 ended) and the video size. */
    public interface EngineEventListener {
        void onError(Exception e);

        void onStateChanged(int state);

        void onVideoSizeChanged(float pixelRatio, int width, int height);
    }

    public final m_2 core = new m_2();
    public final CopyOnWriteArrayList<EngineEventListener> listeners = new CopyOnWriteArrayList<>();
    /** Receives the subtitle cues; the core decodes none, so nothing is handed to it. */
    public Object cueListener;
    public Surface surface;
    public float volume = 1.0f;
    public o_2 videoFormat;
    public o_2 audioFormat;
    /** 1 no source, 2 the source is opening, 3 the source is attached. */
    public int buildState = 1;
    /** The selected track index of each renderer (0 video, 1 audio, 2 text; -1 none). */
    public final int[] selectedTracks = {0, 0, -1};
    /** The formats of the opened source with the selected indexes, as the surface player reads them. */
    public final engine.TrackInfo trackInfo = new engine.TrackInfo(selectedTracks);

    private final EngineCallback source;
    private final Function0 onReady;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private boolean released;

    public MediaEngine(EngineCallback source, Function0 onReady) {
        this.source = source;
        this.onReady = onReady;
    }

    /** Opens the source; the answer comes back through onSourceReady or onSourceError. */
    public final void prepare() {
        if (released) {
            return;
        }
        buildState = 2;
        core.g = 2;
        notifyState(2);
        source.attach(this);
    }

    /** The source is open with these formats per renderer and this duration (-1 when live). */
    public final void onSourceReady(b0_2[][] formats, long durationUs) {
        mainHandler.post(() -> {
            if (released) {
                return;
            }
            buildState = 3;
            core.setReady(formats, durationUs, playWhenReady);
            trackInfo.setFormats(formats, durationUs);
            b0_2 video = firstOf(formats, 0);
            b0_2 audio = firstOf(formats, 1);
            videoFormat = video != null ? new o_2(video.bitrate, -1f, -1) : null;
            audioFormat = audio != null ? new o_2(audio.bitrate, -1f, audio.z) : null;
            notifyState(4);
            if (video != null && video.p > 0 && video.q > 0) {
                for (EngineEventListener listener : listeners) {
                    listener.onVideoSizeChanged(1.0f, video.p, video.q);
                }
            }
            if (onReady != null) {
                onReady.invoke();
            }
        });
    }

    /** The source could not be opened. */
    public final void onSourceError(Exception e) {
        mainHandler.post(() -> {
            if (released) {
                return;
            }
            buildState = 1;
            core.g = 1;
            for (EngineEventListener listener : listeners) {
                listener.onError(e);
            }
        });
    }

    private static b0_2 firstOf(b0_2[][] formats, int renderer) {
        if (formats == null || renderer >= formats.length || formats[renderer] == null || formats[renderer].length == 0) {
            return null;
        }
        return formats[renderer][0];
    }

    private void notifyState(int state) {
        for (EngineEventListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public final void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        core.setPlayWhenReady(play);
    }

    /** setPlayWhenReady under the name that the surface player uses. */
    public final void setPlaying(boolean play) {
        setPlayWhenReady(play);
    }

    /** applySurface under the name that the surface player uses. */
    public final void updateSurface(boolean detach) {
        applySurface(detach);
    }

    public final void setVolume(float volume) {
        this.volume = Math.max(0.0f, Math.min(1.0f, volume));
    }

    /** Attaches the current surface, or detaches it when detach is set; the core draws on none. */
    public final void applySurface(boolean detach) {
        if (detach) {
            surface = null;
        }
    }

    /** The formats of a renderer's tracks, in the order that selectTrack counts them. */
    public final List<b0_2> getTrackFormats(int renderer) {
        b0_2[] formats = renderer >= 0 && renderer < core.d.length ? core.d[renderer] : null;
        return formats == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(formats));
    }

    /** Selects a renderer's track by its index; -1 turns the renderer off. */
    public final void selectTrack(int renderer, int index) {
        if (renderer < 0 || renderer >= selectedTracks.length) {
            return;
        }
        b0_2[] formats = core.d[renderer];
        if (index < 0 || (formats != null && index < formats.length)) {
            selectedTracks[renderer] = index;
        }
    }

    public final void release() {
        if (released) {
            return;
        }
        released = true;
        source.cancel();
        core.release();
        buildState = 1;
    }
}
