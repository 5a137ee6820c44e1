/*
 * Sets the zoom of the host's current channel, then notifies the channel cache's change listeners,
 * refreshes the player and reloads the owner, in that order, and returns Unit.
 */
package app.tasks2;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import app.playback.BasePlayer;

import kotlin.Unit;

public final class ThemeResetAction implements Function0 {
    public final SourceLoader owner;
    public final int position;

    public ThemeResetAction(SourceLoader sourceLoader, int i) {
        this.owner = sourceLoader;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        SourceLoader owner = this.owner;
        int i = this.position;
        ChannelInfo current = owner.host.channels.current();
        // 100 means the default zoom and is stored as no value
        current.zoom = i == 100 ? null : Integer.valueOf(i);
        // Listeners are told only after the zoom field is set, so they read the new value; the
        // player refresh and the owner reload then follow. A position of 150 is stored as 150.
        ChannelCache provider = TaskScheduler.provider;
        provider.changes.notifyChanged();
        BasePlayer player = owner.host.activity.player;
        player.refresh();
        owner.reload();
        return Unit.INSTANCE;
    }
}
