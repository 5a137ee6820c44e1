/*
 * Bundles several unrelated jobs into one Runnable, picked by the kind given to the constructor.
 * The target is cast to the type that kind expects, so a mismatched target fails with
 * ClassCastException when run.
 */
package app.tasks;

import android.os.HandlerThread;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.media.PlayerLoop;
import app.work.WorkItem;

import studio.daldefen.ottnavigator.ui.views.ScrollingTextView;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(int fmt, Object ns) {
        this.kind = fmt;
        this.target = ns;
    }


    @Override
    public void run() {
        switch (kind) {
            case 0 : {
                ScrollingTextView view = (ScrollingTextView) target;
                // The pending-restart flag is cleared before restarting, marking this scheduled
                // restart as done.
                view.restartScheduled = false;
                view.restartScroll();
                break;
            }
            case 1 : ((PlayerLoop) target).play(); break;
            case 2 : ((DashMediaSource) target).y(false);
                break;
            case 3 : ((WorkItem) target).perform(); break;
            case 4 : ((HandlerThread) target).quit(); break;
            // Any kind other than 0 to 4 lands here, so target must then be a
            // CarouselLayoutManager.
            default : ((CarouselLayoutManager) target).k1(); break;
        }
    }
}
