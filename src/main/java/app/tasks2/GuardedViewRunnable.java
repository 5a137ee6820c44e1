/*
 * Delivers a loaded channel to an item callback later, but only if the target view still exists
 * and is attached and the bound item still belongs to that channel; any exception is reported
 * through NetworkUtils instead of thrown.
 */
package app.tasks2;

import android.view.View;

import java.lang.ref.WeakReference;

public final class GuardedViewRunnable implements Runnable {
    public final WeakReference viewRef;
    public final ModalController.BoundItem item;
    public final app.model2.Channel2 data;
    public final ModalController.ItemCallback listener;

    public GuardedViewRunnable(WeakReference view, ModalController.BoundItem item, app.model2.Channel2 data, ModalController.ItemCallback listener) {
        this.viewRef = view;
        this.item = item;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void run() {
        app.model2.Channel2 data = this.data;
        ModalController.BoundItem item = this.item;
        try {
            WeakReference viewRef = this.viewRef;
            // skip when the view is gone or detached
            if (viewRef != null) {
                View view = (View) viewRef.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // only deliver if the item is still bound to this channel
            if (app.util.ObjectUtils.areEqual(item.key, data.name + data.id)) {
                this.listener.onItemReady(item, data);
            }
        } catch (Exception ex) {
            app.core2.NetworkUtils.reportException(ex, null);
        }
    }
}
