package app.actions;

import app.core2.NetworkUtils;

import app.model2.Channel;
import app.model2.Channel2;

import player.VideoPlayer;

public final class ChannelTask implements Runnable {
    public final LiveFragment fragment;
    public final Channel category;
    public final Channel2 channel;
    public final String url;

    public ChannelTask(LiveFragment fragment, Channel category, Channel2 channel, String url) {
        this.fragment = fragment;
        this.category = category;
        this.channel = channel;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            LiveFragment frag = this.fragment;
            Channel cat = this.category;
            Channel2 ch = this.channel;
            frag.pendingChannel = new app.lang.Pair<>(cat, ch);
            VideoPlayer vp = frag.player;
            if (vp != null) {
                vp.open(this.url, ch);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

}
