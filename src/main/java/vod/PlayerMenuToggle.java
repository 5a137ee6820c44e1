package vod;

import studio.daldefen.ottnavigator.PlayerMenuHost;

/**
 * The VOD player menu's stream rows (app.actions.TrackSettingsAction) under the name the track menu uses: 0 stream info, 2 pause toggle.
 */
public final class PlayerMenuToggle implements ua.a_2<Object> {
    public final ua.a_2 delegate;

    public PlayerMenuToggle(PlayerMenuHost host, int kind) {
        this.delegate = new app.actions.TrackSettingsAction(host, kind);
    }

    @Override
    public final Object b() {
        return this.delegate.b();
    }
}
