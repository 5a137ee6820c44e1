/*
 * Plays a stream through the platform VideoView, passing User-Agent and optional Referer headers
 * with the URI. open() wires a PreparedListener, which stores the MediaPlayer in mediaPlayer and
 * may mute it, and an ErrorListener. Track counting, video size and volume then work through that
 * stored MediaPlayer, while pause, resume and reset act on the VideoView. muted holds the volume
 * state that destroy() toggles and setVolume() sets.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.SurfaceView;
import android.widget.VideoView;

import java.util.HashMap;

import app.core2.NetworkUtils;

import app.model2.Channel2;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;

import app.streams.UserAgentResolver;

import kotlin.NoWhenBranchMatchedException;
import app.lang.Lazy;
import app.lang.Triple;

public final class VideoViewPlayer extends VideoPlayer {
    /**
     * Set by PreparedListener once playback is prepared; until then, the methods that use it
     * return null or do nothing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True when volume is treated as zero; destroy() flips it.
     */
    public boolean muted;

    public VideoViewPlayer(Context context) {
        super(context);
    }

    /**
     * prepare() and start() do nothing, because the VideoView is set up entirely in open().
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final Integer getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;

        // Counts audio tracks, not time. Example: one video and two audio tracks return 2; null
        // means nothing is prepared or no track info is available.
        if (mediaPlayer != null) {
            MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();

            if (trackInfo != null) {
                int count = 0;
                int trackCount = trackInfo.length;

                for (int i = 0; i < trackCount; ++i) {
                    MediaPlayer.TrackInfo info = trackInfo[i];

                    // 2 is MEDIA_TRACK_TYPE_AUDIO
                    if (info.getTrackType() == 2) ++count;
                }

                return count;

            }
        }


        return null;
    }

    @Override
    public final void pause() {
        // pause() stops playback entirely, resume() pauses the view, and reset() starts it again.
        VideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
        }

    }

    @Override
    public final void resume() {
        VideoView view = videoView;
        if (view != null) {
            view.pause();
        }

    }

    @Override
    public final void reset() {
        VideoView view = videoView;
        if (view != null) {
            view.start();
        }

    }

    @Override
    public final Triple<Integer, Integer, Double> getVideoInfo() {
        // Any exception from the MediaPlayer calls makes this return null instead of propagating.
        try {

            MediaPlayer player = mediaPlayer;
            if (player != null) {
                int width = player.getVideoWidth();
                MediaPlayer heightSource = mediaPlayer;
                if (heightSource != null) {

                    int height = heightSource.getVideoHeight();
                    MediaPlayer metricsSource = mediaPlayer;
                    BaseBundle metrics;

                    if (metricsSource != null) {
                        metrics = metricsSource.getMetrics();
                    } else {
                        metrics = null;
                    }

                    Integer frames;
                    if (metrics != null) {
                        // BaseBundle.getInt returns 0 for a missing key, which the check below
                        // turns into null.
                        frames = metrics.getInt("android.media.mediaplayer.frames");
                    } else {
                        frames = null;
                    }
                    // The frame value is reported only above 20: 24 gives 24.0, while 0 or 15
                    // gives null.
                    return new Triple<Integer, Integer, Double>(width, height,
                            frames != null && frames.intValue() > 20 ? Double.valueOf(frames.intValue()) : null);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void open(String path, Channel2 referee) {
        Lazy sharedLogger = NetworkUtils.sharedLogger;

        SurfaceView surface = surfaceView;
        if (surface != null) {
            // 8 is View.GONE; this player shows video in the VideoView, so the surface view is
            // hidden.
            surface.setVisibility(8);
        }

        try {
            VideoView view = videoView;
            // Errors from stopping a previous playback are ignored so opening can continue.
            if (view != null) {
                view.stopPlayback();
            }
        } catch (Exception e) {
        }


        // The session for the channel supplies the User-Agent and, if present, a Referer header; a
        // null session still gets a User-Agent but no Referer.
        BaseProvider provider = PlaylistStore.getSession(referee);

        HashMap<String, String> params = new HashMap<>();
        params.put("User-Agent", UserAgentResolver.resolveUserAgent(provider, null, null, referee, null));

        if (provider != null) {
            String referer = provider.getReferer(referee);
            if (referer != null) {
                params.put("Referer", referer);
            }
        }

        VideoView view = videoView;
        if (view != null) {
            Uri uri = Uri.parse(path);

            // The header map goes to the VideoView with the URI so the headers apply to this
            // stream's requests.
            view.setVideoURI(uri, params);
        }

        view = videoView;
        if (view != null) {
            // Listeners are replaced on each open(); until PreparedListener runs, getDuration,
            // getVideoInfo and the volume methods have no MediaPlayer to use.
            view.setOnPreparedListener(new PreparedListener(this));
        }

        view = videoView;
        if (view != null) {
            view.setOnErrorListener(new ErrorListener(this));
        }

        view = videoView;
        if (view != null) {
            // start() is called right away; VideoView begins playback once preparation completes.
            view.start();
        }

    }

    @Override
    public final void reload() {
        // reload() only stops playback and ignores any error from doing so.
        try {
            VideoView view = videoView;
            if (view != null) {

                view.stopPlayback();
            }
        } catch (Exception e) {
        }


    }

    @Override
    public final boolean isExternal() {
        return true;
    }

    @Override
    public final void destroy() {
        // Toggles mute: a muted player is set to full volume 1.0 and unmuted, and an unmuted one
        // is set to 0. The flag flips even when mediaPlayer is null.
        boolean wasMuted = this.muted;
        boolean nowMuted = this.muted = !wasMuted;
        if (wasMuted) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(1.0F, 1.0F);
                return;
            }
        } else {
            if (!nowMuted) {
                throw new NoWhenBranchMatchedException();
            }
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(0.0F, 0.0F);
            }
        }

    }

    @Override
    public final void setVolume(float value) {
        // Values below 0.01 count as muted, so 0.005 sets muted and the next destroy() restores
        // full volume.
        this.muted = value < 0.01F;
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.setVolume(value, value);
        }

    }
}
