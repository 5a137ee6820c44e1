/*
 * Starts a vertical scroll of dy pixels over duration milliseconds on a ScrollingTextView, at most
 * once per scheduled request.
 */
package app.tasks;

import android.widget.Scroller;

import studio.daldefen.ottnavigator.ui.views.ScrollingTextView;

public final class ScrollRunnable implements Runnable {

    public final ScrollingTextView view;
    public final int dy;
    public final int duration;

    public ScrollRunnable(ScrollingTextView view, int dy, int duration) {
        this.view = view;
        this.dy = dy;
        this.duration = duration;
    }

    @Override
    public void run() {
        ScrollingTextView textView = view;
        // The flag is checked and cleared together, so a second run without a new request does
        // nothing.
        if (textView.scrollScheduled) {
            textView.scrollScheduled = false;
            textView.scrollBy(0, 1);
            Scroller scroller = textView.scroller;
            if (scroller != null) {
                // The scroll starts from offset 0 after a one-pixel scrollBy; without a scroller
                // only that nudge happens.
                scroller.startScroll(0, 0, 0, dy, duration);
            }
        }
    }
}
