/*
 * Runnable that sends one VOD item to a cast session. It logs a "chromecast/play/vod" event,
 * builds metadata titled with the node's info key, wraps the URL as "video/x-unknown" media and
 * passes the single-item list to the session's P method. Unlike the live-channel task it has no
 * activity check, and exceptions go to NetworkUtils.reportException.
 */
package app.playback;

import android.net.Uri;

import app.core2.NetworkUtils;
import app.folder.VodNode;

import d5.k0_2;
import d5.l0_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CastVodTask
        implements Runnable {

    public final VodNode node;

    public final j5.g_2 session;

    public final String url;
    @Override
    public final void run() {
        try {
            EventLog.logEvent("chromecast", "play", "vod");
            j5.g_2 sessionRef = this.session;

            List emptyTracks = Collections.EMPTY_LIST;

            Map emptyMetadata = Collections.EMPTY_MAP;

            l0_2.a_2 metaBuilder = new l0_2.a_2();
            String id = this.node.info.getKey();
            metaBuilder.a = id;
            l0_2 metadata = new l0_2(metaBuilder);

            Uri uri;
            // A null url is allowed: it gives a null Uri and so a null mediaInfo, and the item is
            // still sent with metadata only.
            if (this.url == null) {
                uri = null;
            } else {
                uri = Uri.parse(this.url);
            }
            k0_2.f_2 mediaInfo = null;
            if (uri != null) {
                mediaInfo = new k0_2.f_2(uri, "video/x-unknown", null, null, emptyTracks, emptyTracks, null);
            }

            k0_2 mediaPreparationData = new k0_2("", new k0_2.c_2(Long.MIN_VALUE), mediaInfo,
                    new k0_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                            -3.4028235E38f, -3.4028235E38f), metadata);

            List mediaInfos = Collections.singletonList(mediaPreparationData);
            sessionRef.P(mediaInfos);

        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }

    public CastVodTask(j5.g_2 session, VodNode node, String url) {
        this.session = session;
        this.node = node;
        this.url = url;
    }
}
