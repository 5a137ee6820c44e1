/*
 * Runnable that refreshes the HUD visibility of the player's activity, reporting any exception
 * instead of throwing it.
 */
package app.player;

import app.core2.NetworkUtils;

public final class PlayerStarter implements Runnable {
    public final VlcPlayer player;

    public PlayerStarter(VlcPlayer player) { this.player = player; }

    @Override public final void run() {
        try {player.playback.activity.updateHudVisibility();} catch (Exception e) {NetworkUtils.reportException(e, null);}
    }
}
