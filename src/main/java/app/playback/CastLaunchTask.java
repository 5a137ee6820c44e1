/*
 * Runnable that, unless its activity is gone or finishing, asks a cast session to play one live
 * channel URL. It logs a "chromecast/play/channel" event, wraps the URL as media of type
 * "video/x-unknown" titled with the channel's display name, and hands that single item, inside a
 * list, to the session's P method. Any exception is passed to NetworkUtils.reportException instead
 * of propagating.
 */
package app.playback;

import android.app.Activity;
import android.net.Uri;

import app.core2.NetworkUtils;
import app.display.PlaybackState;

import d5.k0_2;
import d5.l0_2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CastLaunchTask
        implements Runnable {

    /**
     * Optional: when it is null the activity check is skipped and the cast always goes ahead.
     */
    public final WeakReference activityRef;

    public final j5.g_2 session;

    public final PlaybackState state;

    public final String url;

    @Override
    public final void run() {
        try {
            boolean shouldAbort;
            // A null reference counts as no host to check, while a collected or finishing activity
            // aborts, so casting never starts for a screen that has already gone away.
            if (this.activityRef == null) {
                shouldAbort = false;
            } else {
                Activity activity = (Activity) this.activityRef.get();
                if (activity == null) {
                    shouldAbort = true;
                } else {
                    shouldAbort = activity.isFinishing();
                }
            }
            if (!shouldAbort) {
                EventLog.logEvent("chromecast", "play", "channel");
                j5.g_2 sessionRef = this.session;

                List emptyTracks = Collections.EMPTY_LIST;

                Map emptyMetadata = Collections.EMPTY_MAP;

                l0_2.a_2 metaBuilder = new l0_2.a_2();
                String title = this.state.channel.displayName();
                metaBuilder.a = title;
                l0_2 metadata = new l0_2(metaBuilder);

                // If parsing yields null, mediaInfo stays null and the item is still sent,
                // carrying only its metadata.
                Uri uri = Uri.parse(this.url);
                k0_2.f_2 mediaInfo = null;
                if (uri != null) {
                    mediaInfo = new k0_2.f_2(uri, "video/x-unknown", null, null, emptyTracks, emptyTracks, null);
                }


                k0_2 mediaPreparationData = new k0_2("", new k0_2.c_2(Long.MIN_VALUE), mediaInfo,
                        new k0_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                                -3.4028235E38f, -3.4028235E38f), metadata);

                List mediaInfos = Collections.singletonList(mediaPreparationData);
                sessionRef.P(mediaInfos);
            }

        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }

    public CastLaunchTask(WeakReference activityRef, j5.g_2 session, PlaybackState state, String url) {
        this.activityRef = activityRef;

        this.session = session;
        this.state = state;
        this.url = url;
    }
}
