/*
 * A Runnable that makes the surface view of a LiveFragment fully opaque, doing nothing when no
 * surface view is present. Any exception is handed to NetworkUtils.reportException rather than
 * escaping run.
 */
package app.actions;

import android.view.SurfaceView;

import app.core2.NetworkUtils;

public final class SurfaceAlphaTask implements Runnable {
    public final LiveFragment host;

    public SurfaceAlphaTask(LiveFragment liveFragment) {
        this.host = liveFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SurfaceView surfaceView = this.host.surfaceView;
            if (surfaceView != null) {
                surfaceView.setAlpha(1.0f);
            }
        } catch (Exception e10) {
            NetworkUtils.reportException(e10, null);
        }
    }
}
