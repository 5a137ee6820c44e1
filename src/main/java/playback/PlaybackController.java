/*
 * Adapts a MediaEngine to the app's BasePlayer interface and renders it into the surface of a
 * SurfaceView. initPlayer builds a subtitle view styled from the app settings and creates the
 * engine with a callback that forwards to whichever loadCallback is current. It also registers
 * listeners that turn engine errors, state changes, video sizes and cues into activity calls and
 * layout updates. setDataSource, openStream and StreamLoader install a new loadCallback from
 * MediaSourceFactory before calling prepare. Most other methods check the player field, which
 * releasePlayer clears, and then read from or command the engine.
 */
package playback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import appnovatica.tv.R;

import app.tasks.DeferredAction;

import app.serial.StringUtils;

import d4.b0_2;
import d4.d0_2;
import d4.m_2;
import d4.n_2;
import d4.x_2;

import f4.o_2;

import ia.j_2;
import ia.k_2;
import ia.q_2;
import app.collections.EmptyLists;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.channels.AppInitializer;
import app.channels.TaskScheduler;

import app.playstate.Preference;

import app.settings.AppSettings;
import app.settings.Settings2;
import app.settings.SubtitleColors;
import app.settings.ThemeStyle;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import app.playback.BasePlayer;
import app.playback.EventLog;

import app.display.PlaybackState;

import app.streams.StreamDetails;
import app.streams.StreamEntry;

import app.providers.menu.ProviderMenuCallback;

public final class PlaybackController extends BasePlayer implements SurfaceHolder.Callback, players.FixedRatePlayer {
    /**
     * Set by setDataSource, openStream and StreamLoader, and cleared by releasePlayer. The
     * forwarding callback built in initPlayer reads this field on each call, so assigning a new
     * value redirects the existing engine without recreating it.
     */
    public MediaEngine.EngineCallback loadCallback;
    /**
     * Created by initPlayer only while null and never cleared here, so later initPlayer calls
     * reuse it and only reset its cues.
     */
    public v4.f_2 subtitleView;
    /**
     * Null before initPlayer and after releasePlayer; each method below checks it before touching
     * the engine.
     */
    public MediaEngine player;

    @Override
    public final void selectTrack(int mediaType, int index) {
        switch (mediaType) {
            case 1:
                MediaEngine mediaEngine = this.player;
                if (mediaEngine != null) {
                    mediaEngine.selectTrack(1, index);
                    break;
                }
                break;
            case 2:
                MediaEngine mediaEngine2 = this.player;
                if (mediaEngine2 != null) {
                    mediaEngine2.selectTrack(0, index);
                    break;
                }
                break;
            case 3:
                MediaEngine mediaEngine3 = this.player;
                if (mediaEngine3 != null) {
                    mediaEngine3.selectTrack(2, index);
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean canHandle(PlaybackState playbackState) {
        return false;
    }

    @Override
    public final void initPlayer() {
        // The subtitle view is built and styled once; a repeat call skips straight to clearing
        // cues and rebuilding the engine.
        if (this.subtitleView == null) {
            PlaybackState playbackState = this.playbackState;
            PlayerActivity playerActivity = playbackState.activity;
            app.lang.Lazy surfaces = playbackState.surfaces;
            v4.f_2 subtitleLayout = new v4.f_2(playerActivity);
            ViewGroup container = ((PlaybackState.PlayerSurfaces) surfaces.getValue()).container;
            // -1 by -1 is MATCH_PARENT in both directions, so the subtitle layer covers the whole
            // container that holds the video.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
            container.addView(subtitleLayout, params);
            ((PlaybackState.PlayerSurfaces) surfaces.getValue()).subtitleView = subtitleLayout;
            // Embedded cue styling is turned off so the colors and font chosen below are applied
            // to every stream.
            subtitleLayout.setApplyEmbeddedStyles(false);
            // The font scale setting is a percentage of 18, so 100 gives 18 sp and 150 gives 27
            // sp; unit 2 converts sp to pixels. The system resources are used if the view has no
            // context.
            float textSize = AppSettings.fontScale.intValue() / 100.0F * 18.0F;
            Context context = subtitleLayout.getContext();
            float applyDimension = TypedValue.applyDimension(2, textSize,
                    (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
            // Fixed text size in sp; redraw only when it changes
            if (subtitleLayout.k != 2 || subtitleLayout.l != applyDimension) {
                subtitleLayout.k = 2;
                subtitleLayout.l = applyDimension;
                subtitleLayout.invalidate();
            }
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo = ThemeStyle.ThemeRegistry.findTheme(AppSettings.textTheme.stringValue());
            // Text color comes from the text theme at alpha 100, with a fixed fallback color when
            // the theme name is not found.
            int iApplyAlpha = SubtitleColors.applyAlpha(themeInfo != null ? themeInfo.color : 16777215, 100);
            Preference edgeTheme = AppSettings.edgeTheme;
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo2 = ThemeStyle.ThemeRegistry.findTheme(edgeTheme.stringValue());
            int edgeColor = themeInfo2 != null ? themeInfo2.color : 0;
            Preference edgeAlpha = AppSettings.edgeAlpha;
            // Two colors come from the same edge theme: one uses the edgeAlpha setting, and the
            // next uses the midpoint between edgeAlpha and 100. For example, 40 gives 70, and with
            // integer division 41 also gives 70.
            int iApplyAlpha2 = SubtitleColors.applyAlpha(edgeColor, edgeAlpha.intValue());
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo3 = ThemeStyle.ThemeRegistry.findTheme(edgeTheme.stringValue());
            int iApplyAlpha3 = SubtitleColors.applyAlpha(themeInfo3 != null ? themeInfo3.color : 0, (edgeAlpha.intValue() + 100) / 2);
            Typeface typeface = playerActivity.getResources().getFont(appnovatica.tv.R.font.clear);
            // The three colors, the constant 1 and the bundled font are combined into one v4.a_2
            // style for the view.
            subtitleLayout.setStyle(new v4.a_2(iApplyAlpha, iApplyAlpha2, 1, iApplyAlpha3, typeface));
            this.subtitleView = subtitleLayout;
        }
        v4.f_2 subtitleView4 = this.subtitleView;
        if (subtitleView4 != null) {
            // Cues left over from a previous stream would stay on screen until new ones arrived,
            // so they are cleared on every call.
            subtitleView4.setCues(EmptyLists.e);
        }
        // Forwards to whatever loadCallback is current at call time
        MediaEngine.EngineCallback engineCallback = new MediaEngine.EngineCallback() {
            @Override
            public final void attach(MediaEngine mediaEngine) {
                MediaEngine.EngineCallback current = PlaybackController.this.loadCallback;
                if (current != null) {
                    current.attach(mediaEngine);
                }
            }

            @Override
            public final void cancel() {
                MediaEngine.EngineCallback current = PlaybackController.this.loadCallback;
                if (current != null) {
                    current.cancel();
                }
            }
        };
        DeferredAction deferredAction = new DeferredAction(25, this);
        // Replaces any previous engine without releasing it; StreamLoader calls releasePlayer
        // before this method for that reason.
        this.player = new MediaEngine(engineCallback, deferredAction);
        MediaEngine.EngineEventListener engineEventListener = new MediaEngine.EngineEventListener() {
            @Override
            public final void onError(Exception e) {
                PlaybackController playbackController = PlaybackController.this;
                PlaybackState playbackState = playbackController.playbackState;
                if (e instanceof d4.a_2) {
                    // This case alone passes true with its message; every other branch passes
                    // false.
                    playbackState.activity.handlePlaybackError("behind live window", true);
                    return;
                }
                b5.n_2 invalidResponseCodeException = e instanceof b5.n_2 ? (b5.n_2) e : null;
                // i holds the HTTP response code for b5.n_2 errors and 0 otherwise, so the code
                // checks below only fire for those errors.
                int i = invalidResponseCodeException != null ? invalidResponseCodeException.e : 0;
                Throwable cause2 = e.getCause();
                // Only the exception itself is tested, not its cause, so a ConnectException that
                // arrives wrapped falls through to the later checks.
                if (e instanceof ConnectException) {
                    PlayerActivity playerActivity = playbackState.activity;
                    String string = BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_connect);
                    playerActivity.handlePlaybackError(string, false);
                    return;
                }
                boolean isHttpError = e instanceof b5.n_2;
                // These codes report the "no resource" text with the code in front, for example
                // "404 " followed by the string. Other codes of 400 and above, such as 401 or 403,
                // get the forbidden text in the next branch.
                if (isHttpError && (i == 404 || i == 405 || i == 410 || i == 500 || i == 502 || i == 503)) {
                    PlayerActivity playerActivity2 = playbackState.activity;
                    String strFormatCodeMessage = i + " "
                            + BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_resource);
                    playerActivity2.handlePlaybackError(strFormatCodeMessage, false);
                    return;
                }
                if (isHttpError && i >= 400) {
                    PlayerActivity playerActivity3 = playbackState.activity;
                    String strFormatCodeMessage2 = i + " "
                            + BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_forbidden);
                    playerActivity3.handlePlaybackError(strFormatCodeMessage2, false);
                    return;
                }
                // When the message matches "#EXTM3U" or "application/x-mpegURL" under db.l_2.c0, a
                // ProviderMenuCallback is scheduled with "ts" or "hls" instead of reporting an
                // error. If neither matches, control falls through to the generic report.
                if (e instanceof d0_2 && e.getMessage() != null) {
                    String message = e.getMessage();
                    if (message != null && db.l_2.c0(message, "#EXTM3U", false)) {
                        TaskScheduler.scheduleDefault(TaskScheduler.settings, new ProviderMenuCallback(playbackController, 1, "ts"));
                        return;
                    }
                    String message2 = e.getMessage();
                    if (message2 != null && db.l_2.c0(message2, "application/x-mpegURL", false)) {
                        TaskScheduler.scheduleDefault(TaskScheduler.settings, new ProviderMenuCallback(playbackController, 1, "hls"));
                        return;
                    }
                } else {
                    // Builds a one-line decoder message from the wrapped x_2.a_2. If it carries no
                    // k value, the message depends on its subtype or its j flag; otherwise it is
                    // "decoder failed init" followed by k and l.
                    if (e instanceof d4.i && cause2 instanceof x_2.a_2) {
                        x_2.a_2 decoderInitException = (x_2.a_2) cause2;
                        String str = decoderInitException.e;
                        String str2 = decoderInitException.k;
                        if (str2 == null && (cause2 instanceof d4.y_2.b_2)) {
                            str2 = "no device decoders";
                        } else if (str2 == null && decoderInitException.j) {
                            str2 = "no secure decoder for " + str;
                        } else if (str2 == null) {
                            str2 = "no decoder for " + str;
                        } else {
                            str2 = "decoder failed init " + str2 + ": " + decoderInitException.l;
                        }
                        PlayerActivity playerActivity4 = playbackState.activity;
                        playerActivity4.handlePlaybackError(str2, false);
                        return;
                    }
                    if (e instanceof i4.b_2) {
                        PlayerActivity playerActivity5 = playbackState.activity;
                        playerActivity5.handlePlaybackError("DRM error", false);
                        return;
                    }
                }
                // The message passed on may be null if the exception carries none.
                EventLog.logException(e);
                playbackState.activity.handlePlaybackError(e.getMessage(), false);
            }

            @Override
            public final void onStateChanged(int state) {
                // State 4 ends the loading indicator and state 5 reports "ended" with the true
                // flag; all other states are ignored here. getPlaybackState maps the same numbers
                // to Ready and Ended.
                if (state == 4) {
                    PlaybackController.this.setLoading(false);
                    return;
                }
                if (state != 5) {
                    return;
                }
                PlaybackController.this.playbackState.activity.handlePlaybackError("ended", true);
            }

            @Override
            public final void onVideoSizeChanged(float pixelRatio, int width, int height) {
                // Zero or negative sizes are dropped, so stored dimensions and layout keep their
                // last valid values.
                if (width <= 0 || height <= 0) {
                    return;
                }
                PlaybackController.this.videoWidth = width;
                PlaybackController.this.videoHeight = height;
                // Approximate the ratio as a small fraction
                for (int denominator = 1; denominator < 50; denominator++) {
                    // Rounds ratio times denominator to the nearest integer. For a ratio of
                    // 1.3333, denominators 1 and 2 give 1/1 and 3/2, which miss by more than 0.01,
                    // and denominator 3 gives 4/3, which is accepted. If nothing under 50 fits,
                    // the previous aspect values remain.
                    int numerator = (int) ((denominator * pixelRatio) + 0.5d);
                    if (Math.abs(pixelRatio - ((double) numerator / denominator)) < 0.01d) {
                        PlaybackController.this.aspectNumerator = numerator;
                        PlaybackController.this.aspectDenominator = denominator;
                        break;
                    }
                }
                PlaybackController.this.displayWidth = width;
                PlaybackController.this.displayHeight = height;
                PlaybackController.this.updateLayout();
            }
        };
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            // Added to the engine's listener list rather than replacing it.
            mediaEngine.listeners.add(engineEventListener);
        }
        MediaEngine mediaEngine2 = this.player;
        if (mediaEngine2 != null) {
            // Cues are routed to subtitleView at delivery time, so they reach the view that exists
            // when they arrive.
            mediaEngine2.cueListener = new Object() {
                public final void onCues(List<? extends v4.b_2> cues) {
                    v4.f_2 subtitleView5 = PlaybackController.this.subtitleView;
                    if (subtitleView5 != null) {
                        subtitleView5.setCues((List) cues);
                    }
                }
            };
        }
        // releasePlayer removes this registration, so surface events stop reaching a released
        // engine.
        this.surfaceHolder.addCallback(this);
    }

    @Override
    public final void releasePlayer() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.surface = null;
            mediaEngine.applySurface(true);
        }
        this.surfaceHolder.removeCallback(this);
        MediaEngine mediaEngine2 = this.player;
        if (mediaEngine2 != null) {
            mediaEngine2.core.b.e.sendEmptyMessage(4);
        }
        MediaEngine mediaEngine3 = this.player;
        if (mediaEngine3 != null) {
            mediaEngine3.release();
        }
        this.player = null;
        this.loadCallback = null;
    }

    @Override
    public final void seekTo(long positionMs) {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            n_2 playerCore = mediaEngine.core.b;
            playerCore.B = positionMs;
            playerCore.m.incrementAndGet();
            playerCore.e.obtainMessage(6, (int) (positionMs >>> 32), (int) positionMs).sendToTarget();
        }
    }

    @Override
    public final long getCurrentPosition() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            n_2 playerCore = mediaEngine.core.b;
            if (playerCore.m.get() > 0) {
                return playerCore.B;
            }
            return playerCore.E / 1000L;
        }
        return 0L;
    }

    @Override
    public final int getBufferedPercentage() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            m_2 trackInfo = mediaEngine.core;
            n_2 playerCore = trackInfo.b;
            long bufferedMs;
            if (playerCore.F == -1L) {
                bufferedMs = -1L;
            } else {
                bufferedMs = playerCore.F / 1000L;
            }
            n_2 playerCore2 = trackInfo.b;
            long durationMs;
            if (playerCore2.D == -1L) {
                durationMs = -1L;
            } else {
                durationMs = playerCore2.D / 1000L;
            }
            if (bufferedMs != -1L && durationMs != -1L) {
                return (int) (durationMs != 0L ? bufferedMs * 100L / durationMs : 100L);
            }
        }
        return 0;
    }

    @Override
    public final List<StreamEntry> getTracks(int mediaType) {
        List<b0_2> listT;
        List<b0_2> list = null;
        switch (mediaType) {
            case 1:
                MediaEngine mediaEngine = this.player;
                if (mediaEngine != null) {
                    listT = mediaEngine.getTrackFormats(1);
                } else {
                    listT = null;
                }
                list = listT;
                break;
            case 2:
                MediaEngine mediaEngine2 = this.player;
                if (mediaEngine2 != null) {
                    listT = mediaEngine2.getTrackFormats(0);
                } else {
                    listT = null;
                }
                list = listT;
                break;
            case 3:
                MediaEngine mediaEngine3 = this.player;
                if (mediaEngine3 != null) {
                    listT = mediaEngine3.getTrackFormats(2);
                } else {
                    listT = null;
                }
                list = listT;
                break;
        }
        if (list != null) {
            if (list.isEmpty()) {
                list = null;
            }
            if (list != null) {
                int id = 0;
                ArrayList entries = new ArrayList<>(k_2.H(list));
                for (Object obj : list) {
                    int nextId = id + 1;
                    if (id < 0) {
                        j_2.G();
                        throw null;
                    }
                    b0_2 f = (b0_2) obj;
                    boolean adaptive = f.o;
                    int sampleRate = f.z;
                    int channelCount = f.y;
                    int height = f.q;
                    int width = f.p;
                    String mimeType = f.j;
                    String strNormalize;
                    // Adaptive formats get the auto-detected label. Otherwise, video parts are
                    // "WxH", bitrate and track id. Audio parts are language, a channel label (1
                    // mono, 2 stereo, 6 or 7 "5.1", 8 "7.1", for example 4 "4ch") with the rate
                    // (48000 becomes "48.0KHz"), then bitrate and track id. Other formats use
                    // language, bitrate and track id.
                    if (adaptive) {
                        strNormalize = BaseApplication.AppAccess.get().getString(R.string.auto_detected);
                    } else {
                        strNormalize = b4.b_2.B(mimeType).equals("video")
                                ? q_2.a0(ia.i.l0(new String[]{width != -1 && height != -1 ? width + "x" + height : null,
                                MediaSourceFactory.bitrateLabel(f), MediaSourceFactory.trackIdLabel(f)}), null, null, null, null, 63)
                                : b4.b_2.B(mimeType).equals("audio")
                                ? q_2.a0(ia.i.l0(new String[]{MediaSourceFactory.languageLabel(f),
                                StringUtils.emptyToNull(q_2.a0(ia.i.l0(new String[]{channelCount == -1 ? null
                                : channelCount == 1 ? "mono"
                                : channelCount == 2 ? "stereo"
                                : 6 <= channelCount && channelCount < 8 ? "5.1"
                                : channelCount == 8 ? "7.1" : channelCount + "ch",
                                sampleRate == -1 ? null
                                : String.format(Locale.US, "%.1fKHz",
                                Arrays.copyOf(new Object[]{Float.valueOf(sampleRate / 1000.0F)}, 1))}), null, null, null, null,
                                63)), MediaSourceFactory.bitrateLabel(f), MediaSourceFactory.trackIdLabel(f)}), null, null, null, null, 63)
                                : q_2.a0(ia.i.l0(new String[]{MediaSourceFactory.languageLabel(f), MediaSourceFactory.bitrateLabel(f),
                                MediaSourceFactory.trackIdLabel(f)}), null, null, null, null, 63);
                    }
                    // An empty label falls back to "unknown".
                    String name = StringUtils.emptyToNull(strNormalize);
                    if (name == null) {
                        name = "unknown";
                    }
                    String language = MediaSourceFactory.languageLabel(f);
                    StreamEntry streamEntry = new StreamEntry(name, id, 8, language);
                    // Type 1 entries carry (channels, sample rate) and type 2 entries carry
                    // (width, height, 0); a value of -1 passes through unchanged when unknown.
                    if (mediaType == 1) {
                        streamEntry.resolution = new app.lang.Pair<>(Integer.valueOf(channelCount), Integer.valueOf(sampleRate));
                    } else if (mediaType == 2) {
                        streamEntry.trackInfo = new app.lang.Triple<>(Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(0.0f));
                    }
                    entries.add(streamEntry);
                    id = nextId;
                }
                List listList = q_2.q0(entries);
                // For type 3, an extra entry with id -1 and the provider-deactivate label is
                // placed first, so choosing it passes -1 to selectTrack.
                if (mediaType == 3) {
                    String string = BaseApplication.AppAccess.get().getString(R.string.btn_provider_deactivate);
                    return q_2.e0(Collections.singletonList(new StreamEntry(string, -1, 12, null)), listList);
                }
                return listList;
            }
        }
        return EmptyLists.e;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onPauseChanged(boolean paused) {
        super.onPauseChanged(paused);
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.setPlayWhenReady(!paused);
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        super.onFocusChanged(hasFocus);
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.setPlayWhenReady(true);
        }
    }

    @Override
    public final BasePlayer.State getPlaybackState() {
        MediaEngine mediaEngine = this.player;
        Integer numValueOf;
        if (mediaEngine != null) {
            int buildState = mediaEngine.buildState;
            int state;
            if (buildState != 2) {
                state = mediaEngine.core.g;
                if (buildState == 3 && state == 1) {
                    state = 2;
                }
            } else {
                state = 2;
            }
            numValueOf = state;
        } else {
            numValueOf = null;
        }
        return (numValueOf != null && numValueOf.intValue() == 4) ? BasePlayer.State.Ready : (numValueOf == null || numValueOf.intValue() != 2) ? (numValueOf != null && numValueOf.intValue() == 3) ? BasePlayer.State.Buffering : (numValueOf != null && numValueOf.intValue() == 5) ? BasePlayer.State.Ended : BasePlayer.State.Idle : BasePlayer.State.Idle;
    }

    @Override
    public final boolean isPlaying() {
        MediaEngine mediaEngine = this.player;
        return mediaEngine != null && !mediaEngine.core.f;
    }

    @Override
    public final void setDataSource(String url) throws IOException {
        this.loadCallback = MediaSourceFactory.createEngineCallback(this.playbackState.activity, url, null, this.playbackState.channel, this, 116);
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.prepare();
        }
        MediaEngine mediaEngine2 = this.player;
        if (mediaEngine2 != null) {
            mediaEngine2.setPlayWhenReady(true);
        }
    }

    @Override
    public final void stopPlayback() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.core.b.e.sendEmptyMessage(4);
        }
    }

    @Override
    public final void restoreVolume() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.setVolume(AppInitializer.getRetryLimit() / 100.0f);
        }
    }

    @Override
    public final boolean openStream(String url) throws IOException {
        stopPlayback();
        this.loadCallback = MediaSourceFactory.createEngineCallback(this.playbackState.activity, url, null, this.playbackState.channel, this, 116);
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.prepare();
        }
        if (Settings2.restoreVolume.get(true)) {
            restoreVolume();
        }
        surfaceCreated(this.surfaceHolder);
        MediaEngine mediaEngine2 = this.player;
        if (mediaEngine2 != null) {
            mediaEngine2.setPlayWhenReady(true);
        }
        return true;
    }

    @Override
    public final boolean isInitialized() {
        return this.player != null;
    }

    @Override
    public final void toggleMute() {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine == null) {
            return;
        }
        if (mediaEngine.volume <= 0.0f) {
            mediaEngine.setVolume(1.0f);
        } else {
            mediaEngine.setVolume(0.0f);
        }
    }

    @Override
    public final double getFrameRate() {
        o_2 formatInfo;
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null && (formatInfo = mediaEngine.videoFormat) != null) {
            return formatInfo.f;
        }
        return 0.0d;
    }

    @Override
    public final StreamDetails getPlaybackInfo() {
        Integer num;
        Double dValueOf;
        Integer numValueOf2;
        Integer numValueOf3;
        Integer numValueOf4;
        app.lang.Pair pair = new app.lang.Pair<>(this.videoWidth, this.videoHeight);
        MediaEngine mediaEngine = this.player;
        Integer numValueOf5 = null;
        o_2 format;
        if (mediaEngine != null && (format = mediaEngine.videoFormat) != null) {
            num = format.c;
        } else {
            num = null;
        }
        MediaEngine mediaEngine2 = this.player;
        o_2 format2;
        if (mediaEngine2 != null && (format2 = mediaEngine2.videoFormat) != null) {
            dValueOf = (double) format2.f;
        } else {
            dValueOf = null;
        }
        MediaEngine mediaEngine3 = this.player;
        o_2 format3;
        if (mediaEngine3 != null && (format3 = mediaEngine3.audioFormat) != null) {
            numValueOf2 = format3.g;
        } else {
            numValueOf2 = null;
        }
        MediaEngine mediaEngine4 = this.player;
        if (mediaEngine4 != null) {
            b0_2[] formats = mediaEngine4.core.d[0];
            numValueOf3 = formats != null ? formats.length : 0;
        } else {
            numValueOf3 = null;
        }
        MediaEngine mediaEngine5 = this.player;
        if (mediaEngine5 != null) {
            b0_2[] formats2 = mediaEngine5.core.d[1];
            numValueOf4 = formats2 != null ? formats2.length : 0;
        } else {
            numValueOf4 = null;
        }
        MediaEngine mediaEngine6 = this.player;
        if (mediaEngine6 != null) {
            b0_2[] formats3 = mediaEngine6.core.d[2];
            numValueOf5 = formats3 != null ? formats3.length : 0;
        }
        return new StreamDetails(pair, num, dValueOf, numValueOf2, numValueOf4, numValueOf3, numValueOf5, 896);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.surface = holder.getSurface();
            mediaEngine.applySurface(false);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        MediaEngine mediaEngine = this.player;
        if (mediaEngine != null) {
            mediaEngine.surface = null;
            mediaEngine.applySurface(true);
        }
    }

    /**
     * No engine exists until initPlayer is called.
     */
    public PlaybackController(PlaybackState state, FrameLayout frameLayout, SurfaceView surfaceView) {
        super(state, frameLayout, surfaceView);
    }
}
