// Stand-in for Coil's per-view request manager: dispose() drops the view's pending request, so a
// load that finishes later does not land in a view that has been reused.
package app.image.view;

import android.widget.ImageView;

public final class ViewRequests {
    public final ImageView view;

    private ViewRequests(ImageView view) {
        this.view = view;
    }

    public static ViewRequests of(ImageView view) {
        return new ViewRequests(view);
    }

    public void dispose() {
        w2.ImageEngine.forgetPending(this.view);
    }
}
