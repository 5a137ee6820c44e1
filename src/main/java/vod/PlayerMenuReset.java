package vod;

import studio.daldefen.ottnavigator.PlayerMenuHost;

/**
 * The VOD player menu's playback rows (app.actions.PlaybackMenuTask) under the name the track menu uses: 0 speed sheet, 1 the episode list.
 */
public final class PlayerMenuReset implements ua.a_2<Object> {
    public final ua.a_2 delegate;

    public PlayerMenuReset(PlayerMenuHost host, int kind) {
        this.delegate = new app.actions.PlaybackMenuTask((studio.daldefen.ottnavigator.PlayerMenu) host, kind);
    }

    @Override
    public final Object b() {
        return this.delegate.b();
    }
}
