/*
 * While its ModalController is not dismissed, calls update(false) on the controller's description
 * view; a null view does nothing, and exceptions are reported instead of thrown.
 */
package app.tasks2;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.core2.NetworkUtils;

public final class DescriptionHider implements Runnable {
    public final ModalController owner;

    public DescriptionHider(ModalController modalController) {
        this.owner = modalController;
    }

    @Override
    public final void run() {
        try {
            // The dismissed flag is read when run executes, not when the runnable is created.
            if (!this.owner.dismissed) {
                ShowDescriptionView descriptionView = this.owner.descriptionView;
                if (descriptionView != null) {
                    descriptionView.update(false);
                    return;
                }
            }
        } catch (final Exception ex) {
            NetworkUtils.reportError(ex, null);
        }
    }
}
