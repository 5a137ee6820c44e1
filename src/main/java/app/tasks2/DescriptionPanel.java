package app.tasks2;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * A panel that shows one programme's full description in its description view.
 */
public final class DescriptionPanel {
    public final ShowDescriptionView descriptionView;

    public DescriptionPanel(ShowDescriptionView descriptionView) {
        this.descriptionView = descriptionView;
    }
}
