// Stand-in for ExoPlayer's ExoPlayer interface under the name that the app's players use (the base
// of the stand-in player d5.e1_2, which does the work): the calls that they make on it, the volume
// and video format that it reports, and its engine part (ExoPlayerImpl), which takes error
// listeners and holds the playback info with the current track groups (none here).
package playercore;

import android.view.SurfaceView;

public abstract class MediaPlayerCore extends d5.e_2 {
    public float volume = 1f;
    public app.engine.VideoSizeInfo videoFormat;
    public final Engine engine = new Engine();

    public abstract void addListener(Object listener);

    public abstract void stop(boolean reset);

    public abstract void release();

    public abstract void setPlayWhenReady(boolean play);

    public abstract void setVolume(float volume);

    public abstract void setMediaSource(i6.a_2 mediaSource);

    public abstract void prepare();

    public abstract void setSurface(Object surface);

    /** verifyApplicationThread: the stand-in runs on any thread. */
    public final void verifyThread() {
    }

    /** The surface view whose holder the player renders to; null detaches it. */
    public SurfaceView surfaceView;
    public int surfaceWidth;
    public int surfaceHeight;

    public final void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        setSurface(surfaceView != null ? surfaceView.getHolder().getSurface() : null);
    }

    public final void removeSurfaceCallbacks() {
        this.surfaceView = null;
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /** The player's internal part: its listeners of errors and its playback info. */
    public final class Engine {
        public final PlaybackInfo state = new PlaybackInfo();

        public void addErrorListener(d5.x0_2.b_2 listener) {
            addListener(listener);
        }
    }

    /** The playback info: the track groups of the current period. */
    public static final class PlaybackInfo {
        public i6.h0_2 trackGroups = new i6.h0_2();
    }
}
