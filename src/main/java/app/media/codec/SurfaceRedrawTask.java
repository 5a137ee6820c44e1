/*
 * A Runnable that, when run, calls redraw on the owning factory's renderer, so the redraw can be
 * handed to a thread or queue.
 */
package app.media.codec;

import android.view.Surface;

public final class SurfaceRedrawTask implements Runnable {
    public final RecognizerFactory owner;
    public final Surface surface;

    public SurfaceRedrawTask(RecognizerFactory owner, Surface surface) {
        this.owner = owner;
        this.surface = surface;
    }

    @Override
    public final void run() {
        owner.renderer.redraw();
    }
}
