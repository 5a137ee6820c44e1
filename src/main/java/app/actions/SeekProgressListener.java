/*
 * Serves two callback interfaces with one pair of untyped fields whose meaning depends on which
 * method is invoked. c() treats them as a y3.j_2 and an Iterable, while onProgress treats them as
 * PlayerViews and their VodPlayController. Each instance must be built with the pair that matches
 * its use, or the casts throw ClassCastException.
 */
package app.actions;

import android.media.AudioManager;

import app.playstate.ConfigLoader;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

public final class SeekProgressListener implements VerticalSeekBar.ProgressListener, a4.b_2.a_2 {
    public final Object holder;
    public final Object items;

    public SeekProgressListener(Object obj, Object obj2) {
        this.holder = obj;
        this.items = obj2;
    }

    @Override
    public final Object c() {
        ((y3.j_2) this.holder).c.d((Iterable) this.items);
        return null;
    }

    @Override
    public final void onProgress(int i) {
        VodPlayController.PlayerViews views = (VodPlayController.PlayerViews) this.holder;
        VodPlayController controller = (VodPlayController) this.items;
        // With volumeByDevice the slider drives player volume as a percentage; otherwise it drives the
        // system music stream volume.
        if (views.volumeByDevice) {
            // The input is clamped to 0..100, so 130 becomes 100, is saved as the global string
            // "100", and is sent to the player as 1.0F.
            int max = Math.max(0, Math.min(100, i));
            ConfigLoader.putGlobalString("121", Integer.valueOf(max).toString());
            d5.e1_2 player = controller.player;
            if (player != null) {
                player.X(max / 100.0F);
            }
        } else {
            try {
                AudioManager audioManager = (AudioManager) controller.activity.getSystemService("audio");
                // Stream 3 is AudioManager's music stream, and the value is clamped to its
                // maximum: with a maximum of 15, a slider value of 20 sets 15. A SecurityException
                // is ignored so the bar still fades out.
                audioManager.setStreamVolume(3, Math.max(0, Math.min(i, audioManager.getStreamMaxVolume(3))), 0);
            } catch (SecurityException e) {
            }
        }
        // This runs after either branch, so the volume bar fades after every change.
        VodPlayController.PlayerViews.fadeOutBar(views.volumeBar, views.volumeToken);
    }
}
