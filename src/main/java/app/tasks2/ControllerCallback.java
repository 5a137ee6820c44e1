package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Told by the channel browser once the item that it was opened at is in the shown list: kind 0
 * shows that item in the browser's description.
 */
public final class ControllerCallback implements Function1 {
    public final ModalController controller;
    public final int kind;

    public ControllerCallback(ModalController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        ShowDescriptionView view = controller.descriptionView;
        if (view != null && item != null) {
            ShowDescriptionView.requestUpdate(view, item, null, 14);
        }
        return Unit.INSTANCE;
    }
}
