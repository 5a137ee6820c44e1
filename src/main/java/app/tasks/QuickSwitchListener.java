package app.tasks;

import android.view.View;

import g3.ImageRequest;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

/**
 * Shows the poster only when its image loads, so a failed image leaves no empty frame.
 */
public final class QuickSwitchListener implements ImageRequest.Listener {

    public final ChannelInfoQuickSwitchView view;

    public QuickSwitchListener(ChannelInfoQuickSwitchView view) {
        this.view = view;
    }

    @Override
    public void onError() {
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) view.viewsHolder.getValue()).poster.setVisibility(8);
    }

    @Override
    public void onSuccess() {
        ((ChannelInfoQuickSwitchView.QuickSwitchViews) view.viewsHolder.getValue()).poster.setVisibility(View.VISIBLE);
    }
}
