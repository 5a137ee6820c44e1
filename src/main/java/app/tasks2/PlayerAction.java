/*
 * Deferred no-argument action that applies one player UI step to an ActivityHost, chosen by kind.
 * Kind 0 hides the controls, 1 resets zoom, 2 resets the host, 3 toggles fullscreen and 4 hides
 * the panels. Any other kind refreshes the brightness overlay on the player's top layer.
 */
package app.tasks2;

import android.widget.FrameLayout;

import app.ui.PlayerBrightnessOverlay;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerAction implements DeferredAction
{

    public final int kind;

    public final ActivityHost owner;

    public PlayerAction(ActivityHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object b()
    {
        switch (this.kind) {

            case 3: {

                this.owner.toggleFullscreen();
                return kotlin.Unit.INSTANCE;
            }

            case 4: {

                this.owner.setPanelsVisible(false);
                return kotlin.Unit.INSTANCE;
            }

            case 0: {

                this.owner.hideControls();
                return kotlin.Unit.INSTANCE;
            }

            case 1: {

                this.owner.resetZoom();
                return kotlin.Unit.INSTANCE;
            }

            case 2: {

                this.owner.reset(null);
                return kotlin.Unit.INSTANCE;
            }

            default: {

                ActivityHost host = this.owner;
                // Reads the player through host.activity, so that chain must be non-null when this
                // kind runs.
                PlayerActivity playerActivity = host.activity.player;
                FrameLayout frameLayout = playerActivity.topLayer;
                // Once the overlay is updated, kind 4 hides the panels.
                PlayerBrightnessOverlay.updateOverlayVisibility(playerActivity, frameLayout, new PlayerAction(host, 4));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
