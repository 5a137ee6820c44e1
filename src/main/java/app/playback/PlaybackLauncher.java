package app.playback;

import android.app.Activity;

import app.folder.VodNode;

/**
 * Hands a VOD item over to an external player: the request's item gives the title and its details
 * the address, and IntentLauncher picks and starts the player.
 */
public final class PlaybackLauncher {

    /** Starts the request; false when it has no address or the address only went to the clipboard. */
    public static boolean launch(LaunchRequest request, int source) {
        IntentLauncher.LaunchRequest intentRequest = new IntentLauncher.LaunchRequest(request.activity, request.newTask);
        intentRequest.setUri(request.url);
        VodNode item = request.item;
        intentRequest.extra = item != null ? item.info.getDisplayTitle() : null;
        return IntentLauncher.launch(intentRequest, source);
    }

    public static final class LaunchRequest {
        public final Activity activity;
        public final boolean newTask;
        public VodNode item;
        public String url;

        public LaunchRequest(Activity activity, boolean newTask) {
            this.activity = activity;
            this.newTask = newTask;
        }

        /** The stream's address to hand over. */
        public final void setDetails(String url) {
            this.url = url;
        }
    }
}
