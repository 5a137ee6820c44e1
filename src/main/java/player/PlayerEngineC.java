/*
 * Plays streams through LibVLC behind the VideoPlayer interface. prepare asks AppContext for the
 * LibVLC instance, and a ListCollector with id 0 stores it and creates the MediaPlayer, whose
 * events reach PlayerEventListener. open does nothing until libVlc is set. Every control reads
 * mediaPlayer afresh and skips its work when it is null, so calls made before that callback or
 * after release have no effect.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.text.StringChecks;

import app.lang.Triple;

import app.model2.Channel2;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import app.playback.PlaylistStore;

import app.streams.QualityHelper;
import app.streams.UserAgentResolver;

import app.text.Concat;

import vlc.AppContext;

public final class PlayerEngineC extends VideoPlayer {

    public static final int INITIAL_STATE = 0;

    /**
     * Set only by the id 0 ListCollector callback; open does nothing while it is null.
     */
    public LibVLC libVlc;
    /**
     * Null until the id 0 ListCollector callback creates it, and null again after release.
     */
    public MediaPlayer mediaPlayer;

    public PlayerEngineC(Context context) {
        super(context);
    }

    @Override
    public final void prepare() {
        // The buffer length comes from QualityHelper. The callback, not this method, sets libVlc
        // and mediaPlayer.
        AppContext.initVlc(this.context, 0, QualityHelper.pickBufferDuration(),
                new ListCollector(0, this));
    }

    @Override
    public final void release() {
        // Releases the native player; the LibVLC instance is the process-wide one that AppContext
        // keeps for reuse. Later calls become no-ops until a new prepare creates a player.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        this.mediaPlayer = null;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
    }

    @Override
    public final Integer getAudioTrackCount() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            MediaPlayer.TrackDescription[] audioTracks = mediaPlayer2.getAudioTracks();
            if (audioTracks != null) {
                // Returns the number of tracks. Null means there is no player or no track list,
                // which differs from a count of 0.
                return audioTracks.length;
            }
        }
        return null;
    }

    @Override
    public final void stopAndDetach() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null)
            mediaPlayer2.stop();
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        IVLCVout videoSurface;
        if (mediaPlayer3 != null)
            videoSurface = mediaPlayer3.getVLCVout();
        else
            videoSurface = null;

        if (videoSurface != null) {
            // Detaching the views lets the next open attach the surface again, because open
            // attaches only when areViewsAttached is false.
            videoSurface.detachViews();
        }
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.pause();
        }
    }

    @Override
    public final void play() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.play();
        }
    }

    @Override
    public final Triple<Integer, Integer, Double> getVideoInfo() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        Double frameRate = null;
        if (mediaPlayer2 != null) {
            IMedia.VideoTrack videoTrack = mediaPlayer2.getCurrentVideoTrack();
            if (videoTrack != null) {
                // The frame rate is set only when both parts are positive, for example 30000/1001
                // ≈ 29.97. A zero denominator leaves it null, but the width and height are still
                // returned.
                if (videoTrack.frameRateDen > 0 && videoTrack.frameRateNum > 0) {
                    frameRate = (double) videoTrack.frameRateNum / videoTrack.frameRateDen;
                }
                return new Triple<>(videoTrack.width, videoTrack.height, frameRate);
            }
        }
        return null;
    }

    @Override
    public final void open(String url, Channel2 channel) {
        View view;
        if (this.libVlc != null) {
            view = this.videoView;
            if (view != null) {
                // The view stays hidden until PlayerEventListener makes the engine visible again
                // on VLC event 265 or 266.
                view.setVisibility(View.GONE);
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            IVLCVout videoSurface;
            if (mediaPlayer2 != null)
                videoSurface = mediaPlayer2.getVLCVout();
            else
                videoSurface = null;

            if (videoSurface != null) {
                // The surface is attached only once, with a layout listener whose callback does
                // nothing.
                if (!videoSurface.areViewsAttached()) {
                    videoSurface.setVideoView(this.surfaceView);
                    videoSurface.attachViews(new StringFormat(0));
                }
            }
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                // Any current stream is stopped before the new media is set.
                mediaPlayer3.stop();
            }
            // The channel's session may supply a user agent; otherwise "VLC/" followed by the
            // library version is used.
            String userAgent = UserAgentResolver.resolveUserAgent(PlaylistStore.getSession(channel), null, null, channel,
                    Concat.concat("VLC/", AppContext.getVersion()));
            LibVLC libVLC = this.libVlc;
            if (libVLC != null) {
                // The text before the first space is passed as the application name, and the full
                // string as the HTTP user agent.
                libVLC.setUserAgent(StringChecks.substringBefore(userAgent, ' '), userAgent);
            }
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            if (mediaPlayer4 != null) {
                // A new Media object is built from the parsed URL on each open.
                mediaPlayer4.setMedia(new Media(this.libVlc, Uri.parse(url)));
            }
            MediaPlayer mediaPlayer5 = this.mediaPlayer;
            if (mediaPlayer5 != null) {
                mediaPlayer5.play();
            }
            // When the inherited enabled flag is set, playback starts at volume 0.
            if (enabled) {
                MediaPlayer mediaPlayer6 = this.mediaPlayer;
                if (mediaPlayer6 != null) {
                    mediaPlayer6.setVolume(0);
                }
            }
        }
    }

    @Override
    public final void stop() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (!(mediaPlayer2 == null)) {
            mediaPlayer2.stop();
        }
    }

    @Override
    public final void toggleMute() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // A volume of 0 goes to 100, and any other volume goes to 0, so muting at 40 and unmuting
        // again ends at 100, not 40.
        if (mediaPlayer2 != null && mediaPlayer2.getVolume() == 0) {
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setVolume(100);
                return;
            }
            return;
        }


        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.setVolume(0);
        }
    }

    @Override
    public final void setVolume(float gain) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            // The gain is scaled to percent and truncated: 0.5 gives 50, and 0.999 gives 99.
            mediaPlayer2.setVolume((int) (100.0f * gain));
        }
    }

    // The player's operations under the names that VideoPlayer gives them (see VideoPlayer).

    @Override
    public final Integer getDuration() {
        return getAudioTrackCount();
    }

    @Override
    public final void reset() {
        play();
    }

    @Override
    public final void resume() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.pause();
        }
    }

    @Override
    public final void reload() {
        stop();
    }

    @Override
    public final void destroy() {
        toggleMute();
    }

    @Override
    public final void start() {
        release();
    }
}
