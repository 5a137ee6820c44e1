/*
 * Starts video preview playback of one URL and channel on a ShowDescriptionView. A run returns
 * early if the weakly held view is gone or detached. It also stops if the owner's update counter
 * no longer matches the value captured when the task was made. Otherwise it creates the owner's
 * player once, choosing the player type by preview codec to match the surface built for that
 * codec. It then clears the label, hides the preview, and reloads and opens the stream. Any
 * exception is reported and not rethrown.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.model2.Channel2;
import app.settings.Settings2;

import java.lang.ref.WeakReference;

import player.MediaSourcePlayer;
import player.PlayerEngineC;
import player.SurfacePlayer;
import player.VideoPlayer;
import player.VideoViewPlayer;

public final class ShowDescriptionViewPreviewTask implements Runnable {
    /**
     * Held weakly so a queued task does not keep the view reachable.
     */
    public final WeakReference viewRef;
    /**
     * A null value turns the staleness check off, so the task always proceeds.
     */
    public final Integer expectedCounter;
    public final ShowDescriptionView owner;
    public final String url;
    public final Channel2 channel;

    /**
     * The Epg argument is accepted but not kept.
     */
    public ShowDescriptionViewPreviewTask(WeakReference viewRef2, Integer expectedCounter2, ShowDescriptionView showDescriptionView, String url2, Channel2 channel2, Epg epg2) {
        viewRef = viewRef2;
        expectedCounter = expectedCounter2;
        owner = showDescriptionView;
        url = url2;
        channel = channel2;
    }

    @Override
    public final void run() {
        try {
            View v = (View) viewRef.get();
            if (v == null || !v.isAttachedToWindow()) {
                return;
            }
            Integer num = expectedCounter;
            ShowDescriptionView showDescriptionView = owner;
            // Skip when a newer update has started since this task was scheduled.
            if (num == null || num.intValue() == showDescriptionView.updateCounter.get()) {
                // The player is made only once and kept in descriptionJob; later runs reuse it and
                // only reload and reopen.
                if (showDescriptionView.descriptionJob == null) {
                    View preview = showDescriptionView.getVideoPreview();
                    VideoPlayer player;
                    // Codecs 1, 3 and 6 get players for the plain SurfaceView that the horizontal
                    // view builds for those codecs; other codecs get VideoViewPlayer for its
                    // VideoView.
                    switch (showDescriptionView.getCodecForPreview()) {
                        case 1:
                            Context context2 = showDescriptionView.getContext();
                            player = new MediaSourcePlayer(context2, Settings2.C3.getBoolean(true));
                            break;
                        case 3:
                            player = new PlayerEngineC(showDescriptionView.getContext());
                            break;
                        case 6:
                            player = new SurfacePlayer(showDescriptionView.getContext());
                            break;
                        default:
                            Context context3 = showDescriptionView.getContext();
                            player = new VideoViewPlayer(context3);
                            break;
                    }
                    player.pendingCallback = new ShowDescriptionViewPoster(showDescriptionView);
                    // The preview is handed to whichever player field matches its type; a null
                    // preview sets neither.
                    if (preview instanceof VideoView) {
                        player.videoView = (VideoView) preview;
                    } else if (preview instanceof SurfaceView) {
                        player.surfaceView = (SurfaceView) preview;
                    }
                    player.prepare();
                    // Disabled only when previewInPlayer is false and C3 is true; for example
                    // false and true gives enabled=false, and every other combination gives true.
                    player.enabled = !(!showDescriptionView.previewInPlayer && Settings2.C3.getBoolean(true));
                    showDescriptionView.descriptionJob = player;
                }
                TextView textView = showDescriptionView.previewLabel;
                if (textView != null) {
                    textView.setText("");
                }
                // The preview is hidden again before each open, so old frames do not show while
                // the new stream starts.
                View view = showDescriptionView.getVideoPreview();
                if (view != null) {
                    view.setAlpha(0.0f);
                }
                VideoPlayer descriptionJob = showDescriptionView.descriptionJob;
                if (descriptionJob != null) {
                    // Reload runs before open on every run; each call reads descriptionJob again.
                    descriptionJob.reload();
                }
                VideoPlayer descriptionJob2 = showDescriptionView.descriptionJob;
                if (descriptionJob2 != null) {
                    descriptionJob2.open(url, channel);
                }
            }
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
