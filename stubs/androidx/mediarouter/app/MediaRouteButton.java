// Stand-in for androidx.mediarouter.app.MediaRouteButton: the Cast button. No route is ever
// found here, so it stays hidden and a click does nothing.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MediaRouteButton extends ImageButton {
    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean showDialog() {
        return false;
    }
}
