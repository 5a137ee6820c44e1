/*
 * Starts playback of a channel picked by the quick-switch view. run takes the player activity from
 * the view's playback state and builds a Bread from a parent id and the item's id. It then calls
 * PlayerActivity.startPlayback, and any exception is reported rather than thrown.
 */
package app.tasks;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.model2.Channel;
import app.model2.Channel2;
import app.ui.Bread;

public final class PlayerLaunchRunnable implements Runnable {

    public final ChannelInfoQuickSwitchView view;
    public final Channel2 item;

    public PlayerLaunchRunnable(ChannelInfoQuickSwitchView stream, Channel2 obj) {
        this.view = stream;
        this.item = obj;
    }

    @Override
    public void run() {
        try {
            PlaybackState state = view.playerState;
            PlayerActivity activity = state.activity;
            // The parent id comes from the view's active playlist, else from the item's category;
            // when both are null the key ends up null.
            Channel channel = view.getActivePlaylist();
            if (channel == null) {
                channel = item.category;
            }
            String key;
            if (channel != null) {
                key = channel.id;
            } else {
                Channel parent = item.category;
                key = parent != null ? parent.id : null;
            }
            Bread crumbs = new Bread(key, item.id);
            PlayerActivity.startPlayback(activity, 0, null, item, crumbs, 0, 0L, false, 112);
        } catch (Exception trailName) {
            // Failures are reported through NetworkUtils so the posting Handler's thread is not
            // interrupted by them.
            NetworkUtils.reportException(trailName, null);
        }
    }
}
