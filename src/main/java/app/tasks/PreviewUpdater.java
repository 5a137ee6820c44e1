/*
 * Switches a show description view from its poster to the live video preview once playback is
 * ready. Run as a Runnable, it makes the preview opaque and hides the poster. When the description
 * player reports video info, it also fills the preview label with a stream summary. Any exception
 * is reported and swallowed, so a failure never escapes run().
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core2.NetworkUtils;
import app.streams.StreamDetails;

import player.VideoPlayer;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Shows video preview, hides poster, sets stream details text.
 */
public final class PreviewUpdater implements Runnable {
    public final ShowDescriptionView showView;

    public PreviewUpdater(ShowDescriptionView showView) {
        this.showView = showView;
    }

    @Override
    public final void run() {
        ShowDescriptionView view = showView;
        try {
            // videoPreview?.alpha = 1f
            View videoPreview = view.getVideoPreview();
            if (videoPreview != null) {
                videoPreview.setAlpha(1.0f);
            }

            // poster?.visibility = if (posterAllowedAlways) INVISIBLE else GONE
            ImageView poster = view.getPoster();
            if (poster != null) {
                // INVISIBLE keeps the poster's layout space when posters are always allowed; GONE
                // frees that space otherwise.
                poster.setVisibility(
                    view.getPosterAllowedAlways() ? View.INVISIBLE : View.GONE
                );
            }

            // previewLabel?.text = StreamDetails(...).describe()
            TextView previewLabel = view.previewLabel;
            if (previewLabel != null) {
                VideoPlayer job = view.descriptionJob;
                // The label is only updated when a player exists and reports video info; otherwise
                // it keeps its previous text.
                if (job != null) {
                    app.lang.Triple info = job.getVideoInfo();
                    if (info != null) {
                        app.lang.Pair resolution = new app.lang.Pair<>(info.e, info.j);
                        Double fps = (Double) info.k;
                        VideoPlayer current = view.descriptionJob;
                        Integer duration = current != null ? current.getDuration() : null;
                        // Only resolution, frame rate and duration are supplied to StreamDetails,
                        // and the other slots are null; the final integer is passed as given.
                        StreamDetails details = new StreamDetails(
                            resolution, null, fps, null, duration, null, null, 1002
                        );
                        Context ctx = view.getContext();
                        previewLabel.setText(details.describe(ctx));
                    }
                }
            }
        } catch (Exception exception) {
            // Reports the exception and returns normally, so the caller of run() never sees it.
            NetworkUtils.reportException(exception, null);
        }
    }
}
