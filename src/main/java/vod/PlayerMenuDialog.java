package vod;

import studio.daldefen.ottnavigator.PlayerMenuHost;

/**
 * The VOD player menu's track rows (app.actions.TrackMenuAction) under the name the track menu uses: 0 reopen the item, 1 the media tracks menu.
 */
public final class PlayerMenuDialog implements ua.a_2<Object> {
    public final ua.a_2 delegate;

    public PlayerMenuDialog(PlayerMenuHost host, int kind) {
        this.delegate = new app.actions.TrackMenuAction(host, kind);
    }

    @Override
    public final Object b() {
        return this.delegate.b();
    }
}
