/*
 * Hides the quick-switch view only if the view held by the weak reference still exists and is
 * attached to a window. Any exception thrown on the way is logged and not passed on.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;

public final class ChannelInfoQuickSwitchView$HideRunnable implements Runnable {
    public final WeakReference reference;
    public final ChannelInfoQuickSwitchView view;

    public ChannelInfoQuickSwitchView$HideRunnable(WeakReference reference, ChannelInfoQuickSwitchView view) {
        this.reference = reference;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            View view = (View) this.reference.get();
            if (view != null && view.isAttachedToWindow()) {
                // 8 is View.GONE, so the hidden view also stops taking layout space.
                this.view.setVisibility(8);
            }
        } catch (Exception e) {
            NetworkUtils.logError(e, null);
        }
    }
}
