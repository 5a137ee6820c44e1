/*
 * No-argument player-menu callbacks bound to a PlayerMenuHost, where the mode chooses between
 * answering a menu question and performing an action. Modes 0 and 3 return a Boolean, mode 1 opens
 * search, mode 2 shows the brightness bar, and any other mode steps the controller's scale mode
 * and returns Unit.
 */
package app.actions;

import app.tasks2.SearchDialog;
import app.stream.Stream;
import app.ui.BrightnessControl;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenuHost;
import studio.daldefen.ottnavigator.VodPlayActivity;

public final class PlayerMenuAction implements ua.a_2 {
    public final int mode;
    public final PlayerMenuHost owner;

    public PlayerMenuAction(PlayerMenuHost host, int i) {
        this.mode = i;
        this.owner = host;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                VodPlayController.PlaybackInfo info = this.owner.controller.info;
                Stream source = info.source;
                // This is true whenever the current source has a provider, even a disabled one; a
                // null source gives false.
                return (source != null ? source.provider : null) != null;
            }
            case 1:
                new SearchDialog(this.owner.activity, null, null, null, 118);
                return kotlin.Unit.INSTANCE;
            case 2: {
                PlayerMenuHost host = this.owner;
                VodPlayActivity activity = host.activity;
                VodPlayController.PlayerViews views = host.controller.views;
                BrightnessControl.show(activity, views.brightnessBar, null);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                d5.e1_2 player = this.owner.controller.player;
                // The result is false when there is no player, and otherwise the negation of
                // player.g().
                return player != null && !player.g();
            }
            default: {
                VodPlayController controller = this.owner.controller;
                // cycle through the eight scale modes, wrapping back to the first
                int next = controller.scaleMode + 1;
                // From 8 the next value, 9, exceeds 8 and wraps to 1; from 3 it becomes 4, and
                // from 0 it becomes 1. applyScaleMode is called after the store so it reads the
                // new value.
                controller.scaleMode = next <= 8 ? next : 1;
                controller.applyScaleMode();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
