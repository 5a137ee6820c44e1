package app.tasks2;

import app.functions.Callback;
import kotlin.Unit;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Item-selection callbacks of the lists, by kind. Kind 1: the search results; the selected item is
 * shown in the search dialog's description panel.
 */
public final class FocusListener implements Callback<Object, Unit> {
    public final int kind;
    public final Object owner;

    public FocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object item) {
        if (kind == 1) {
            ShowDescriptionView descriptionView = ((SearchDialog) owner).views.descriptionView;
            if (descriptionView != null) {
                ShowDescriptionView.requestUpdate(descriptionView, item, null, 14);
            }
        }
        return Unit.INSTANCE;
    }
}
