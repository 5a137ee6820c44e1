package compat;

import android.view.View;

/** View calls that older platform levels lacked, under the names the player overlay uses. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static final class Api19Impl {
        private Api19Impl() {
        }

        public static boolean isAttachedToWindow(View view) {
            return view.isAttachedToWindow();
        }
    }
}
