/*
 * Restarts playback of a URL with an explicit MIME type. It releases the controller's engine,
 * builds a new one with initPlayer, installs a MediaSourceFactory callback for the URL and type,
 * then prepares and starts playback. Exceptions are reported through NetworkUtils and not
 * rethrown.
 */
package playback;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.PlayerActivity;

import app.model2.Channel2;

import app.display.PlaybackState;

public final class StreamLoader implements Runnable {
    public final PlaybackController controller;
    public final String url;
    public final String mimeType;

    public StreamLoader(PlaybackController playbackController, String str, String str2) {
        this.controller = playbackController;
        this.url = str;
        this.mimeType = str2;
    }

    @Override
    public final void run() {
        PlaybackController controller = this.controller;
        try {
            // Release must come first because initPlayer replaces the player field without
            // releasing the old engine. If a later step throws, the controller may be left without
            // an engine.
            controller.releasePlayer();
            controller.initPlayer();
            PlaybackState playbackState = controller.playbackState;
            PlayerActivity activity = playbackState.activity;
            Channel2 item = playbackState.channel;
            controller.loadCallback = MediaSourceFactory.createEngineCallback(activity, this.url, this.mimeType, item, controller, 112);
            MediaEngine mediaEngine = controller.player;
            if (mediaEngine != null) {
                mediaEngine.prepare();
            }
            MediaEngine mediaEngine2 = controller.player;
            if (mediaEngine2 != null) {
                mediaEngine2.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
