/*
 * Handles an incoming value for a ModalController. Kind 0 passes the value to the controller's
 * description view for an update. Any other kind wraps a View in a new ModalController.ViewHolder
 * and returns it.
 */
package app.tasks2;

import android.view.View;
import app.functions.Callback;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/** Actions which depend on an owning controller and an incoming value. */
public final class DescriptionAction implements Callback {
    public final int kind;
    public final ModalController host;

    public DescriptionAction(ModalController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke(Object value) {
        final ModalController owner = host;
        switch (kind) {
            case 0: {
                ShowDescriptionView view = owner.descriptionView;
                // No update is requested while the controller has no description view; Unit is
                // returned either way.
                if (view != null) {
                    ShowDescriptionView.requestUpdate(view, value, null, 10);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                View view = (View) value;
                return new ModalController.ViewHolder(view);
            }
        }
    }
}
