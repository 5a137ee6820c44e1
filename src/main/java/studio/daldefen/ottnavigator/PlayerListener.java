/*
 * Bridges player engine callbacks into the controller. State 3 refreshes the duration and
 * schedules showing the controls. State 4 either plays the next item at once or launches a
 * DispatchingRunnable with a progress dialog, and other states are ignored. Errors call k(false)
 * on the player and hand the error, 500 ms later, to a PlaybackErrorHandler.
 */
package studio.daldefen.ottnavigator;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import app.tasks2.DelayedProgressDialog;

import com.ramotion.fluidslider.FluidSlider;

import d5.e1_2;

import app.iptv.DispatchingRunnable;

import app.core.TimeFormats;

import java.lang.ref.WeakReference;

import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.folder.VodNode;

import app.media.PlayerEngine;

public final class PlayerListener extends PlayerEngine.PlayerErrorListener {

    public final VodPlayController playerState;

    public PlayerListener(VodPlayController playerInterface) {
        this.playerState = playerInterface;
    }

    @Override
    public final void onStateChanged(int i, boolean z) {
        VodPlayController controller = this.playerState;
        if (i != 3) {
            if (i != 4) {
                return;
            }
            VodNode vodItem = controller.info.vodItem;
            // A null vodItem skips straight to the dialog path, and DispatchingRunnable then
            // receives null.
            if (vodItem != null) {
                // playback ended shortly after a resume seek: go on without asking
                if (controller.lastSeekMillis + 10000L >= System.currentTimeMillis() + NetworkUtils.timeOffset) {
                    controller.playNext(vodItem, true, false);
                    return;
                }
            }
            DelayedProgressDialog dialog = new DelayedProgressDialog(controller.activity);
            TaskScheduler.launch(TaskScheduler.INSTANCE, new DispatchingRunnable(vodItem, dialog, controller, 5));
            return;
        }
        e1_2 player = controller.player;
        // Without a player the duration is 0, so the slider's end text shows formatGmtTime(0).
        controller.info.durationMs = player != null ? player.getDuration() : 0L;
        FluidSlider seekBar = controller.views.seekBar;
        seekBar.setEndText(TimeFormats.formatGmtTime(controller.info.durationMs));
        // A delay of -1 makes the update get posted with no delay instead of running inside this
        // callback.
        long delay = -1L;
        DelayedStateUpdate update = new DelayedStateUpdate(controller);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(update);
            return;
        }
        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(update, delay);
    }

    @Override
    public final void reportError(Exception e, Throwable t) {
        VodPlayController controller = this.playerState;
        e1_2 player = controller.player;
        if (player != null) {
            player.k(false);
        }
        long delay = 500L;
        FrameLayout holder = controller.views.holder;
        // No holder gives a null reference, which makes the handler skip its attachment check. The
        // weak reference lets the holder view be collected during the 500 ms wait.
        WeakReference<View> reference = holder != null ? new WeakReference<View>(holder) : null;
        PlaybackErrorHandler handler = new PlaybackErrorHandler(reference, e, controller);
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(handler);
            return;
        }
        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(handler, delay);
    }

}
