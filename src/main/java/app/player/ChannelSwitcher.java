package app.player;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Switches the running player to another programme of the channel that its panel state holds.
 */
public final class ChannelSwitcher {
    public final PlayerActivity activity;
    public final PlayerPanel state;

    public ChannelSwitcher(PlayerActivity activity, PlayerPanel state) {
        this.activity = activity;
        this.state = state;
    }
}
