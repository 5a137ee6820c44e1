/*
 * Adapts a player object, built on demand by PlayerFactory, to the BasePlayer interface used by
 * the playback screen, and wires it to subtitles, an optional media session and an optional media
 * notification. start() must run first: it creates the player and stores the player, track
 * selector and clock shared by every other method, and each method does nothing or returns a
 * default while player is null. loadUrl and switchStream build a media source, record its type in
 * sourceHint, then prepare and play it. The error listener created in start sorts failures and may
 * call retryWithSourceType, using sourceHint to avoid repeating a source type it already tried.
 * release tears down the session and player so that start can build a fresh one later.
 */
package app.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.SparseArray;
import android.view.View;

import appnovatica.tv.R;

import app.tasks2.ErrorCauseProvider;
import app.tasks2.MultiActionTask;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;

import app.engine.AbstractPlayer;
import app.engine.ControlHandler;
import app.engine.ManifestParseException;
import app.engine.PlaybackException;
import app.engine.PlayerEvents;
import app.engine.TimeUnits;
import com.google.android.exoplayer2.Timeline;
import app.engine.VideoSizeInfo;

import app.core.UiHelper;

import app.source.BehindLiveWindow;
import app.source.UnsupportedSourceException;

import java.net.ConnectException;
import java.security.cert.CertPathValidatorException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import app.channels.AppInitializer;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;

import org.xmlpull.v1.XmlPullParserException;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

import app.playback.BasePlayer;

import app.streams.SourceFormat;
import app.streams.StreamDetails;
import app.streams.StreamEntry;

import app.core2.NetworkUtils;

import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.util.ObjectUtils;
import app.text.StringChecks;

import app.lang.Lazy;
import app.lang.Pair;

import app.ranges.MathUtils;
import app.text.Concat;
import app.util.AppHelper;
import app.platform.PlatformUtil;

import app.video.ColorDescription;
import app.video.VideoDimensions;

import app.captions.CaptionCue;

import app.codec.CodecRenderer;
import app.codec.CodecSelector;
import app.codec.DecoderInfo;

import app.network.HttpSource;

import app.tracks.MappingSelector;
import app.tracks.TrackSelectionArray;
import app.tracks.TrackSelectorBase;

import app.notify.MediaNotificationManager;
import app.session.SessionConnector;
import app.actions.SessionCallback;
import app.subtitles.SubtitleStyler;

import app.display.PlaybackState;
import app.model2.Channel2;

/**
 * Every public method reads the player field into a local before using it, so a call made before
 * start() or after release() finds null and quietly skips its work.
 */
public final class ExoPlaybackEngine extends BasePlayer {

    /**
     * Null until start() creates it and null again after release(); isInitialized() reports
     * exactly this.
     */
    public d5.e1_2 player;

    /**
     * Taken from the surface holder at construction; onCues writes caption cues into it and
     * start() styles it through SubtitleStyler.
     */
    public final SubtitleView subtitleView;

    /**
     * Set from the factory handle in start() and cleared in release(); it is also assigned to
     * MappingSelector and TrackSelectorBase variables, so it is read for mapped track info as well
     * as for selection parameters and blocked video sizes.
     */
    public PlayerDataSourceFactory trackSelector;
    /**
     * Both session fields stay null unless the mediaSession setting was on when start() ran.
     */
    public SessionConnector mediaSessionConnector;
    public MediaNotificationManager notificationManager;

    /**
     * Track groups seen by the last onTracksChanged call; the unsupported-codec message is shown
     * only when a different object arrives, because the check compares references.
     */
    public i6.h0_2 lastFormat;

    /**
     * Position captured on the first getPlaybackPosition call while in catchup, then subtracted
     * from later positions; canHandle resets it to null so the next catchup start is captured
     * again.
     */
    public Long startOffset;
    /**
     * Type of the current source plus the types already abandoned during retries; updateSourceHint
     * replaces the whole object, which also empties the tried set.
     */
    public SourceHint sourceHint;

    /**
     * Holds offsetMs for setTimeOffset and getTimeOffset; whether it is null also drives
     * supportsTimeOffset and allowsOverlay.
     */
    public ExtraRendererConfig clock;

    public MediaSessionCompat mediaSession;

    /**
     * Tri-state taken from the channel's "tun" extra: null when the extra is missing or 0, TRUE
     * when it is 1, FALSE for any other value.
     */
    public Boolean tunnelingRequested;
    /**
     * True only when the channel settings carry tunneling equal to Boolean.TRUE; canHandle
     * compares the new channel against this value.
     */
    public boolean tunnelingEnabled;

    /**
     * BasePlayer receives the surface container and a surface view from the holder; the rest of
     * the constructor then arranges the holder's views so that only the subtitle view is shown.
     */
    public ExoPlaybackEngine(PlaybackState playbackState) {
        // Surface + surfaceContainer pro BasePlayer
        super(
                playbackState,
                ((PlaybackState.PlayerSurfaces) playbackState.surfaceHolder.getValue()).surfaceContainer,
                ((PlaybackState.PlayerSurfaces) playbackState.surfaceHolder.getValue()).obtainSurfaceView()
        );

        PlaybackState.PlayerSurfaces playerSurfaces =
                (PlaybackState.PlayerSurfaces) playbackState.surfaceHolder.getValue();

        SubtitleView subtitleView = playerSurfaces.subtitleView;
        // Runs before the visibility changes below, which then hide videoView and videoHolder with
        // 8 (View.GONE) and show the subtitle view with 0 (View.VISIBLE).
        playerSurfaces.removeSurfaces();

        View videoView = playerSurfaces.videoView;
        if (videoView != null) videoView.setVisibility(8);

        // Clearing the cues first keeps captions from an earlier playback from being drawn on the
        // new surface.
        subtitleView.setCues(null);
        subtitleView.setVisibility(0);

        View videoHolder = playerSurfaces.videoHolder;
        if (videoHolder != null) videoHolder.setVisibility(8);

        this.subtitleView = ((PlaybackState.PlayerSurfaces)
                playbackState.surfaceHolder.getValue()).subtitleView;

        // Mask 3 has bit 1 set (3 & 1 = 1), so the hint starts with a null source type and an
        // empty tried set.
        this.sourceHint = new SourceHint(null, 3);
    }

    /**
     * Seeking before start() or after release() does nothing.
     */
    @Override
    public final void seekTo(long positionMs) {
        AbstractPlayer p = this.player;
        if (p != null) {
            p.seekTo(positionMs);
        }
    }

    /**
     * Order of steps: stop the current item, build the new source, clear play-when-ready, record
     * the source type, set the source, prepare, then play. Each step reads the field again and
     * skips itself if the player is null.
     */
    @Override
    public final void loadUrl(String url) {
        d5.e1_2 p = this.player;
        if (p != null) {
            // Zastavení přehrávání před loadem
            p.stop(false);
        }

        // Vytvoření i6.a_2
        i6.a_2 mediaSource = MediaSourceBuilder.buildMediaSource(
                this.state.activity,
                url,
                "?",
                this.state.channel,
                null, null, null, this,
                112
        );

        d5.e1_2 p2 = this.player;
        if (p2 != null) {
            p2.setPlayWhenReady(false);
        }

        // Hint pro retry logiku
        updateSourceHint(mediaSource);

        d5.e1_2 p3 = this.player;
        if (p3 != null) {
            p3.setMediaSource(mediaSource);
        }

        d5.e1_2 p4 = this.player;
        if (p4 != null) {
            p4.prepare();
        }

        d5.e1_2 p5 = this.player;
        if (p5 != null) {
            p5.setPlayWhenReady(true);
        }
    }

    /**
     * trackIndex encodes a track as groupIndex * 100 + trackIndexInGroup; for example 203 means
     * group 2, track 3. The first renderer whose track groups are non-empty and whose type equals
     * trackTypeGroup is chosen, and the matching track becomes a single-track selection override.
     * Nothing happens if no renderer or track matches, or if there is no player or selector.
     */
    @Override
    public final void selectTrack(int trackTypeGroup, int trackIndex) {
        d5.e1_2 p = this.player;
        MappingSelector currentSelector = this.trackSelector;
        PlayerFactory.TrackGroupHolder trackGroupHolder = null;

        if (currentSelector != null) {
            MappingSelector.MappedTrackInfo c = currentSelector.mappedTrackInfo;
            if (c != null) {
                int renderCount = c.rendererCount;
                for (int i2 = 0; i2 < renderCount; i2++) {
                    i6.h0_2 c2 = c.trackGroups[i2];
                    // A null player never matches, so no override can be set before start().
                    if (c2.length != 0 && p != null && p.getRendererType(i2) == trackTypeGroup) {
                        trackGroupHolder = new PlayerFactory.TrackGroupHolder(c2);
                        break;
                    }
                }
            }
        }

        if (trackGroupHolder != null) {
            i6.h0_2 groupArray = trackGroupHolder.trackGroup;
            int i3 = groupArray.length;
            for (int i4 = 0; i4 < i3; i4++) {
                int independentTracks = groupArray.groups[i4].length;
                if (independentTracks != 0) {
                    for (int i5 = 0; i5 < independentTracks; i5++) {
                        // The encoding only tells tracks apart while every group holds fewer than
                        // 100 tracks; below that limit at most one (i4, i5) pair can match.
                        if ((i4 * 100) + i5 == trackIndex) {
                            PlayerDataSourceFactory trackSelector = this.trackSelector;
                            if (trackSelector != null) {
                                // aktuální parametry
                                TrackSelectorBase.Parameters parameters = trackSelector.parameters.get();
                                TrackSelectorBase.ParametersBuilder parametersBuilder =
                                        new TrackSelectorBase.ParametersBuilder(parameters);

                                // Smaž override pro daný trackTypeGroup (SparseArray).
                                SparseArray<Map<i6.h0_2, TrackSelectorBase.SelectionOverride>> h =
                                        parametersBuilder.selectionOverrides;
                                // Overrides already stored under trackTypeGroup are dropped before
                                // the new one is added, so only one override stays in force for
                                // that key.
                                Map<i6.h0_2, TrackSelectorBase.SelectionOverride> map = h.get(trackTypeGroup);
                                if (map != null && !map.isEmpty()) {
                                    h.remove(trackTypeGroup);
                                }

                                // Nastav nový override pro (renderer, group) s indexem tracku v groupě
                                parametersBuilder.setSelectionOverride(trackTypeGroup, groupArray,
                                        new TrackSelectorBase.SelectionOverride(new int[]{i5}, i4));

                                // Sestav výsledek a aplikuj
                                trackSelector.setParameters(new TrackSelectorBase.Parameters(parametersBuilder));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The offset is clamped to the range -1000..1000 ms: 2500 is stored as 1000 and -3000 as
     * -1000. Without a clock the call is ignored.
     */
    @Override
    public final void setTimeOffset(long offsetMs) {
        ExtraRendererConfig extraRendererConfig = this.clock;
        if (extraRendererConfig != null) {
            extraRendererConfig.offsetMs = MathUtils.coerceIn(offsetMs, -1_000L, 1_000L);
        }
    }

    @Override
    public final void setPlaybackSpeed(double speed) {
        d5.e1_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            // The double speed is narrowed to float for the playback parameters; getPlaybackSpeed
            // reads it back.
            exoPlayer.setPlaybackParameters(new d5.PlaybackParameters((float) speed));
        }
    }

    /**
     * Pausing stops the player with stop(false). setPaused, by contrast, only toggles
     * play-when-ready.
     */
    @Override
    public final void pause() {
        d5.e1_2 p = this.player;
        if (p != null) p.stop(false);
    }

    /**
     * Builds a StreamDetails snapshot. Resolution, frame rate and colour transfer come from the
     * current video format, channels and PCM encoding from the audio format, and the track ids and
     * live window from the shared playback state. Missing values become null, or fall back to
     * MediaSourceBuilder's cached values.
     */
    @Override
    public final StreamDetails getStreamInfo() {
        d5.e1_2 p = this.player;
        VideoSizeInfo videoFormat = p != null ? p.videoFormat : null;
        VideoSizeInfo audioFormat = p != null ? p.audioFormat : null;

        Pair resolution = videoFormat == null
                ? null
                : new Pair<>(videoFormat.width, videoFormat.height);

        d5.e1_2 p3 = this.player;
        VideoSizeInfo currentAudio;
        Integer channels = (p3 != null && (currentAudio = p3.audioFormat) != null)
                ? Integer.valueOf(currentAudio.channelCount)
                : null;

        Integer bitrate;
        // A bitrate of 0 or below counts as unknown and is replaced by
        // MediaSourceBuilder.cachedCode. That same fallback is used when there is no video format
        // at all.
        if (videoFormat != null) {
            bitrate = videoFormat.bitrate;
            if (bitrate.intValue() <= 0) {
                bitrate = null;
            }
            if (bitrate == null) {
                bitrate = MediaSourceBuilder.cachedCode;
            }
        } else {
            bitrate = MediaSourceBuilder.cachedCode;
        }

        Double fps;
        if (videoFormat != null) {
            fps = (double) videoFormat.frameRate;
        } else {
            // Without a video format, the cached ratio is used only when it is at least 24; a
            // value of 0, for example after start() resets it, gives null.
            fps = MediaSourceBuilder.cachedRatio;
            if (!(fps.doubleValue() >= 24.0)) {
                fps = null;
            }
        }

        int trackId = this.state.videoTrack;
        int trackId2 = this.state.audioTrack;
        int trackId3 = this.state.subtitleTrack;

        ColorDescription colorInfo;
        Integer colorTransfer;
        if (videoFormat != null && (colorInfo = videoFormat.colorInfo) != null) {
            colorTransfer = colorInfo.colorTransfer;
        } else {
            colorTransfer = null;
        }

        // Colour transfer 3 maps to "SDR", 6 to "HDR" and 7 to "HGL"; a missing value or any other
        // value gives null.
        String dynamicRange = colorTransfer == null || colorTransfer.intValue() != 3
                ? colorTransfer == null || colorTransfer.intValue() != 6
                ? colorTransfer == null || colorTransfer.intValue() != 7 ? null : "HGL" : "HDR" : "SDR";

        // A codec label is filled in only for PCM audio: encoding 3 gives "pcm8", 2 gives "pcm16"
        // and 4 gives "pcmf". Any other encoding, or no audio format, leaves it null.
        String codec = null;
        if (audioFormat != null) {
            Integer pcmEncoding = audioFormat.pcmEncoding;
            if (pcmEncoding == null || pcmEncoding.intValue() != 3) {
                if (pcmEncoding != null && pcmEncoding.intValue() == 2) {
                    codec = "pcm16";
                } else if (pcmEncoding != null && pcmEncoding.intValue() == 4) {
                    codec = "pcmf";
                }
            } else {
                codec = "pcm8";
            }
        }

        BasePlayer.PositionInfo positionInfo = this.state.positionInfo;
        Long liveWin = positionInfo != null ? Long.valueOf(positionInfo.windowMs) : null;

        // Argument order matters here: the audio track id comes before the video track id, with
        // the subtitle track id after both.
        return new StreamDetails(
                resolution,
                bitrate,
                fps,
                channels,
                Integer.valueOf(trackId2),
                Integer.valueOf(trackId),
                Integer.valueOf(trackId3),
                dynamicRange,
                codec,
                liveWin
        );
    }

    /**
     * Any volume at or below 0 is raised to full volume 1.0, not to the level it had before
     * muting; any positive volume becomes 0.
     */
    @Override
    public final void toggleMute() {
        d5.e1_2 audioOut = this.player;
        if (audioOut == null) {
            return;
        }
        if (audioOut.volume <= 0.0f) {
            audioOut.setVolume(1.0f);
            return;
        }
        audioOut.setVolume(0.0f);
    }

    /**
     * Returns true when this engine can keep serving the new playback state. That means the
     * channel's tunneling flag and its "tun" extra must resolve to the same values start()
     * recorded, and the channel must have neither an "at" nor a "vt" attribute. For example, an
     * engine started with "tun" absent (null) rejects a channel whose "tun" is 1 (TRUE).
     */
    @Override
    public final boolean canHandle(PlaybackState playbackState) {
        ChannelInfo chanInfo = playbackState.channel.settings();

        if (ObjectUtils.areEqual(chanInfo.tunneling, Boolean.TRUE) == this.tunnelingEnabled) {
            Integer tunValue = (Integer) ((Map) chanInfo.extras).get("tun");
            // This derives "tun" exactly as start() does, so the two sides of the comparison use
            // one mapping.
            int intValue = tunValue != null ? tunValue : 0;
            Number number = intValue;
            if (intValue == 0) {
                number = null;
            }

            if (ObjectUtils.areEqual(number != null ? Boolean.valueOf(number.intValue() == 1) : null, this.tunnelingRequested)
                    && playbackState.channel.getAttribute("at") == null
                    && playbackState.channel.getAttribute("vt") == null) {
                // po úspěchu – reset startOffset a snímkové frekvence
                this.startOffset = null;
                // cachedRatio is static, so resetting it here also affects getFrameRate and
                // getStreamInfo until a new value is cached.
                MediaSourceBuilder.cachedRatio = 0.0d;
                return true;
            }
        }
        return false;
    }

    /**
     * HlsMediaSource maps to "hls", i6.y_2 to "ts" and DashMediaSource to "mpd"; anything else
     * leaves the type null.
     */
    public final void updateSourceHint(i6.a_2 mediaSource) {
        String sourceType;

        if (mediaSource instanceof HlsMediaSource) {
            sourceType = "hls";
        } else if (mediaSource instanceof i6.y_2) {
            sourceType = "ts";
        } else if (mediaSource instanceof DashMediaSource) {
            sourceType = "mpd";
        } else {
            sourceType = null;
        }

        // Mask 2 has bit 1 clear (2 & 1 = 0), so the type is kept; the new object also starts with
        // an empty tried set.
        this.sourceHint = new SourceHint(sourceType, 2);
    }

    /**
     * Stops the player and schedules a MultiActionTask on the default scheduler with this engine,
     * the requested type and the current player. A non-null msg is shown first unless the
     * silentRetry setting is on. Without a player the call returns and no task is scheduled.
     */
    public final void retryWithSourceType(String sourceType, String msg) {
        d5.e1_2 p = this.player;
        if (p == null) {
            return;
        }
        if (msg != null && !Settings2.silentRetry.getBoolean(true)) {
            UiHelper.showMessage(
                    this.state.activity,
                    msg,
                    null
            );
        }
        // Stopping happens before scheduling, so the failed source does not keep loading while the
        // task waits.
        p.stop(false);
        TaskScheduler.scheduleDefault(
                TaskScheduler.instance,
                new MultiActionTask(
                        this,
                        sourceType,
                        p,
                        7
                )
        );
    }

    /**
     * Runs only while no player exists, so repeated calls are harmless until release() clears the
     * field. The channel's tunneling flag and "tun" extra are recorded for canHandle, the player
     * is created, listeners and the video surface are attached, and the session and notification
     * are set up when their settings are on.
     */
    @Override
    public final void start() {
        if (this.player == null) {
            PlaybackState playbackState = this.state;
            PlayerActivity activity = playbackState.activity;
            Context context = playbackState.activity;

            SubtitleStyler.apply(activity, this.subtitleView);

            ChannelInfo chanInfo = playbackState.channel.settings();
            this.tunnelingEnabled = ObjectUtils.areEqual(chanInfo.tunneling, Boolean.TRUE);

            Integer tunValue = (Integer) ((Map) chanInfo.extras).get("tun");
            int intValue = tunValue != null ? tunValue : 0;
            Number number = intValue;
            Number iconNumber = null;
            if (intValue == 0) {
                number = null;
            }
            this.tunnelingRequested = number != null ? Boolean.valueOf(number.intValue() == 1) : null;

            // The shared cached ratio is reset so that frame-rate fallbacks from a previous
            // playback are not reported for this one.
            MediaSourceBuilder.cachedRatio = 0.0d;

            // Custom renderers are requested when the channel sets an audio delay or when
            // tunneling is enabled.
            boolean useCustomRenderers = chanInfo.audioDelay != null || this.tunnelingEnabled;
            PlayerFactory.PlayerHandle handle = PlayerFactory.createPlayer(
                    context,
                    playbackState.channel,
                    false,
                    null,
                    useCustomRenderers,
                    28
            );

            d5.e1_2 player = handle.player;
            this.player = player;
            this.trackSelector = handle.dataSourceFactory;
            // The extras become the clock; whether it is null decides supportsTimeOffset and the
            // first test in allowsOverlay.
            this.clock = handle.extras;

            // A single listener handles state changes, track changes and errors; it reads the
            // engine's fields at call time, not values captured at creation.
            PlayerFactory.PlayerErrorListener listener = new PlayerFactory.PlayerErrorListener() {

                @Override
                public final void onStateChanged(int playbackStateCode, boolean playWhenReady) {
                    // State 3 marks the engine ready, state 4 runs the ended handling, and every
                    // other state is ignored.
                    if (playbackStateCode != 3) {
                        if (playbackStateCode == 4) {
                            // Ended
                            d5.e1_2 p = ExoPlaybackEngine.this.player;
                            Timeline timeline = p != null ? p.getCurrentTimeline() : null;
                            boolean hasMultiplePeriods = timeline != null && !timeline.isEmpty()
                                    && timeline.getPeriodCount() > 1;

                            // Ended is treated as final, and reported with "ended", unless the
                            // stream is live and its timeline has more than one period.
                            if (!ExoPlaybackEngine.this.state.isLive() || !hasMultiplePeriods) {
                                if (ExoPlaybackEngine.this.state.isLive()) {
                                    ExoPlaybackEngine.this.state.activity.handlePlaybackError("ended", true);
                                    return;
                                }
                                ExoPlaybackEngine.this.state.activity.handlePlaybackError("ended", true);
                                return;
                            }

                            ChannelInfoQuickSwitchView qsView = ExoPlaybackEngine.this.state.activity.quickSwitchView;
                            // A live multi-period stream is restarted only when no quick channel
                            // switch is pending and no seek is active. delayMs is fixed at 500, so
                            // the restart is always posted on the main handler with that delay.
                            if (!qsView.isSwitchPending() && ExoPlaybackEngine.this.state.activity.seekState == null) {
                                Channel2 ch2 = ExoPlaybackEngine.this.state.channel;
                                d5.e1_2 player2 = ExoPlaybackEngine.this.player;
                                long delayMs = 500L;
                                PlayIfIdleRunnable start = new PlayIfIdleRunnable(
                                        ExoPlaybackEngine.this,
                                        player2,
                                        ch2
                                );
                                if (delayMs <= 0L) {
                                    ((Handler) NetworkUtils.mainHandler.getValue()).post(start);
                                    return;
                                }
                                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(start, delayMs);
                            }
                        }
                        return;
                    }

                    // Ready
                    ExoPlaybackEngine.this.setReady(false);
                }

                @Override
                public final void onTracksChanged(i6.h0_2 trackGroups, TrackSelectionArray trackSelections) {
                    // Zjištění nepodporovaného video/audio tracku při změně stopy.
                    ExoPlaybackEngine engine = ExoPlaybackEngine.this;
                    MappingSelector selector = engine.trackSelector;
                    // Track groups are checked only when the selector exists and the groups differ
                    // by reference from the last ones seen, so one set of groups raises at most
                    // one message.
                    if (selector != null && trackGroups != engine.lastFormat) {
                        MappingSelector.MappedTrackInfo mappedTrackInfo = selector.mappedTrackInfo;
                        if (mappedTrackInfo != null) {
                            // A renderer type counts as unsupported when getTypeSupport returns 1;
                            // type 2 gives the video flag and type 1 gives the audio flag.
                            boolean hasUnsupportedVideo = mappedTrackInfo.getTypeSupport(2) == 1;
                            boolean hasUnsupportedAudio = mappedTrackInfo.getTypeSupport(1) == 1;

                            if (hasUnsupportedVideo || hasUnsupportedAudio) {
                                PlayerActivity activity = engine.state.activity;
                                String videoMessage = hasUnsupportedVideo
                                        ? BaseApplication.AppAccess.get().getString(R.string.video_unsupported)
                                        : null;
                                String audioMessage = hasUnsupportedAudio
                                        ? BaseApplication.AppAccess.get().getString(R.string.audio_unsupported)
                                        : null;
                                // Null parts are dropped and the rest are joined with "; ", so the
                                // "try other codecs" text always comes last. For example, with
                                // only audio unsupported the message is the audio text, "; ", then
                                // the try text.
                                UiHelper.showMessage(
                                        activity,
                                        ListUtils.joinToString(
                                                ArrayUtils.filterNotNull(
                                                        new String[]{
                                                                videoMessage,
                                                                audioMessage,
                                                                BaseApplication.AppAccess.get().getString(R.string.try_other_codecs),
                                                        }
                                                ),
                                                "; ",
                                                null, null, null, 62
                                        ),
                                        null
                                );
                            }
                        }
                        // Updated even when no message was shown, so the same groups are not
                        // checked again.
                        engine.lastFormat = trackGroups;
                    }
                }

                // Errors are sorted in a fixed order, and the first match returns: behind live
                // window anywhere in the cause chain, connection refused, HTTP status codes, then
                // manifest errors that may trigger a retry. After that come decoder and SSL
                // failures, then a generic report. Moving a check changes which message the user
                // sees.
                @Override
                public final void reportError(Exception originalError, Throwable cause) {
                    ErrorCauseProvider causeProvider = new ErrorCauseProvider(cause, 18, originalError);
                    // The cause provider is wrapped lazily and evaluated only by the SSL branch,
                    // which needs its message.
                    Lazy lazyCause = new Lazy<>(causeProvider);
                    ExoPlaybackEngine engine = ExoPlaybackEngine.this;

                    // BehindLiveWindow detekce ve řetězci cause
                    for (Throwable it = originalError; it != null; it = it.getCause()) {
                        if (it instanceof BehindLiveWindow) {
                            if (engine.state.isLive()) {
                                long delayMs = -1L;
                                // This uses the player created in this start() call, captured as a
                                // local, not the field's value at error time. delayMs is -1, so
                                // the runnable is always posted immediately.
                                PlayStartRunnable restart = new PlayStartRunnable(player);
                                if (delayMs <= 0L) {
                                    ((Handler) NetworkUtils.mainHandler.getValue()).post(restart);
                                    return;
                                }
                                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(restart, delayMs);
                                return;
                            }
                            engine.state.activity.handlePlaybackError("behind live window", true);
                            return;
                        }
                    }

                    boolean isHttpError = originalError instanceof HttpSource.HttpException;
                    HttpSource.HttpException httpException =
                            isHttpError ? (HttpSource.HttpException) originalError : null;
                    // httpCode stays 0 for non-HTTP errors, so neither status-code branch below
                    // can match them.
                    int httpCode = httpException != null ? httpException.responseCode : 0;

                    if (cause instanceof ConnectException) {
                        engine.state.activity.handlePlaybackError(
                                BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_connect),
                                false
                        );
                        return;
                    }

                    // Resource errors (404, 405, 410, 500, 502, 503) put the code before the text,
                    // giving for example "502 " followed by the "no resource" text.
                    if (isHttpError && (httpCode == 404 || httpCode == 405 || httpCode == 410 || httpCode == 500 || httpCode == 502 || httpCode == 503)) {
                        engine.state.activity.handlePlaybackError(
                                httpCode + " "
                                        + BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_no_resource),
                                false
                        );
                        return;
                    }

                    // Other codes of 400 and above, such as 403 or 401, get the "forbidden" text;
                    // HTTP errors below 400 fall through to the final handler without being
                    // reported.
                    if (isHttpError && httpCode >= 400) {
                        engine.state.activity.handlePlaybackError(
                                httpCode + " "
                                        + BaseApplication.AppAccess.get().getString(R.string.error_stream_not_reachable_forbidden),
                                false
                        );
                        return;
                    }

                    // ManifestParseException -> retry by sourceType
                    if (originalError instanceof ManifestParseException && originalError.getMessage() != null) {
                        String s_2;

                        String msg2 = originalError.getMessage();
                        // MIME markers are tested in a fixed order (smooth streaming, RTSP, HLS,
                        // DASH) and the first one found picks the retry type; this retry shows the
                        // error message unless silentRetry is set.
                        if (msg2 != null && StringChecks.contains(msg2, "application/vnd.ms-sstr+xml", false)) {
                            s_2 = "ss";
                        } else {
                            String m2 = originalError.getMessage();
                            if (m2 != null && StringChecks.contains(m2, "application/x-rtsp", false)) {
                                s_2 = "rtsp";
                            } else {
                                String m3 = originalError.getMessage();
                                if (m3 != null && StringChecks.contains(m3, "application/x-mpegURL", false)) {
                                    s_2 = "hls";
                                } else {
                                    String m4 = originalError.getMessage();
                                    if (m4 != null && StringChecks.contains(m4, "application/dash+xml", false)) {
                                        s_2 = "mpd";
                                    } else {
                                        s_2 = null;
                                    }
                                }
                            }
                        }
                        if (s_2 != null) {
                            engine.retryWithSourceType(
                                    s_2,
                                    BaseApplication.AppAccess.get().getString(R.string.retry) + ": "
                                            + originalError.getMessage()
                            );
                            return;
                        }

                        String u1 = engine.sourceHint.sourceType;
                        // When the failed source was "hls", its message contains "#EXTM3U" and
                        // "ts" has not been tried, the current type is recorded as tried and a
                        // silent "ts" retry follows.
                        if (u1 == null ? false : u1.equals("hls")) {
                            String m5 = originalError.getMessage();
                            if (m5 != null && StringChecks.contains(m5, "#EXTM3U", false)
                                    && !engine.sourceHint.triedTypes.contains(new SourceFormat("ts"))) {
                                SourceHint h = engine.sourceHint;
                                String prevType = h.sourceType;
                                if (prevType != null) {
                                    h.triedTypes.add(new SourceFormat(prevType));
                                }
                                engine.retryWithSourceType("ts", null);
                                return;
                            }
                        }

                        String u2 = engine.sourceHint.sourceType;
                        // This mirrors the check above in the other direction: a "ts" source that
                        // no extractor accepted is retried once as "hls".
                        if (u2 == null ? false : u2.equals("ts")) {
                            String m6 = originalError.getMessage();
                            if (m6 != null && StringChecks.contains(m6, "None of the available extractors", false)
                                    && !engine.sourceHint.triedTypes.contains(new SourceFormat("hls"))) {
                                SourceHint h2 = engine.sourceHint;
                                String prevType2 = h2.sourceType;
                                if (prevType2 != null) {
                                    h2.triedTypes.add(new SourceFormat(prevType2));
                                }
                                engine.retryWithSourceType("hls", null);
                                return;
                            }
                        }

                        // An XML parser error reporting "Unexpected token" on a body that contains
                        // "#EXTM3U" leads to an "hls" retry. This branch does not consult the
                        // tried set, so it can repeat.
                        if (cause instanceof XmlPullParserException) {
                            Throwable parserError = cause;
                            String m7 = parserError.getMessage();
                            if (m7 != null && StringChecks.contains(m7, "Unexpected token", false)) {
                                String m8 = parserError.getMessage();
                                if (m8 != null && StringChecks.contains(m8, "#EXTM3U", false)) {
                                    SourceHint h3 = engine.sourceHint;
                                    String prevType3 = h3.sourceType;
                                    if (prevType3 != null) {
                                        h3.triedTypes.add(new SourceFormat(prevType3));
                                    }
                                    engine.retryWithSourceType("hls", null);
                                    return;
                                }
                            }
                        }
                    } else {
                        if (cause instanceof CodecRenderer.DecoderException) {
                            CodecRenderer.DecoderException decoderException = (CodecRenderer.DecoderException) cause;
                            String mimeType = decoderException.mimeType;
                            DecoderInfo decoderInfo = decoderException.codecInfo;
                            String str4;

                            // The decoder message depends on what is known. With no decoder info
                            // it is "no device decoders" when the decoder query itself failed,
                            // then "no secure decoder for" plus the MIME type when a secure
                            // decoder was required, otherwise "no decoder for" plus the MIME type.
                            // With decoder info it is "decoder failed init" plus that decoder's
                            // name.
                            if (decoderInfo == null && decoderException.getCause() instanceof CodecSelector.DecoderQueryException) {
                                str4 = "no device decoders";
                            } else if (decoderInfo == null && decoderException.secureDecoderRequired) {
                                str4 = StringChecks.concat("no secure decoder for ", mimeType);
                            } else if (decoderInfo == null) {
                                str4 = StringChecks.concat("no decoder for ", mimeType);
                            } else {
                                str4 = StringChecks.concat("decoder failed init ", decoderInfo.name);
                            }

                            engine.state.activity.handlePlaybackError(str4, false);
                            return;
                        }
                        // Handshake and certificate-path failures produce a composed message: the
                        // certificate notice, the advice to contact the provider, then the lazily
                        // obtained cause message.
                        if (cause instanceof SSLHandshakeException || cause instanceof CertPathValidatorException) {
                            engine.state.activity.handlePlaybackError(
                                    Concat.concat(
                                            BaseApplication.AppAccess.get().getString(R.string.ssl_certificate_issue_detected),
                                            ". ",
                                            BaseApplication.AppAccess.get().getString(R.string.contact_your_provider),
                                            ". ",
                                            ((Throwable) lazyCause.getValue()).getMessage()
                                    ),
                                    false
                            );
                            return;
                        }
                    }

                    // Unsupported-source and HTTP errors skip this block. A PlaybackException of
                    // type 1 closes the activity instead of showing a message; every other
                    // remaining error is reported through NetworkUtils before the message below.
                    if (!(originalError instanceof UnsupportedSourceException) && !isHttpError) {
                        if (originalError instanceof PlaybackException && ((PlaybackException) originalError).type == 1) {
                            engine.state.activity.finish();
                            return;
                        }
                        NetworkUtils.reportException(originalError, null);
                    }
                    // The cause's message is preferred over the original error's whenever a cause
                    // exists.
                    engine.state.activity.handlePlaybackError(
                            cause == null ? originalError.getMessage() : cause.getMessage(),
                            false
                    );
                }
            };

            // The error and state listener is registered through the player's analytics field, and
            // the event listener below is added to the player directly.
            player.analytics.addListener(listener);
            player.addListener(new PlayerEvents.Listener() {
                @Override
                public final void onCues(List<CaptionCue> cues) {
                    // Cues reach the subtitle view only when the subtitleMode setting is 0 or
                    // higher; otherwise the view keeps whatever it already shows.
                    if ((int) Settings2.subtitleMode.getLong(true) >= 0) {
                        ExoPlaybackEngine.this.subtitleView.setCues(cues);
                    }
                }

                @Override
                public final void onRenderedFirstFrame() {
                    // delayMs is fixed at -1, so the RetryRunnable is always posted at once to the
                    // main handler.
                    long delayMs = -1L;
                    RetryRunnable retry = new RetryRunnable(ExoPlaybackEngine.this);
                    if (delayMs <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(retry);
                        return;
                    }
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(retry, delayMs);
                }

                @Override
                public final void onVideoSizeChanged(VideoDimensions videoSize) {
                    int width = videoSize.width;
                    int height = videoSize.height;
                    // Sizes with a zero or negative side are ignored, so the layout keeps its last
                    // valid values.
                    if (width > 0 && height > 0) {
                        BasePlayer base = ExoPlaybackEngine.this;
                        base.videoWidth = width;
                        base.videoHeight = height;
                        // poměr pixelů jako zlomek se jmenovatelem do 49
                        for (int denominator = 1; denominator < 50; denominator++) {
                            float ratio = videoSize.pixelRatio;
                            // Adding 0.5 before the int cast rounds a positive product to the
                            // nearest whole number.
                            int numerator = (int) (denominator * ratio + 0.5);
                            if (Math.abs(ratio - (double) numerator / denominator) < 0.01) {
                                base.aspectNumerator = numerator;
                                base.aspectDenominator = denominator;
                                break;
                            }
                        }
                        base.displayWidth = videoSize.width;
                        base.displayHeight = height;
                        // The aspect and display fields must be set before updateLayout, which
                        // reads them from BasePlayer.
                        base.updateLayout();
                    }
                }
            });
            // Attaches the surface that BasePlayer received in the constructor.
            player.setVideoSurface(this.videoSurface);

            if (Settings2.mediaSession.getBoolean(true)) {
                String sessionTag = BaseApplication.AppAccess.get().getAppName();
                MediaSessionCompat compat = new MediaSessionCompat(context, sessionTag, null, null);
                SessionConnector connector = new SessionConnector(compat);
                // The connector's actions are set to 5 and the playback state is refreshed only
                // when the value actually changes.
                if (connector.enabledActions != 5L) {
                    connector.enabledActions = 5L;
                    connector.refreshPlaybackState();
                }
                SessionCallback callback = new SessionCallback(10, this);
                // The callback is freshly created, so it always differs from the stored one and
                // the queue is always refreshed here.
                if (connector.callback != callback) {
                    connector.callback = callback;
                    connector.refreshQueue();
                }
                this.mediaSession = compat;
                this.mediaSessionConnector = connector;

                if (Settings2.mediaNotification.getBoolean(true)) {
                    String channelId = BaseApplication.AppAccess.get().getAppName();
                    NotificationDescriptionAdapter descriptionAdapter = new NotificationDescriptionAdapter(this);
                    // On API 26 and later a notification channel must exist before notifications
                    // can be posted; it is named after the menu_live string.
                    if (PlatformUtil.sdkInt >= 26) {
                        NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
                        String channelName = context.getString(R.string.menu_live);
                        systemService.createNotificationChannel(new NotificationChannel(channelId, channelName, 2));
                    }
                    MediaNotificationManager manager = new MediaNotificationManager(context, channelId, descriptionAdapter);
                    ControlHandler controlHandler = new ControlHandler(0);
                    if (manager.controlHandler != controlHandler) {
                        manager.controlHandler = controlHandler;
                        manager.invalidate();
                    }
                    // A logo id of 0 leaves iconNumber null, so the manager keeps its default
                    // small icon.
                    int logo = context.getApplicationContext().getApplicationInfo().logo;
                    Number logoNumber = logo;
                    if (logo != 0) {
                        iconNumber = logoNumber;
                    }
                    if (iconNumber != null) {
                        int iconResId = iconNumber.intValue();
                        if (manager.smallIconResId != iconResId) {
                            manager.smallIconResId = iconResId;
                            manager.invalidate();
                        }
                    }
                    // Next and previous actions are switched off, and each change calls invalidate
                    // only when a flag actually flips.
                    if (manager.useNextAction) {
                        manager.useNextAction = false;
                        manager.invalidate();
                    }
                    if (manager.usePreviousAction) {
                        manager.usePreviousAction = false;
                        manager.invalidate();
                    }
                    MediaSessionCompat.Token token = compat.a.b;
                    // The session token is passed to the manager, which is invalidated only when
                    // the token differs.
                    if (!PlatformUtil.areEqual(manager.sessionToken, token)) {
                        manager.sessionToken = token;
                        manager.invalidate();
                    }
                    manager.setPlayer(player);
                    this.notificationManager = manager;
                }
            }
        }
    }

    /**
     * Teardown order: detach the notification, deactivate and release the session, detach the
     * connector, then stop and release the player. Only trackSelector and player are cleared;
     * clock, the session fields and the notification manager keep their references.
     */
    @Override
    public final void release() {
        if (this.player != null) {
            MediaNotificationManager manager = this.notificationManager;
            if (manager != null) {
                manager.setPlayer(null);
            }
            MediaSessionCompat compat = this.mediaSession;
            if (compat != null) {
                compat.setActive(false);
            }
            SessionConnector connector = this.mediaSessionConnector;
            if (connector != null) {
                connector.setPlayer(null);
            }
            MediaSessionCompat compat1 = this.mediaSession;
            if (compat1 != null) {
                compat1.release();
            }
            this.trackSelector = null;
            d5.e1_2 p = this.player;
            if (p != null) {
                p.stop(false);
            }
            d5.e1_2 p1 = this.player;
            if (p1 != null) {
                p1.release();
            }
            this.player = null;
        }
    }

    /**
     * Without a clock the offset reads as 0.
     */
    @Override
    public final long getTimeOffset() {
        ExtraRendererConfig extraRendererConfig = this.clock;
        if (extraRendererConfig != null) {
            return extraRendererConfig.offsetMs;
        }
        return 0L;
    }

    /**
     * Both the buffered position and the duration must be known; the value -9223372036854775807 is
     * the library's unknown-time marker. For example, 30000 ms buffered of 120000 ms gives 25. A
     * zero duration counts as fully buffered, and the result is clamped to 0..100.
     */
    @Override
    public final int getBufferedPercent() {
        d5.e1_2 p = this.player;
        if (p != null) {
            long buffered = p.getBufferedPosition();
            long duration = p.getDuration();
            // -9223372036854775807L značí neznámou hodnotu
            if (buffered != -9223372036854775807L && duration != -9223372036854775807L) {
                if (duration == 0L) {
                    return 100;
                }
                return PlatformUtil.constrain((int) (buffered * 100L / duration), 0, 100);
            }
        }
        return 0;
    }

    /**
     * The catchup start is captured on the first call, so that call returns 0 when there is no
     * period shift. On a single-period timeline, a non-zero period position in the window is also
     * subtracted. For example, a current position of 70000, a period position of 5000 and a start
     * offset of 60000 give 5000.
     */
    @Override
    public final long getPlaybackPosition() {
        d5.e1_2 p = this.player;
        long currentPosition = p != null ? p.getCurrentPosition() : 0L;
        if (this.startOffset == null && isCatchup()) {
            this.startOffset = currentPosition;
        }
        Long offset = this.startOffset;
        long offsetValue = offset != null ? offset : 0L;

        d5.e1_2 p2 = this.player;
        Timeline timeline = p2 != null ? p2.getCurrentTimeline() : null;
        if (timeline != null && !timeline.isEmpty() && timeline.getPeriodCount() == 1) {
            Timeline.Period period = new Timeline.Period();
            d5.e1_2 p3 = this.player;
            long periodPosition = TimeUnits.usToMs(
                    timeline.getPeriod(p3 != null ? p3.getCurrentPeriodIndex() : 0, period, false).positionInWindowUs);
            if (periodPosition != 0L) {
                return currentPosition - periodPosition - offsetValue;
            }
        }
        return currentPosition - offsetValue;
    }

    /**
     * The video format's frame rate is used only when it is above 1. Otherwise the cached ratio is
     * returned, which is 0 right after start() or canHandle reset it.
     */
    @Override
    public final double getFrameRate() {
        d5.e1_2 p = this.player;
        if (p != null) {
            VideoSizeInfo videoFormat = p.videoFormat;
            if (videoFormat != null) {
                Number number = videoFormat.frameRate;
                if (!(number.floatValue() > 1.0F)) {
                    number = null;
                }
                if (number != null) {
                    return number.floatValue();
                }
            }
        }
        return MediaSourceBuilder.cachedRatio;
    }

    /**
     * The raw player position, with no catchup offset or period shift applied.
     */
    @Override
    public final long getCurrentPosition() {
        d5.e1_2 p = this.player;
        if (p == null) {
            return 0L;
        }
        return p.getCurrentPosition();
    }

    /**
     * A live window is reported only for a dynamic, seekable window at least 300000 ms (five
     * minutes) long. For example, a two-hour window is returned and a 60-second one gives null.
     */
    @Override
    public final BasePlayer.PositionInfo getLiveWindow() {
        d5.e1_2 p = this.player;
        if (p != null) {
            Timeline timeline = p.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Window window = new Timeline.Window();
                timeline.getWindow(p.getCurrentWindowIndex(), window);
                if (window.isDynamic && window.isSeekable) {
                    long durationMs = TimeUnits.usToMs(window.durationUs);
                    if (durationMs > 0L && durationMs >= 300000L) {
                        return new BasePlayer.PositionInfo(durationMs);
                    }
                }
            }
        }
        return null;
    }

    /**
     * With no player or no parameters the normal speed 1.0 is reported.
     */
    @Override
    public final double getPlaybackSpeed() {
        d5.e1_2 p = this.player;
        if (p != null) {
            d5.PlaybackParameters playbackParameters = p.getPlaybackParameters();
            if (playbackParameters != null) {
                return playbackParameters.speed;
            }
        }
        return 1.0;
    }

    /**
     * Passes the current field values, which may be null before start() or after release().
     */
    @Override
    public final List<StreamEntry> getTracks(int trackType) {
        return PlayerFactory.getTracks(player, trackSelector, trackType);
    }

    /**
     * Player state 3 maps to Ready, 2 to Buffering and 4 to Ended; any other value, or no player
     * at all, maps to Idle.
     */
    @Override
    public final BasePlayer.PlayerState getPlayerState() {
        d5.e1_2 p = this.player;
        Integer playbackState = p != null ? p.getPlaybackState() : null;
        if (playbackState == null || playbackState.intValue() != 3) {
            if (playbackState == null || playbackState.intValue() != 2) {
                if (playbackState == null || playbackState.intValue() != 4) {
                    return BasePlayer.PlayerState.Idle;
                }
                return BasePlayer.PlayerState.Ended;
            }
            return BasePlayer.PlayerState.Buffering;
        }
        return BasePlayer.PlayerState.Ready;
    }

    /**
     * True while a clock object exists.
     */
    @Override
    public final boolean supportsTimeOffset() {
        return clock != null;
    }

    /**
     * Overlay is allowed whenever a clock exists. Without one, tunneling must not be requested and
     * the tunnelingMode setting must not be 1. For example, no clock with "tun" = 1 gives false.
     */
    @Override
    public final boolean allowsOverlay() {
        return clock != null || !ObjectUtils.areEqual(tunnelingRequested, Boolean.TRUE)
                && (int) Settings2.tunnelingMode.getLong(true) != 1;
    }

    /**
     * No player means not paused.
     */
    @Override
    public final boolean isPaused() {
        d5.e1_2 p = this.player;
        return p != null && !p.getPlayWhenReady();
    }

    @Override
    public final boolean isInitialized() {
        return player != null;
    }

    /**
     * The value of AppInitializer.getRetryLimit() is divided by 100, so 100 gives full volume 1.0
     * and 50 gives half.
     */
    @Override
    public final void applyVolume() {
        d5.e1_2 p = this.player;
        if (p != null) {
            p.setVolume(AppInitializer.getRetryLimit() / 100.0F);
        }
    }

    @Override
    public final void refresh() {}

    /**
     * First lets the selector pick tracks it reports as unsupported, then applies the channel's
     * "bl-vt" list. Entries in that list are 1-based video track numbers, turned into "WxH" sizes,
     * plus explicit sizes. The combined lowercase set becomes the selector's blocked video sizes.
     */
    @Override
    public final void applyTrackRestrictions() {
        TrackSelectorBase selector = this.trackSelector;
        if (selector != null) {
            TrackSelectorBase.Parameters parameters = selector.parameters.get();
            if (parameters != null) {
                TrackSelectorBase.ParametersBuilder builder = new TrackSelectorBase.ParametersBuilder(parameters);
                builder.allowUnsupportedTracks = true;
                TrackSelectorBase.Parameters updated = new TrackSelectorBase.Parameters(builder);
                PlayerDataSourceFactory current = this.trackSelector;
                if (current != null) {
                    current.setParameters(updated);
                }
            }
        }

        // "bl-vt": čísla video stop a rozlišení, která se nemají vybírat
        String blockList = this.state.channel.getParam("bl-vt");
        if (blockList != null) {
            Pair parsed = AppHelper.parseBlacklist(blockList);
            Set trackNumbers = (Set) parsed.first;
            Set set = ListUtils.toMutableSet((Set) parsed.second);
            if (!trackNumbers.isEmpty()) {
                List<StreamEntry> tracks = getTracks(2);
                Iterator iterator = trackNumbers.iterator();
                while (iterator.hasNext()) {
                    // Track number n picks entry n-1 from the video track list; numbers outside
                    // the list give null and are skipped. For example, with tracks [1920x1080,
                    // 1280x720], number 2 adds "1280x720".
                    StreamEntry entry = (StreamEntry) ListUtils.getOrNull(((Number) iterator.next()).intValue() - 1, tracks);
                    if (entry != null) {
                        app.lang.Triple size = entry.trackInfo;
                        if (size != null) {
                            Object width = size.first;
                            Object height = size.second;
                            set.add((width + "x" + height).toLowerCase(Locale.ROOT));
                        }
                    }
                }
            }
            // An empty set leaves the selector's existing blocked sizes untouched.
            if (!set.isEmpty()) {
                PlayerDataSourceFactory target = this.trackSelector;
                if (target != null) {
                    ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(set));
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        list.add(((String) iterator.next()).toLowerCase(Locale.ROOT));
                    }
                    target.blockedVideoSizes = ListUtils.toSet(list);
                }
            }
        }
    }

    /**
     * Without force, a player that is already playing is left alone. Otherwise play-when-ready is
     * set, the session connector is pointed at the player and the session is made active.
     */
    @Override
    public final void play(boolean force) {
        if (!force) {
            AbstractPlayer p = this.player;
            if (p != null && p.isPlaying()) {
                return;
            }
        }
        super.play(force);
        d5.e1_2 p1 = this.player;
        if (p1 != null) {
            p1.setPlayWhenReady(true);
        }
        SessionConnector connector = this.mediaSessionConnector;
        if (connector != null) {
            connector.setPlayer(this.player);
        }
        MediaSessionCompat compat = this.mediaSession;
        if (compat != null) {
            compat.setActive(true);
        }
    }

    /**
     * Unlike loadUrl, the source is built before the current item is stopped. The volume is
     * restored from settings when restoreVolume is on, and the method always returns true.
     */
    @Override
    public final boolean switchStream(String url) {
        i6.a_2 mediaSource = MediaSourceBuilder.buildMediaSource(
                this.state.activity,
                url,
                "?",
                this.state.channel,
                null, null, null, this,
                112
        );
        d5.e1_2 p = this.player;
        if (p != null) {
            p.stop(false);
        }
        d5.e1_2 p1 = this.player;
        if (p1 != null) {
            p1.setPlayWhenReady(false);
        }
        updateSourceHint(mediaSource);
        d5.e1_2 p2 = this.player;
        if (p2 != null) {
            p2.setMediaSource(mediaSource);
        }
        d5.e1_2 p3 = this.player;
        if (p3 != null) {
            p3.prepare();
        }
        if (Settings2.restoreVolume.getBoolean(true)) {
            d5.e1_2 p4 = this.player;
            if (p4 != null) {
                p4.setVolume(AppInitializer.getRetryLimit() / 100.0F);
            }
        }
        d5.e1_2 p5 = this.player;
        if (p5 != null) {
            p5.setPlayWhenReady(true);
        }
        return true;
    }

    /**
     * BasePlayer's state is updated first, then play-when-ready is set to the opposite of paused.
     */
    @Override
    public final void setPaused(boolean paused) {
        super.setPaused(paused);
        d5.e1_2 p = this.player;
        if (p != null) {
            p.setPlayWhenReady(!paused);
        }
    }

    /**
     * Bit 1 of mask discards the given type: mask 3 stores null and mask 2 keeps it.
     */
    public static final class SourceHint {
        public String sourceType;
        /**
         * Keeps insertion order of the abandoned types; reportError adds the current type here
         * before switching to another.
         */
        public final LinkedHashSet triedTypes;

        public SourceHint(String sourceType, int mask) {
            LinkedHashSet set = new LinkedHashSet<>();
            String type = (mask & 1) != 0 ? null : sourceType;
            this.sourceType = type;
            this.triedTypes = set;
        }
    }
}
