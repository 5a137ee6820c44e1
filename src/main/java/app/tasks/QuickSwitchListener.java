package app.tasks;

import android.view.View;

import g3.ImageRequest;

import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

/**
 * Shows the poster only when its image loads, so a failed image leaves no empty frame.
 */
public final class QuickSwitchListener implements ImageRequest.Listener, Runnable {

    public final ChannelInfoQuickSwitchView view;

    /** Kind of the task when run: 0 switches to the neighbouring channel. */
    public final int kind;
    public final boolean forward;

    public QuickSwitchListener(ChannelInfoQuickSwitchView view) {
        this.view = view;
        this.kind = -1;
        this.forward = false;
    }

    /**
     * A task for the main thread. Kind 0 is the player's last resort after repeated errors: it
     * switches to the next (or previous) channel of the playlist.
     */
    public QuickSwitchListener(int kind, ChannelInfoQuickSwitchView view, boolean forward) {
        this.view = view;
        this.kind = kind;
        this.forward = forward;
    }

    @Override
    public void run() {
        if (kind == 0 && !view.playerState.activity.isFinishing()) {
            view.playerState.activity.switchChannel(forward);
        }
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
