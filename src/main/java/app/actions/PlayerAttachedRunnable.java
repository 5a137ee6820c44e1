/*
 * A deferred task that force-shows the player controls while an optional watched view stays
 * attached. Unless the keepControlsVisible setting is on, it then stamps the activity's
 * hudShowTime one idle timeout ahead. Failures go to the shared exception reporter.
 */
package app.actions;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class PlayerAttachedRunnable implements Runnable {
    public final WeakReference viewRef;
    public final PlayerActivity activity;

    public PlayerAttachedRunnable(WeakReference weakReference, PlayerActivity playerActivity) {
        this.viewRef = weakReference;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        try {
            WeakReference weakReference = this.viewRef;
            // With no reference there is nothing to check, and the update proceeds.
            if (weakReference != null) {
                View view = (View) weakReference.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            PlayerActivity.updateControls(playerActivity, true);
            // The timestamp is written only when keepControlsVisible.getBoolean(true) is false;
            // with an idleTimeout of 5000, hudShowTime becomes the current time plus 5000 ms.
            if (!Settings2.keepControlsVisible.getBoolean(true)) {
                playerActivity.hudShowTime = System.currentTimeMillis() + NetworkUtils.idleTimeout;
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
