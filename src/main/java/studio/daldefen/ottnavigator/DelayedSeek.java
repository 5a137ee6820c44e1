/*
 * Runnable posted by PlaybackErrorHandler to hand a stored position to the player. Position 45
 * gives (45 - 1) * 1000 = 44000.
 */
package studio.daldefen.ottnavigator;

import app.core2.NetworkUtils;

public final class DelayedSeek implements Runnable {
    public final VodPlayController controller;
    public final int position;

    public DelayedSeek(VodPlayController VodPlayController, int i) {
        this.controller = VodPlayController;
        this.position = i;
    }

    @Override
    public final void run() {
        try {
            d5.e_2 player = this.controller.player;
            // Nothing happens when the controller has no player.
            if (player != null) {
                player.p((this.position - 1) * 1000L);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
