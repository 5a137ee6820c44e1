package tasks;

import app.tasks.QuickSwitchListener;

import g3.ImageRequest;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

/**
 * Listener of the quick-switch programme image: the poster shows only once its image has loaded.
 */
public final class ImageLoadListener implements ImageRequest.Listener {
    public final QuickSwitchListener poster;

    public ImageLoadListener(ChannelInfoQuickSwitchView view) {
        this.poster = new QuickSwitchListener(view);
    }

    @Override
    public void onSuccess() {
        poster.onSuccess();
    }

    @Override
    public void onError() {
        poster.onError();
    }
}
