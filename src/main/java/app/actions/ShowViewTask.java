/*
 * A Runnable that makes the player's blackEffectView visible when it exists, and reports any
 * exception instead of throwing it.
 */
package app.actions;

import android.view.View;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class ShowViewTask implements Runnable {
    public final PlayerActivity player;

    public ShowViewTask(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void run() {
        try {
            View view = this.player.blackEffectView;
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
