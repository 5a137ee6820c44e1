/*
 * No-argument callbacks bound to a PlayerMenuHost: mode 0 shows stream information, mode 1 returns
 * the controller's current item, and other modes pass the negation of player.g() to player.x().
 */
package app.actions;

import app.dialogs.StreamInfoDialog;
import app.stream.Stream;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenuHost;

public final class TrackSettingsAction implements ua.a_2 {
    public final int mode;
    public final PlayerMenuHost owner;

    public TrackSettingsAction(PlayerMenuHost host, int i) {
        this.mode = i;
        this.owner = host;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                PlayerMenuHost host = this.owner;
                VodPlayController.PlaybackInfo info = host.controller.info;
                Stream source = info.source;
                // A null source still opens the dialog, with a null provider as well.
                new StreamInfoDialog(source, source != null ? source.provider : null, false).show(host.activity);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                // PlayerOptionsAction passes this mode to SubtitleMenu.addEntries when it builds
                // the playback-parameters menu.
                return this.owner.controller.info.item;
            default: {
                d5.e1_2 player = this.owner.controller.player;
                if (player != null) {
                    // When there is no player, this branch does nothing and still returns Unit.
                    player.x(!player.g());
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
