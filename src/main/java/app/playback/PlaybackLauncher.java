package app.playback;

import android.app.Activity;

import app.channels.TaskScheduler;
import app.channels.VodPlayRunnable;
import app.folder.VodNode;

/**
 * Plays a VOD item again: the request's item and address go to the film player as a film's row
 * starts it (VodPlayRunnable), so the player that is finishing is followed by a fresh one.
 */
public final class PlaybackLauncher {

    /** Starts the request's item at its address; source is the caller's launch kind. */
    public static void launch(LaunchRequest request, int source) {
        new VodPlayRunnable(false, TaskScheduler.sorter, request.item, request.activity, request.url, false).run();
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

        /** The stream's address to play. */
        public final void setDetails(String url) {
            this.url = url;
        }
    }
}
