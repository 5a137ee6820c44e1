/*
 * Handles a long press on an ActivityHost entry. It first stamps the entry's lastLongClickTime,
 * which ChannelClickListener2 checks to drop the click that follows within two seconds. A target
 * runs its longClickAction with the playback state and the owner. A null target opens the channel
 * menu for the fallback channel instead. The press is reported as consumed even when there is
 * neither a target nor a fallback.
 */
package app.tasks2;

import android.view.View;

import app.core2.NetworkUtils;
import kotlin.Lazy;
import app.ui.actions.ChannelMenu;
import app.model2.Channel2;
import app.display.PlaybackState;

/**
 * Long-click listener for channel buttons
 */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final ActivityHost.Entry entry;
    public final ActivityHost.Target channel;
    public final ActivityHost owner;
    public final Channel2 fallbackChannel;

    public ChannelLongClickListener(ActivityHost.Entry entry, ActivityHost.Target channel, ActivityHost owner, Channel2 channel2) {
        this.entry = entry;
        this.channel = channel;
        this.owner = owner;
        this.fallbackChannel = channel2;
    }

    @Override public final boolean onLongClick(View view) {
        PlaybackState state = owner.state;

        Lazy sharedLogger5 = NetworkUtils.sharedLogger;
        // Store the time of long click: regular click immediately following the longpress must be ignored
        entry.lastLongClickTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        if (channel != null) {
            channel.longClickAction.invoke(state, owner);
        }
        else {
            Channel2 fallbackTarget = fallbackChannel;
            if (fallbackTarget != null) {
                ChannelMenu.show(fallbackTarget, state.activity, null, null, null, 28);
            }
        }
        return /* Long click is considered "consumed" */ true;
    }
}
