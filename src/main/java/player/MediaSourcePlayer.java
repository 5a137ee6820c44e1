/*
 * Plays a stream through a MediaPlayerCore that prepare() creates once and open() then loads with
 * a new surface and media source. A registered error listener stops the core. For playlist parse
 * failures it posts a PlaybackRetryTask that reads mediaUrl, refererRef and player back from this
 * object; any other error calls setVisible(true). MetadataListener forwards ready events to
 * pendingCallback and text or title metadata to controller. prepare() must run before open(),
 * since every step in open() skips a null player.
 */
package player;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import app.serial.StringUtils;

import app.tasks2.PlayerPrepareCallback;

import app.engine.ManifestParseException;
import playercore.MediaPlayerCore;
import app.engine.PlayerEvents;
import app.engine.VideoSizeInfo;

import app.text.StringChecks;

import i6.g0_2;
import i6.h0_2;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;

import app.media.MediaSourceBuilder;
import app.media.PlayerFactory;

import app.model2.Channel2;

import app.util.ObjectUtils;

import frames.TextFrame;

import id3.Id3Frame;
import id3.Id3TextFrame;

import app.lang.Lazy;
import app.lang.Triple;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import metadata.Metadata;

public final class MediaSourcePlayer extends VideoPlayer {

    // ── Fields ──────────────────────────────────────────────────────────────────

    public final boolean audioOnly;
    /**
     * Null until prepare(); start() clears it again, and PlaybackRetryTask reads it at retry time.
     */
    public MediaPlayerCore player;
    /**
     * Kept so a retry can rebuild the source for the same URL.
     */
    public String mediaUrl;
    /**
     * Weak so the channel can be collected; a retry then passes a null referer.
     */
    public WeakReference<Channel2> refererRef;

    // ── Lifecycle ────────────────────────────────────────────────────────────────

    public MediaSourcePlayer(Context context, boolean audioOnly) {
        super(context);
        this.audioOnly = audioOnly;
    }

    // ── VideoPlayer overrides ────────────────────────────────────────────────────

    @Override
    public final void prepare() {
        MediaPlayerCore core;
        core = player;
        // Only the first prepare() builds a core; later calls keep the existing one until start()
        // clears the field.
        if (core != null) return;

        player = PlayerFactory.createPlayer(context, null, audioOnly, null, false, 48).player;
        core = player;
        core.addListener(new MetadataListener());
        core = player;
        if (core != null) {
            PlayerFactory.PlayerErrorListener listener = new PlayerFactory.PlayerErrorListener() {
                @Override
                public void reportError(Exception e, Throwable t) {
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    // The core is stopped before the error is classified, so both the retry and
                    // the visible-error path start from a stopped player.
                    MediaPlayerCore current = player;
                    if (current != null) {
                        current.stop(false);
                    }

                    // a playlist that failed to parse is retried after 500 ms as a "ts" source
                    if (e instanceof ManifestParseException) {
                        String message = e.getMessage();
                        // Only parse failures whose message contains "EXTM3U" qualify; any other
                        // error falls through to setVisible(true).
                        if (message != null && StringChecks.contains(message, "EXTM3U", false)) {
                            long delay = Integer.valueOf(500).longValue();
                            SurfaceView surfaceView = MediaSourcePlayer.this.surfaceView;
                            // A weak reference lets the retry skip its work once the view is gone;
                            // with no surface view it stays null and the retry runs without that
                            // check.
                            WeakReference<View> viewReference = surfaceView != null ? new WeakReference<View>(surfaceView) : null;

                            PlaybackRetryTask retryTask = new PlaybackRetryTask(viewReference, MediaSourcePlayer.this);
                            if (delay <= 0) {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).post(retryTask);
                            } else {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(retryTask, delay);
                            }
                            // Returning here keeps the error path from also calling
                            // setVisible(true) while a retry is pending.
                            return;
                        }
                    }

                    MediaSourcePlayer.this.setVisible(true);
                }
            };
            core.engine.addErrorListener(listener);
        }

    }

    @Override
    public final void start() {
        // Drops the reference without stopping or releasing the core; the next prepare() then
        // builds a fresh one.
        player = null;
    }

    @Override
    public final Integer getDuration() {
        // Counts audio tracks, not time: each track group whose first format's MIME type starts
        // with "audio" adds its whole track count. Example: groups of 1 video, 2 audio and 1 audio
        // track give 3. Returns null when there is no core or no track groups yet.
        MediaPlayerCore core = player;
        if (core != null) {
            core.verifyThread();

            int audioTracks = 0;
            h0_2 trackGroupArray = core.engine.state.trackGroups;
            if (trackGroupArray != null) {
                int groupCount = trackGroupArray.length;

                for (int i = 0; i < groupCount; ++i) {
                    g0_2 trackGroup = trackGroupArray.groups[i];
                    int trackCount = trackGroup.length;

                    // Empty groups are skipped since they have no formats[0] to read.
                    if (trackCount > 0) {
                        String mimeType = trackGroup.formats[0].mimeType;
                        if (mimeType != null && StringChecks.startsWith(mimeType, "audio", false)) {
                            audioTracks += trackCount;
                        }
                    }
                }

                return audioTracks;
            }
        }

        return null;
    }

    @Override
    public final void pause() {
        // Stops and releases the core but leaves the field set, so prepare() will not rebuild it
        // until start() clears it.
        MediaPlayerCore core = player;
        if (core != null) {
            core.stop(false);
        }

        core = player;
        if (core != null) {
            core.release();
        }

    }

    @Override
    public final void resume() {
        MediaPlayerCore core = player;
        if (core != null) {
            // resume() clears play-when-ready, holding playback, while reset() sets it and lets
            // playback continue.
            core.setPlayWhenReady(false);
        }

    }

    @Override
    public final void reset() {
        MediaPlayerCore core = player;
        if (core != null) {
            core.setPlayWhenReady(true);
        }

    }

    @Override
    public final Triple<Integer, Integer, Double> getVideoInfo() {
        MediaPlayerCore core = player;
        if (core != null) {
            VideoSizeInfo sizeInfo = core.videoFormat;
            if (sizeInfo != null) {
                // Frame rate is reported only above 20: a rate of 25 gives 25.0, while 0 or 15
                // gives null.
                return new Triple<Integer, Integer, Double>(sizeInfo.width, sizeInfo.height, sizeInfo.frameRate > 20.0F ? Double.valueOf((double) sizeInfo.frameRate) : null);
            }
        }

        return null;
    }

    @Override
    public final void open(String path, Channel2 referer) {
        Lazy sharedLogger = NetworkUtils.sharedLogger;

        View videoView = this.videoView;
        if (videoView != null) {
            // 8 is View.GONE; this player draws into surfaceView, so the VideoView is hidden.
            videoView.setVisibility(8);
        }

        // Stored before the core is touched so the error listener's retry can rebuild the source
        // from them.
        mediaUrl = path;
        refererRef = referer != null ? new WeakReference<Channel2>(referer) : null;
        MediaPlayerCore core;
        core = player;
        // The core is stopped, then the old surface is detached and its size zeroed, before the
        // new surface and source are attached.
        if (core != null) {
            core.stop(false);
        }

        core = player;
        if (core != null) {
            core.verifyThread();
            core.removeSurfaceCallbacks();
            core.setSurface(null);
            core.onSurfaceSizeChanged(0, 0);
        }

        core = player;
        if (core != null) {
            core.setSurfaceView(surfaceView);
        }

        // When enabled is set, volume is zeroed before the source is loaded.
        if (enabled) {
            core = player;
            if (core != null) {
                core.setVolume(0.0F);
            }
        }

        core = player;
        if (core != null) {
            Lazy cookieManagerHolder = MediaSourceBuilder.COOKIE_HANDLER;
            // The retry path builds the source the same way but with "ts" in place of "?".
            core.setMediaSource(MediaSourceBuilder.buildMediaSource(context, path, "?", referer, null, null, null, null, 240));
        }

        core = player;
        if (core != null) {
            // prepare() must follow setMediaSource, and play-when-ready is set last so playback
            // begins once the source is ready.
            core.prepare();
        }

        core = player;
        if (core != null) {
            core.setPlayWhenReady(true);
        }

    }

    @Override
    public final void reload() {
        // Only stops the core; no source is reloaded here.
        MediaPlayerCore core = player;
        if (core != null) {
            core.stop(false);
        }

    }

    @Override
    public final boolean isExternal() {
        return true;
    }

    @Override
    public final void destroy() {
        // Toggles mute: a volume at or below 0 becomes 1.0, anything above becomes 0.0. Example:
        // 0.4 goes to 0.0, and a second call brings it to 1.0.
        MediaPlayerCore core = player;
        float value;
        if (core != null) {
            core = player;

            value = 0.0F;
            if (core.volume <= value) {
                core = player;
                if (core != null) {
                    value = 1.0F;

                }

                core.setVolume(value);
            } else {
                core = player;
                if (core != null) {
                    core.setVolume(value);

                }
            }
        }

    }

    @Override
    public final void setVolume(float value) {
        MediaPlayerCore core;
        core = player;
        if (core != null) {
            core.setVolume(value);
        }

    }

    // ── Inner listener class ─────────────────────────────────────────────────────

    public final class MetadataListener implements PlayerEvents.EventListener {
        @Override
        public final void onReady() {
            // pendingCallback belongs to the outer player and may be unset; it runs on each ready
            // event.
            Function0<Unit> pendingCallback = MediaSourcePlayer.this.pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.invoke();
            }

        }

        @Override
        public final void onMetadata(Metadata metadata) {
            // Metadata is processed only when a controller is set, and each entry can yield one
            // string for it.
            PlayerPrepareCallback callback = controller;
            if (callback != null) {
                PlayerPrepareCallback mdCallback = callback;
                Metadata mdContainer = metadata;
                int count = mdContainer.entries.length;
                for (int i = 0; i < count; i++) {
                    Metadata.MetadataEntry entry = mdContainer.entries[i];
                    if (entry instanceof TextFrame) {
                        // TextFrame values are sanitized, and null results are dropped before
                        // reaching the controller.
                        String text = StringUtils.sanitize(((TextFrame) entry).value);
                        if (text != null) {
                            mdCallback.invoke(text);
                        }
                    } else if (entry instanceof Id3Frame && entry instanceof Id3TextFrame) {
                        Id3TextFrame id3 = (Id3TextFrame) entry;
                        // Among ID3 text frames only TIT2, the ID3 title frame, is forwarded.
                        if (ObjectUtils.areEqual(id3.id, "TIT2")) {
                            String title = StringUtils.sanitize(id3.value);
                            if (title != null) {
                                mdCallback.invoke(title);
                            }
                        }
                    }
                }
            }
        }
    }
}
