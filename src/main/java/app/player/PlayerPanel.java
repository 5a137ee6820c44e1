package app.player;

import app.model2.Channel2;
import app.ui.Bread;

/**
 * The player panel's playing state: the channel that plays and the breadcrumb it was opened from.
 */
public final class PlayerPanel {
    public Channel2 playlist;
    public Bread position;

    public PlayerPanel(Channel2 playlist, Bread position) {
        this.playlist = playlist;
        this.position = position;
    }
}
