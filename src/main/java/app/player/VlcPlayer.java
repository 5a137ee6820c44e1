/*
 * Plays streams through LibVLC inside a playback screen, as one BasePlayer implementation. The
 * constructor prepares the video and subtitle SurfaceViews in the shared surface container and
 * starts LibVLC setup. open builds a MediaPlayer, attaches the views and hands over to a task that
 * starts the uri. Play, seek, track and delay calls go to whichever MediaPlayer the volatile field
 * holds at that moment. LibVLC events arrive in onEvent, which keeps state, bufferPercent, paused
 * and pausable in step and tells the activity about the end, errors and the first video output.
 */
package app.player;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.channels.AppInitializer;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.playback.BasePlayer;
import app.playback.BaseProvider;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.streams.QualityHelper;
import app.streams.StreamDetails;
import app.streams.StreamEntry;
import app.streams.UserAgentResolver;
import app.tasks2.BranchTask;
import app.tasks2.ParserCallback;
import app.core.UiHelper;

import app.text.Concat;
import app.text.StringChecks;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import vlc.AppContext;
import kotlin.jvm.functions.Function0;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * {@link BasePlayer} backed by LibVLC.
 */
public final class VlcPlayer extends BasePlayer implements MediaPlayer.EventListener, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {
    
    /**
     * Current LibVLC player. open replaces it and release clears it. While it is null, the
     * forwarding calls do nothing or return a neutral value such as position 0 or rate 1.0.
     */
    public volatile MediaPlayer mediaPlayer;
    
    /**
     * LibVLC instance used to build players and media. While it is null, open returns false and
     * init, play and seekTo do nothing. The constructor never assigns it.
     */
    public LibVLC libVlc;
    /**
     * Last state derived from LibVLC events in onEvent; Idle after construction.
     */
    public State state;
    /**
     * Buffering level from the latest buffering event, truncated to an int.
     */
    public int bufferPercent;
    /**
     * Written by setPaused and by the play and pause events in onEvent; read by isPaused.
     */
    public boolean paused;
    /**
     * Gates pause requests. open sets it to true and a pausable event in onEvent overwrites it.
     * While it is false, setPaused(true) leaves the player and paused unchanged.
     */
    public boolean pausable;

    /**
     * Overlay surface handed to LibVLC for subtitles. It is reused from the surface holder while
     * its weak reference is still alive.
     */
    public final SurfaceView subtitleSurface;
    
    /**
     * The video surface passed to super comes from obtainDetachedSurface. LibVLC setup is started
     * here with a ParserCallback built from this player and onReady.
     */
    public VlcPlayer(PlaybackState playback, Function0<Unit> onReady) {
        super(playback, ((PlaybackState.PlayerSurfaces) playback.surfaceHolder.getValue()).surfaceContainer, obtainDetachedSurface(playback));
            Lazy<PlaybackState.PlayerSurfaces> lazy = playback.surfaceHolder;

            // Drop the cached surface and hide the views of the other players.
            PlaybackState.PlayerSurfaces shLs = (PlaybackState.PlayerSurfaces) lazy.getValue();
            // The reference is weak, so the cached view may already have been collected; only a
            // live view is removed from the container.
            Reference lSRef = shLs.surfaceReference;
            if (lSRef != null) {
                SurfaceView lSSu = (SurfaceView) lSRef.get();
                if (lSSu != null) shLs.surfaceContainer.removeView(lSSu);
            }
            shLs.surfaceReference = null;
            shLs.subtitleView.setVisibility(View.GONE);

            View vv = shLs.videoView;
            if (vv != null) vv.setVisibility(View.GONE);

            View vh = shLs.videoHolder;
            if (vh != null) vh.setVisibility(View.GONE);

            // Starts LibVLC with the configured VLC option value and a buffer duration chosen by
            // QualityHelper.
            AppContext.initVlc(playback.activity,
                    (int) Settings2.vlcOption.getInt(true),
                    QualityHelper.pickBufferDuration(),
                    new ParserCallback(this, 7, onReady));

        // Reuses the overlay surface behind the holder's weak reference. If that is gone, it
        // creates a full-size centered surface, adds it to the container and stores a new weak
        // reference so a later construction finds it.
        PlaybackState.PlayerSurfaces staleSh = (PlaybackState.PlayerSurfaces) lazy.getValue();
        Reference sRef = staleSh.overlayReference;
        SurfaceView surface = null;
        if (sRef != null) {
            SurfaceView prev = (SurfaceView) sRef.get();
            surface = prev;
        }
        if (surface == null) {
            surface = new SurfaceView(staleSh.activity);
            FrameLayout.LayoutParams sLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sLp.gravity = Gravity.CENTER;
            Unit unit = Unit.INSTANCE;
            staleSh.surfaceContainer.addView(surface, sLp);
            staleSh.overlayReference = new WeakReference<SurfaceView>(surface);
        }
        SurfaceView sv = surface;
        this.subtitleSurface = sv;
        state = State.Idle;
    }

    /**
     * Applies the same reuse-or-create rule to the video surface kept in reusableReference. It is
     * static because it runs as an argument to super, where this cannot be used yet.
     */
    private static SurfaceView obtainDetachedSurface(PlaybackState playback) {
        Lazy<PlaybackState.PlayerSurfaces> holder = playback.surfaceHolder;
        PlaybackState.PlayerSurfaces sh = holder.getValue();
        SurfaceView surface = null;
        Reference<SurfaceView> dRef = sh.reusableReference;
        if (dRef != null) {
            SurfaceView prev = (SurfaceView) dRef.get();
            surface = prev;
        }
        SurfaceView v = surface;
        if (v == null) {
            v = new SurfaceView(sh.activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            Unit unit = Unit.INSTANCE;
            sh.surfaceContainer.addView(v, lp);
            sh.reusableReference = new WeakReference<SurfaceView>(v);
        }
        return v;
    }

    @Override
    public final void init() {
        // Creates a player only when none exists and LibVLC is set; a second call keeps the
        // existing player.
        final MediaPlayer player = mediaPlayer;
        if (player == null && libVlc != null) mediaPlayer = new MediaPlayer(libVlc);
    }
    
    @Override
    public final void setPlaying(boolean playing) {
        final MediaPlayer player = mediaPlayer;
        // A stop request is ignored while the player is still playing, so the base class is not
        // told either. A play request updates the base class first and then starts the current
        // player.
        if (!playing && player != null && player.isPlaying()) return;
        super.setPlaying(playing);
        final MediaPlayer current = mediaPlayer;
        if (current != null && playing) current.play();
    }
    
    @Override
    public final void setPaused(boolean pause) {
        // The base class is informed in both directions. Pausing also needs pausable, or neither
        // the player nor paused changes. Resuming always calls play and clears paused.
        super.setPaused(pause);
        MediaPlayer player;
        if (pause) {
            if (pausable) {
                player = mediaPlayer;
                if (player != null) player.pause();
                paused = true;
            }
        } else {
            player = mediaPlayer;
            if (player != null) player.play();
            paused = false;
        }
    }
    
    @Override
    public final void stop() {
        final MediaPlayer player = mediaPlayer;
        if (player != null) player.stop();
    }

    @Override
    public final boolean open(String uri) {
        if (libVlc == null) return false;
        // Clears the field before building the new player, so isInitialized reports false until
        // the handover task runs. The new player gets this object as its event listener.
        codecName = "unknown";

        MediaPlayer oldPlayer = mediaPlayer;
        mediaPlayer = null;

        final MediaPlayer newPlayer = new MediaPlayer(libVlc);
        try {
            newPlayer.setEventListener(this);
            IVLCVout vout = newPlayer.getVLCVout();
            // Views are wired only when the output has none attached. The subtitle surface is
            // attached only when the subtitle option is zero or more. The window size and the
            // layout callback are set before attachViews.
            if (!vout.areViewsAttached()) {
                vout.setVideoView(videoView);
                subtitleSurface.setZOrderMediaOverlay(true);
                // The subtitle surface is layered above the video with a transparent pixel format,
                // so only the subtitle pixels cover the picture.
                subtitleSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
                if ((int)Settings2.subtitleOption.getInt(true) >= 0) vout.setSubtitlesView(subtitleSurface);
                vout.setWindowSize(viewWidth, viewHeight);
                vout.addCallback(this);
                vout.attachViews(this);
            }
        } catch (Exception e) {

            // A failure while wiring the output is only logged; open still continues and returns
            // true.
            EventLog.logException(e);
        }
        // A new stream starts as pausable until a pausable event says otherwise.
        pausable = true;

        // Hands the old player over and starts the new one on the given uri.
        BranchTask task = new BranchTask(oldPlayer, this, newPlayer, uri, 3);
        task.invoke();
        return true;
    }
    
    @Override
    public final void play(String uri) {
        if (libVlc != null) {
            // Each step reads the volatile field anew, so a player swapped in by open between
            // steps is the one that gets the media and the play call.
            final MediaPlayer player = mediaPlayer;
            if (player != null) player.stop();

            MediaPlayer player2 = mediaPlayer;

            if (player2 != null) player2.setMedia(new Media(libVlc, Uri.parse(uri)));
            MediaPlayer player3 = mediaPlayer;
            if (player3 != null) player3.play();
        }
    }
    
    @Override
    public final void seekTo(long mc) {
        if (libVlc != null) {
            final MediaPlayer player = mediaPlayer;
            // The target is shifted back by playback.shiftMillis before it reaches LibVLC; seeking
            // to 60000 with a shift of 5000 sets 55000.
            if (player != null) player.setTime(mc - playback.shiftMillis);
        }
    }
    
    @Override
    public final long getPosition() {
        final MediaPlayer player = mediaPlayer;
        return player != null ? player.getTime() : 0;
    }
    
    @Override
    public final double getPlaybackRate() {
        final MediaPlayer player = mediaPlayer;
        return player != null ? player.getRate() : 1.0;
    }
    
    @Override
    public final void setRate(double rate) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) player.setRate((float)rate);
    }
    
    @Override
    public final double getFrameRate() {
        final MediaPlayer player = mediaPlayer;
        IMedia.VideoTrack track = player != null ? player.getCurrentVideoTrack() : null;
        // Divides numerator by denominator, so 30000/1001 gives about 29.97. Returns -1 when there
        // is no track or either part is zero or less.
        return track != null && track.frameRateDen > 0 && track.frameRateNum > 0 ? track.frameRateNum / (double)track.frameRateDen : -1;
    }
    
    @Override
    public final StreamDetails getVideoInfo() {
        final MediaPlayer player = mediaPlayer;
        IMedia.VideoTrack track = player != null ? player.getCurrentVideoTrack() : null;
        // The bitrate is null without a current video track; the size is the visible area from the
        // last layout callback.
        return new StreamDetails(new Pair<>(visibleWidth, visibleHeight), track != null ? track.bitrate : null, Double.valueOf(getFrameRate()), null, playback.audioTrack, playback.videoTrack, playback.subtitleTrack, 904);
    }
    
    @Override
    public final void selectTrack(int type, int preference) {
        // Type 1 selects an audio track, 2 a video track and 3 a subtitle track, each by LibVLC
        // track id. Any other type, or no player, does nothing.
        switch (type) {
            case 1:
                final MediaPlayer player1 = mediaPlayer;
                if (player1 != null) player1.setAudioTrack(preference);
                return;
            case 2:
                final MediaPlayer player2 = mediaPlayer;
                if (player2 != null) player2.setVideoTrack(preference);
                return;
            case 3:
                final MediaPlayer player3 = mediaPlayer;
                if (player3 != null) player3.setSpuTrack(preference);
                return;
            default:
                return;
        }
    }
    
    @Override
    public final List<StreamEntry> getTracks(int type) {
        final MediaPlayer player;
        final MediaPlayer player1;
        final MediaPlayer player2;
        List list = null;
        // Uses the same 1, 2, 3 type mapping, and each LibVLC track description becomes a
        // StreamEntry with its name and id. No player, a null track array or an unknown type all
        // yield the shared empty list.
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    player2 = mediaPlayer;
                    if (player2 != null) {
                        MediaPlayer.TrackDescription[] spuTracks = player2.getSpuTracks();
                        list = null;
                        if (spuTracks != null) {
                            ArrayList result = new ArrayList(spuTracks.length);
                            for (MediaPlayer.TrackDescription description : spuTracks) {
                                result.add(new StreamEntry(description.name, description.id, 12, null));
                            }
                            list = ListUtils.toList(result);
                        }
                    }
                }
            } else {
                player1 = mediaPlayer;
                if (player1 != null) {
                    MediaPlayer.TrackDescription[] videoTracks = player1.getVideoTracks();
                    list = null;
                    if (videoTracks != null) {
                        ArrayList result = new ArrayList(videoTracks.length);
                        for (MediaPlayer.TrackDescription description : videoTracks) {
                            result.add(new StreamEntry(description.name, description.id, 12, null));
                        }
                        list = ListUtils.toList(result);
                    }
                }
            }
        } else {
            player = mediaPlayer;
            if (player != null) {
                MediaPlayer.TrackDescription[] audioTracks = player.getAudioTracks();
                list = null;
                if (audioTracks != null) {
                    ArrayList result = new ArrayList(audioTracks.length);
                    for (MediaPlayer.TrackDescription description : audioTracks) {
                        result.add(new StreamEntry(description.name, description.id, 12, null));
                    }
                    list = ListUtils.toList(result);
                }
            }
        }
        if (list == null) list = EmptyLists.EMPTY;
        return list;
    }
    
    @Override
    public final long getAudioDelay() {
        final MediaPlayer player = mediaPlayer;
        // The value is scaled by 1000 in both directions: a player delay of 250000 is reported as
        // 250, and setting 250 passes 250000.
        return (player != null ? player.getAudioDelay() : 0) / 1000;
    }
    
    @Override
    public final void setAudioDelay(long mc) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) player.setAudioDelay(mc * 1000);
    }
    
    @Override
    public final int getBufferPercent() {
        return bufferPercent;
    }
    
    @Override
    public final State getState() {
        return state;
    }
    
    @Override
    public final void toggleMute() {
        final MediaPlayer player = mediaPlayer;
        if (player == null) return;
        // Any nonzero volume goes to 0 and 0 goes back to 100, so an earlier level such as 60 is
        // not restored.
        if (player.getVolume() == 0) player.setVolume(100);
        else player.setVolume(0);
    }
    
    @Override
    public final boolean prepare(PlaybackState playback) {
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        BaseProvider session = PlaylistStore.getSession(playback.channel);

        // The user agent comes from the channel's provider, with "VLC/" plus the LibVLC version as
        // the default. LibVLC gets the result of StringChecks.cutAt at a space as the application
        // name and the full string as the HTTP agent.
        String userAgent = UserAgentResolver.resolveUserAgent(session, null, null, playback.channel, Concat.join("VLC/", AppContext.libVersion()));
        final LibVLC vlc = libVlc;
        if (vlc != null) vlc.setUserAgent(StringChecks.cutAt(userAgent, ' '), userAgent);

        BaseProvider session2 = PlaylistStore.getSession(playback.channel);
        String referer = session2 != null ? session2.getReferer(playback.channel) : null;

        // A non-empty referer is not passed to LibVLC; the user only gets a message, and prepare
        // still returns true.
        if (StringUtils.emptyToNull(referer) != null) {
            boolean buttonsVar = UiHelper.displayApiBroken;
            UiHelper.showMessage(playback.activity, "codec does not support http referrer", null);
        }
        return true;
    }
    
    @Override
    public final void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Views and the callback are detached before stop and release. The field is cleared
            // first, so readers of the volatile field see no player rather than a released one.
            IVLCVout outVlc = mediaPlayer.getVLCVout();
            outVlc.detachViews();
            outVlc.removeCallback(this);
            this.mediaPlayer = null;

            mediaPlayer.stop();
            mediaPlayer.release();
            Unit unit = Unit.INSTANCE;
        }
    }
    
    @Override
    public final void onEvent(AbstractVLCEvent event) {
        final MediaPlayer.Event e = (MediaPlayer.Event) event;
        State ready = State.Ready;
        // Codes with an empty case, and any unlisted code, are ignored; the rest update fields or
        // notify the activity.
        switch (e.type) {
            case 256: {
                break;
            }
            case 258: {
                break;
            }
            case 259: {
                final State buffering = State.Buffering;
                state = buffering;
                // The buffering level is truncated and stored, and state stays Buffering below
                // 100: 42.7 gives 42 and Buffering, while 100 gives Ready.
                final int buff = (int) e.getBuffering();
                bufferPercent = buff;
                if (buff >= 100) {
                    state = ready;
                    break;
                }
                break;
            }
            case 260: {
                // Playback has started, so the state becomes Ready and the paused flag is cleared.
                this.state = ready;
                this.paused = false;
                break;
            }
            case 261: {
                this.paused = true;
                break;
            }
            case 262: {
                break;
            }
            case 265: {
                // Reports "ended" to the activity with true. The next case stops the player and
                // reports with a null message and false.
                this.state = State.Ended;
                playback.activity.handlePlaybackError("ended", true);
                break;
            }
            case 266: {
                final MediaPlayer player = this.mediaPlayer;
                if (player != null) player.stop();
                PlayerActivity activity = playback.activity;
                activity.handlePlaybackError(null, false);
                break;
            }
            case 267: {
                break;
            }
            case 268: {
                break;
            }
            case 269: {
                e.getSeekable();
                break;
            }
            case 270: {
                // Updates pausable, which setPaused checks before pausing.
                this.pausable = e.getPausable();
                break;
            }
            case 273: {
                break;
            }
            case 274: {
                final int cause = -1;
                // Loading is cleared first. With the delay fixed at -1, the PlayerStarter goes
                // straight to the main handler through post.
                this.setLoading(false);
                final long delay = cause;
                // Video output is up: let the activity know on the main thread.
                Runnable action = new PlayerStarter(this);
                if (delay <= 0L) {
                    NetworkUtils.mainHandler.getValue().post(action);
                    break;
                } else {
                    NetworkUtils.mainHandler.getValue().postDelayed(action, delay);
                    break;
                }
            }
            case 276: {
                e.getEsChangedType();
                break;
            }
            case 277: {
                e.getEsChangedType();
                break;
            }
            case 278: {
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override public final void onSurfacesCreated(IVLCVout vout) {}
    @Override public final void onSurfacesDestroyed(IVLCVout vout) {}
    
    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // Returns early only when width and height are both 0. Otherwise it stores the sizes and
        // the sample aspect ratio, and updateLayout resizes the views.
        if (width == 0 && width == height) return;
        videoWidth = width;
        videoHeight = height;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        updateLayout();
    }
    
    @Override public final boolean isPaused() {return paused;}
    /**
     * Also false inside open between clearing the field and the handover.
     */
    @Override public final boolean isInitialized() {return mediaPlayer != null;}
    
    @Override
    public final void applyVolume() {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            TaskScheduler.instance.getClass();
            TaskScheduler.loader.getClass();
            // Sets the player volume to the value returned by AppInitializer.getRetryLimit().
            player.setVolume(AppInitializer.getRetryLimit());
        }
    }
    
    @Override
    public final void stopPlayback() {

        MediaPlayer player = mediaPlayer;
        // Stops without releasing, so the player and its attached views stay in place for a later
        // play or open.
        if (player != null) player.stop();
    }
}
