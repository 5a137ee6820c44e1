/*
 * Runnable that opens a stream in a VideoPlayer from the EPG id and channel held in a Triple,
 * unless the view it is bound to has gone or is detached.
 */
package player;

import android.view.View;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;

import java.lang.ref.WeakReference;

public final class PlayRunnable implements Runnable {
    public final WeakReference viewRef;
    public final VideoPlayer player;
    public final app.lang.Triple source;

    public PlayRunnable(WeakReference weakReference, VideoPlayer videoPlayer, app.lang.Triple triple) {
        this.viewRef = weakReference;
        this.player = videoPlayer;
        this.source = triple;
    }

    @Override
    public final void run() {
        try {
            WeakReference weakRef = this.viewRef;

            // Skip playback when the bound view is gone or detached
            if (weakRef != null) {
                View view = (View) weakRef.get();

                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }

            VideoPlayer videoPlayer = this.player;
            app.lang.Triple triple = this.source;

            String epgId = (String) triple.e;

            Channel2 channel = (Channel2) triple.j;

            Epg epg = (Epg) triple.k;

            videoPlayer.open(epgId, channel);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
