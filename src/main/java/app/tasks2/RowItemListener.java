package app.tasks2;

import app.functions.Callback;
import kotlin.Unit;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Selection in one row of the channel browser: the focused item (category, channel or show) is
 * shown in the browser's description panel.
 */
public final class RowItemListener implements Callback<Object, Unit> {
    public final FilterToggle owner;
    public final int rowType;

    public RowItemListener(FilterToggle owner, int rowType) {
        this.owner = owner;
        this.rowType = rowType;
    }

    @Override
    public final Unit invoke(Object item) {
        ShowDescriptionView descriptionView = owner.browseState.descriptionView;
        if (descriptionView != null && item != null) {
            ShowDescriptionView.requestUpdate(descriptionView, item, null, 14);
        }
        return Unit.INSTANCE;
    }
}
