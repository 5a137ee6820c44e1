/*
 * Plays channels through the platform VideoView rather than a separate surface. The constructor
 * switches the shared surfaces over to that view. prepare() reads the channel's referer and extra
 * HTTP headers from its session. openUrl() then merges those with a user agent and optional Basic
 * credentials, hands the address to the view and starts it. Controls that need the MediaPlayer
 * (seek, volume, speed, tracks, metrics) do nothing or fall back to defaults while the mediaPlayer
 * field is null. Two static helpers at the end classify a stored folder location and shorten a
 * document address to a display name.
 */
package app.media;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SyncParams;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.channels.AppInitializer;
import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.display.PlaybackState;
import app.streams.StreamDetails;
import app.streams.StreamEntry;
import app.streams.UserAgentResolver;

public final class GuideCallback extends BasePlayer {
    /**
     * Set by prepare() from the channel's session, or null when there is no session; openUrl()
     * sends it as the Referer header only when it is not null.
     */
    public String referer;

    /**
     * Replaced by prepare() with the map parsed from the session account's "http" attribute.
     * openUrl() copies it first, so any User-Agent entry in it is always overwritten by the
     * computed one.
     */
    public Object headers;
    /**
     * Every method that uses it checks for null first and then does nothing or returns a default;
     * releasePlayer() sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    public final VideoView videoView;
    /**
     * Flipped by toggleMute(); the volume change only reaches the player when mediaPlayer is set.
     */
    public boolean muted;
    /**
     * Read by getState() to report Buffering while the view is not playing.
     */
    public boolean buffering;
    /**
     * While true, prepare() refuses with false; clearStopRequest() resets it.
     */
    public boolean stopRequested;
    /** Set when the platform player reports that its media server died. */
    public boolean serverDied;

    // Creates the VideoView inside the surface container on first use.
    private static VideoView ensureVideoView(PlaybackState state) {
        PlaybackState.PlayerSurfaces playerSurfaces = (PlaybackState.PlayerSurfaces) state.surfaces.getValue();
        VideoView videoView = playerSurfaces.videoView;
        // Reuses the view stored on the shared surfaces, so building several players adds only one
        // VideoView to the container.
        if (videoView == null) {
            videoView = new VideoView(playerSurfaces.activity);
            ViewGroup container = playerSurfaces.surfaceContainer;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            container.addView(videoView, params);
            playerSurfaces.videoView = videoView;
        }
        return videoView;
    }

    public GuideCallback(PlaybackState state) {
        // ensureVideoView runs inside the super call's arguments, so the view already exists when
        // the base class receives it.
        super(state, ((PlaybackState.PlayerSurfaces) state.surfaces.getValue()).surfaceContainer, ensureVideoView(state));
        PlaybackState.PlayerSurfaces playerSurfaces = (PlaybackState.PlayerSurfaces) state.surfaces.getValue();
        Reference surfaceRef = playerSurfaces.surfaceReference;
        if (surfaceRef != null) {
            // The reference may already be cleared, in which case get() returns null and there is
            // nothing to detach.
            SurfaceView surfaceView = (SurfaceView) surfaceRef.get();
            if (surfaceView != null) {
                playerSurfaces.surfaceContainer.removeView(surfaceView);
            }
        }
        playerSurfaces.surfaceReference = null;
        playerSurfaces.removeSurfaces();
        // Hides the subtitle view and the separate video holder and shows the VideoView, so only
        // the VideoView stays visible.
        playerSurfaces.subtitleView.setVisibility(View.GONE);
        View view = playerSurfaces.videoView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = playerSurfaces.videoHolder;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        // The same view that ensureVideoView stored on the surfaces, which may be one created by
        // an earlier player.
        this.videoView = playerSurfaces.videoView;
        this.headers = app.collections.EmptyMaps.e;
    }

    @Override
    public final boolean openUrl(String str) throws UnsupportedEncodingException {
        HashMap hashMap = new HashMap();
        VideoView videoView = this.videoView;
        // Any earlier playback on the view is stopped before the new address is set.
        videoView.stopPlayback();
        this.source = "unknown";
        // Stored headers go in first so the User-Agent, Referer and Authorization entries set
        // below take precedence over them.
        hashMap.putAll((Map) this.headers);
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        PlaybackState state = this.state;
        hashMap.put("User-Agent", UserAgentResolver.resolveUserAgent(PlaylistStore.getSession(state.channel), null, null, state.channel, null));
        String string = this.referer;
        if (string != null) {
            hashMap.put("Referer", string);
        }
        String userInfo = Uri.parse(str).getUserInfo();
        if (userInfo != null) {
            String strJ0 = ba.v_2.Q(userInfo);
            if (strJ0 != null) {
                String str2 = URLDecoder.decode(strJ0, "UTF-8");
                Charset charset = db.a_2.b;
                byte[] bytesEncode = Base64.encode(str2.getBytes(charset), Base64.NO_WRAP);
                hashMap.put("Authorization", "Basic ".concat(new String(bytesEncode, charset)));
            }
        }
        // The full address, user info included, goes to the view together with the merged headers.
        videoView.setVideoURI(Uri.parse(str), (Map<String, String>) hashMap);
        // Each listener is built with this player, so the view's prepared, error, info and
        // completion events come back to it.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnInfoListener(new InfoListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        ((PlaybackState.PlayerSurfaces) state.surfaces.getValue()).getPlayer().reset();
        videoView.start();
        // Always reports success; a decoding failure escapes as UnsupportedEncodingException
        // instead of returning false.
        return true;
    }

    @Override
    public final void setPlaying(boolean z) {
        // A request to play always passes through, but a request to stop is passed on only when
        // the view is not already playing.
        if (z || !this.videoView.isPlaying()) {
            super.setPlaying(z);
        }
    }

    @Override
    public final void setPaused(boolean z) {
        // The base state changes first, then the view is paused or restarted to match.
        super.setPaused(z);
        VideoView videoView = this.videoView;
        if (z) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override
    public final void seekTo(long j) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Positions here are on the shifted timeline: a request for 65000 with a shift of 5000
            // seeks the player to 60000. The value is narrowed to int as MediaPlayer.seekTo takes.
            mediaPlayer.seekTo((int) (j - this.state.shiftMillis));
        }
    }

    @Override
    public final void toggleMute() {
        boolean z = this.muted;
        this.muted = !z;
        // Branches on the old value: muted before means full volume 1.0 is restored, not the level
        // applyVolume() uses; otherwise both channels drop to 0. The flag flips even without a
        // player.
        if (z) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            }
            return;
        }
        if (!this.muted) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setVolume(0.0f, 0.0f);
        }
    }

    @Override
    public final void stop() {
        this.videoView.stopPlayback();
    }

    @Override
    public final void stopPlayback() {
        this.videoView.stopPlayback();
    }

    @Override
    public final void releasePlayer() {
        // Only clears the reference; no release() call is made here.
        this.mediaPlayer = null;
    }

    @Override
    public final void setDataSource(String str) throws UnsupportedEncodingException {
        // The boolean from openUrl is dropped.
        openUrl(str);
    }

    @Override
    public final boolean prepare(PlaybackState playerState) {
        if (this.stopRequested) {
            return false;
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // The referer and the "http" attribute both come from the channel's session; a missing
        // session, account or attribute leaves str null before it is parsed.
        BaseProvider session = PlaylistStore.getSession(playerState.channel);
        String str = null;
        this.referer = session != null ? session.getReferer(playerState.channel) : null;
        if (session != null) {
            PlaylistStore.PlaylistEntry account = session.account;
            if (account != null) {
                LockedCache<String, String> attributes = account.attributes;
                if (attributes != null) {
                    str = attributes.get("http");
                }
            }
        }
        this.headers = JsonReaders.parseStringMapSafe(str);
        // Returns true whenever no stop was requested; the headers are only used by a later
        // openUrl().
        return true;
    }

    @Override
    public final StreamDetails getMediaInfo() {
        Integer width = this.width;
        Integer num = this.height;
        // Width and height come from the base class fields as they stand.
        app.lang.Pair pair = new app.lang.Pair<>(width, num);
        Integer num2 = null;
        // Any exception from the track queries leaves the channel count null rather than failing
        // the call.
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
                if (trackInfo != null) {
                    MediaPlayer mediaPlayer2 = this.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        // The channel count stays null if there is no audio track selected (-1),
                        // the index is out of range, or the format lacks the key.
                        int selectedTrack = mediaPlayer2.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
                        if (selectedTrack >= 0 && selectedTrack < trackInfo.length
                                && trackInfo[selectedTrack].getFormat() != null
                                && trackInfo[selectedTrack].getFormat().containsKey("channel-count")) {
                            num2 = trackInfo[selectedTrack].getFormat().getInteger("channel-count");
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // 0.0 when neither metrics nor sync params give a rate.
        double frameRate = getFrameRate();
        PlaybackState playerState = this.state;
        return new StreamDetails(pair, null, Double.valueOf(frameRate), num2, Integer.valueOf(playerState.audioTrack), Integer.valueOf(playerState.videoTrack), Integer.valueOf(playerState.subtitleTrack), 898);
    }

    @Override
    public final void clearStopRequest() {
        this.stopRequested = false;
    }

    @Override
    public final void applyVolume() {
        TaskScheduler.INSTANCE.getClass();
        TaskScheduler.settings.getClass();
        // The setting is read as a percentage: 80 becomes 0.8 on both channels.
        float volume = AppInitializer.getRetryLimit() / 100.0f;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public final BasePlayer.State getState() {
        // Playing wins over buffering: Ready while the view plays, otherwise Buffering when
        // flagged, otherwise Idle.
        return this.videoView.isPlaying() ? BasePlayer.State.Ready : this.buffering ? BasePlayer.State.Buffering : BasePlayer.State.Idle;
    }

    @Override
    public final int getBufferPercentage() {
        return this.videoView.getBufferPercentage();
    }

    @Override
    public final boolean isStopped() {
        // True whenever the view is not playing, which includes paused.
        return !this.videoView.isPlaying();
    }

    @Override
    public final boolean hasPlayer() {
        return this.mediaPlayer != null;
    }

    @Override
    public final long getPosition() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // The player's own position, without the shift that seekTo subtracts; 0 without a
                // player or on any exception.
                return mediaPlayer.getCurrentPosition();
            }
            return 0L;
        } catch (Exception unused) {
            return 0L;
        }
    }

    @Override
    public final List<StreamEntry> getTracks(int i) {
        Object objValueOf;
        MediaPlayer.TrackInfo[] trackInfo = null;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                trackInfo = mediaPlayer.getTrackInfo();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        // No player, or a query that threw and was reported, yields an empty result.
        if (trackInfo == null) {
            return app.collections.EmptyLists.e;
        }
        // Maps the requested kind to MediaPlayer track types.
        int i2 = -1;
        int i3 = -1;
        if (i == 1) {
            i2 = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO;
        } else if (i == 2) {
            i2 = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO;
        } else if (i == 3) {
            i2 = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT;
            i3 = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE;
        }
        ArrayList arrayList = new ArrayList();
        // Entries keep their index in the full track array, which selectTrack() passes straight to
        // the player.
        for (int i4 = 0; i4 < trackInfo.length; i4++) {
            MediaPlayer.TrackInfo trackInfo2 = trackInfo[i4];
            if (trackInfo2.getTrackType() != i2) {
                if (trackInfo2.getTrackType() != i3) {
                    continue;
                }
            }
            StringBuilder sb = new StringBuilder();
            // The label is the language, a space, then the format's text, or nothing after the
            // space when there is no format.
            sb.append(trackInfo2.getLanguage());
            sb.append(' ');
            objValueOf = trackInfo2.getFormat();
            if (objValueOf == null) {
                objValueOf = "";
            }
            sb.append(objValueOf);
            arrayList.add(new StreamEntry(sb.toString(), i4, 12, null));
        }
        return arrayList;
    }

    @Override
    public final double getFrameRate() {
        // Tries the integer stored under the metrics' frames key first. If that is absent, not an
        // Integer or throws, it falls back to the sync params' frame rate.
        Float f = null;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            BaseBundle metrics;
            Object frames;
            if (mediaPlayer != null && (metrics = mediaPlayer.getMetrics()) != null) {
                frames = metrics.get("android.media.mediaplayer.frames");
            } else {
                frames = null;
            }
            Integer num = frames instanceof Integer ? (Integer) frames : null;
            if (num != null) {
                return num.intValue();
            }
        } catch (Exception unused) {
        }
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                SyncParams syncParams = mediaPlayer2.getSyncParams();
                if (syncParams != null) {
                    f = syncParams.getFrameRate();
                }
            }
            if (f != null) {
                return f.floatValue();
            }
        } catch (Exception unused2) {
        }
        return 0.0d;
    }

    @Override
    public final double getSpeed() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            PlaybackParams playbackParams = mediaPlayer != null ? mediaPlayer.getPlaybackParams() : null;
            // 1.0 without a player, without params or on any exception.
            return playbackParams != null ? playbackParams.getSpeed() : 1.0d;
        } catch (Exception unused) {
            return 1.0d;
        }
    }

    @Override
    public final void setSpeed(double d) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Ignored without a player; an exception from setPlaybackParams is not caught here.
        if (mediaPlayer == null) {
            return;
        }
        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
        if (playbackParams != null) {
            // The fetched params object is changed and then passed back to the player.
            playbackParams.setSpeed((float) d);
            mediaPlayer.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public final void selectTrack(int i, int i2) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Only i2 is used, as an index across all track types like those getTracks() returns; i is
        // ignored.
        mediaPlayer.selectTrack(i2);
    }

    /** Where a stored folder setting points: a file path, a document tree address, or the app's own storage. */
    public enum LocationType {
        Path,
        Uri,
        AppStorage
    }

    /** The kind of a stored folder location: "app-scoped" is the app's storage, a "content:" address is a tree. */
    public static LocationType parseType(String location) {
        if (location == null || location.isEmpty() || location.equals("app-scoped")) {
            return LocationType.AppStorage;
        }
        return location.startsWith("content:") ? LocationType.Uri : LocationType.Path;
    }

    /** A short name for a document address: the part after the last ':' or '/' of its last segment. */
    public static String nameOf(Uri uri) {
        String segment = uri.getLastPathSegment();
        if (segment == null) {
            // An address with no path segments falls back to its full string.
            return uri.toString();
        }
        // Decoded first, so an escaped ':' or '/' in the segment counts as a separator.
        segment = Uri.decode(segment);
        int cut = Math.max(segment.lastIndexOf(':'), segment.lastIndexOf('/'));
        // For "primary:Movies/Kids" the cut falls at the '/', giving "Kids". For "primary:"
        // nothing follows the ':', so the whole segment is kept.
        return cut >= 0 && cut < segment.length() - 1 ? segment.substring(cut + 1) : segment;
    }
}
