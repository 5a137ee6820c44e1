/*
 * Plays a stream through a MediaEngine that open() builds afresh and draws onto surfaceView via
 * SurfaceHolder callbacks. open() builds the source, mutes when enabled, prepares, attaches the
 * holder's surface and starts playback. start(), pause() and reload() share one teardown that
 * detaches the surface, releases the engine, unregisters the callback and clears the field.
 * surfaceCreated and surfaceDestroyed keep the engine's surface in step with the view.
 */
package player;

import app.tasks.UiActionTask;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import engine.TrackInfo;
import app.media.codec.VideoFormat;

import java.io.IOException;

import app.core2.NetworkUtils;

import app.model2.Channel2;

import app.lang.Lazy;
import app.lang.Triple;

import playback.MediaEngine;
import playback.MediaSourceFactory;

public final class SurfacePlayer extends VideoPlayer implements SurfaceHolder.Callback {
    /**
     * Null until open() completes and again after teardown; every method checks it first.
     */
    public MediaEngine player;

    public SurfacePlayer(Context context) {
        super(context);
    }

    /**
     * Nothing to do: the engine is built in open().
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final void start() {
        // The surface is cleared before release, and the holder callback is removed so this player
        // stops receiving surface events.
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.surface = null;
            exoPlayer.updateSurface(true);
            exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            SurfaceView surfaceView = this.surfaceView;
            if (surfaceView != null) {
                SurfaceHolder holder = surfaceView.getHolder();
                if (holder != null) {
                    holder.removeCallback(this);
                }
            }

            this.player = null;
        }
    }

    @Override
    public final Integer getDuration() {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            // Returns the number of formats at trackInfo.formats[1], 0 when that slot is null, and
            // null when no engine exists.
            VideoFormat[] formats = exoPlayer.trackInfo.formats[1];
            return formats != null ? formats.length : 0;
        }

        return null;
    }

    @Override
    public final void pause() {
        // pause() and reload() both tear the engine down, so a new open() is needed to play again.
        this.start();
    }

    @Override
    public final void resume() {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            // resume() stops playing and reset() starts it again.
            exoPlayer.setPlaying(false);
        }

    }

    @Override
    public final void reset() {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlaying(true);
        }

    }

    @Override
    public final Triple<Integer, Integer, Double> getVideoInfo() {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            TrackInfo trackInfo = exoPlayer.trackInfo;
            // The index from selectedTracks[0] picks a format in formats[0]; frame rate is not
            // reported, so the third value is always null.
            int selected = trackInfo.selectedTracks[0];
            if (exoPlayer != null) {
                VideoFormat format = trackInfo.formats[0][selected];
                if (format != null) {
                    return new Triple<Integer, Integer, Double>(format.width, format.height, null);
                }
            }
        }

        return null;
    }

    @Override
    public final void open(String path, Channel2 referer) throws IOException {
        // touches NetworkUtils so that it is initialised
        Lazy sharedLogger = NetworkUtils.sharedLogger;
        // 8 is View.GONE; this player renders through surfaceView, so the VideoView is hidden.
        View videoView = this.videoView;
        if (videoView != null) {
            videoView.setVisibility(8);
        }

        // Each call builds a new engine from a fresh source for path and referer.
        MediaEngine mediaEngine = new MediaEngine(
                MediaSourceFactory.create(this.context, path, null, referer, null, 244),
                new UiActionTask(2, this));
        // Volume is zeroed before prepare() when enabled is set.
        if (this.enabled) {
            mediaEngine.setVolume(0.0F);
        }
        mediaEngine.prepare();
        SurfaceView surfaceView = this.surfaceView;
        // Without a surface view or holder, no surface is set and no callback is registered.
        if (surfaceView != null) {
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder != null) {
                holder.addCallback(this);
                mediaEngine.surface = holder.getSurface();
                mediaEngine.updateSurface(false);
            }
        }
        mediaEngine.setPlaying(true);
        // The field is assigned last, so if any step above throws, it keeps its previous value.
        this.player = mediaEngine;
    }

    @Override
    public final void reload() {
        this.start();
    }

    @Override
    public final void destroy() {
        MediaEngine exoPlayer = this.player;
        float newVolume;
        if (exoPlayer != null) {
            // Mute toggle with a 0.01 threshold: 0.5 becomes 0.0, while 0.005 or 0 becomes 1.0.
            if (exoPlayer.volume > 0.01F) {
                newVolume = 0.0F;
            } else {
                newVolume = 1.0F;
            }

            exoPlayer.setVolume(newVolume);
        }

    }

    @Override
    public final void setVolume(float value) {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setVolume(value);
        }

    }

    /**
     * Size changes need no action here.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            // A recreated surface is handed to the engine so video output goes to the new surface.
            exoPlayer.surface = holder.getSurface();
            exoPlayer.updateSurface(false);
        }

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        MediaEngine exoPlayer = this.player;
        if (exoPlayer != null) {
            // The engine's surface is cleared when the view's surface goes away, as in the
            // teardown in start().
            exoPlayer.surface = null;
            exoPlayer.updateSurface(true);
        }

    }
}
