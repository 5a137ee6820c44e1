// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory (obfuscated m7.a_2): with no
// route ever found, the button stays hidden.
package m7;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class a_2 {
    private a_2() {
    }

    /** setUpMediaRouteButton. */
    public static void a(Context context, MediaRouteButton button) {
        if (button != null) {
            button.setVisibility(android.view.View.GONE);
        }
    }
}
