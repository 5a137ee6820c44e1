/*
 * Loads a channel's preview image into a HUD view's two preview images, but only if no newer
 * request was issued after this task was created. It passes HudUriCallback and HudUriUpdater to
 * ImageLoader.load as its two callbacks, and any exception is logged rather than thrown.
 */
package app.tasks;

import android.net.Uri;

import app.core.ImageLoader;
import app.core2.NetworkUtils;
import app.model2.Channel2;

import studio.daldefen.ottnavigator.ui.views.HudInfoView;

public final class HudSourceLoader implements Runnable {
    public final HudInfoView view;
    public final int token;
    public final String url;
    public final Channel2 channel;

    public HudSourceLoader(HudInfoView hudInfoView, int i, String str, Channel2 channel2) {
        this.view = hudInfoView;
        this.token = i;
        this.url = str;
        this.channel = channel2;
    }

    @Override
    public final void run() {
        HudInfoView hudInfoView = this.view;
        try {
            // Skip if a newer load request has been issued meanwhile
            if (hudInfoView.requestCounter.get() != this.token) {
                return;
            }
            // 0 is View.VISIBLE, so both previews are shown before the load starts.
            hudInfoView.previewImage1.setVisibility(0);
            hudInfoView.previewImage2.setVisibility(0);
            HudUriCallback updateController = new HudUriCallback(this.channel, hudInfoView);
            HudUriUpdater updateController3 = new HudUriUpdater(hudInfoView);
            ImageLoader.load(hudInfoView.previewImage1, hudInfoView.previewImage2, Uri.parse(this.url), null, updateController, updateController3, 8);
        } catch (Exception e) {
            NetworkUtils.logError(e, null);
        }
    }
}
