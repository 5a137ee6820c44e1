package studio.daldefen.ottnavigator;

import d5.e1_2;

import kotlin.Unit;

import app.media.MediaSourceBuilder;

/**
 * Rebuilds the media source for the current url with the given kind, prepares, and starts
 * playback.
 */
public final class PlaybackStarter implements ua.a_2 {
    public final VodPlayController controller;
    public final String kind;

    public PlaybackStarter(VodPlayController abstractPlaybackController, String str) {
        this.controller = abstractPlaybackController;
        this.kind = str;
    }

    @Override
    public final Object b() {
        VodPlayController controller = this.controller;
        e1_2 player = controller.player;
        if (player != null) {
            VodPlayController.PlaybackInfo info = controller.info;
            player.T(MediaSourceBuilder.createMediaSource(controller.activity, info.url, this.kind, null, info.userAgent, info.referer, info.vodItem, null, 136));
        }
        // The player field is reread before each call and each call is skipped while it is null.
        e1_2 preparing = controller.player;
        if (preparing != null) {
            preparing.e();
        }
        e1_2 starting = controller.player;
        if (starting != null) {
            starting.x(true);
        }
        return Unit.INSTANCE;
    }
}
