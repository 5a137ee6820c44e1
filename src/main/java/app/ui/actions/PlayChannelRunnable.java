/*
 * Starts a channel through PlayerLauncher in mode 0 when run. ChannelLaunchRunnable posts it to
 * the main handler 200 ms after a pinned channel is opened.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.model2.Channel;
import app.model2.Channel2;
import app.display.PlaybackState.PlayerLauncher;
import app.ui.Bread;

public final class PlayChannelRunnable implements Runnable {
    public final d1.q_2 activity;
    public final Channel2 channel;
    public final Channel category;

    public PlayChannelRunnable(d1.q_2 context2, Channel2 channel2, Channel channel) {
        this.activity = context2;
        this.channel = channel2;
        this.category = channel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            d1.q_2 activity = this.activity;
            Channel2 channel2 = this.channel;
            Channel channel = this.category;
            String str;
            // The breadcrumb category is the given category's id, falling back to the channel's
            // own category, or null when both are absent.
            if (channel != null) {
                str = channel.id;
            } else {
                Channel channel3 = channel2.category;
                str = channel3 != null ? channel3.id : null;
            }
            PlayerLauncher.launch(activity, 0, channel2, null, new Bread(str, channel2.id), 0L, null, false, false, 1000);
        } catch (Exception e2) {
            NetworkUtils.reportException(e2, null);
        }
    }
}
