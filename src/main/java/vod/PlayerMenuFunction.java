package vod;

import studio.daldefen.ottnavigator.PlayerMenuHost;

/**
 * The VOD player menu's option rows (app.actions.PlayerOptionsAction) under the name the track menu uses: 0 playback parameters, 1 pause label, 2 provider check, 3 resize label.
 */
public final class PlayerMenuFunction implements ua.a_2<Object> {
    public final ua.a_2 delegate;

    public PlayerMenuFunction(PlayerMenuHost host, int kind) {
        this.delegate = new app.actions.PlayerOptionsAction(host, kind);
    }

    @Override
    public final Object b() {
        return this.delegate.b();
    }
}
