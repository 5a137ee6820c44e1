/*
 * Runs one of two VodFragment actions for a single VodNode, chosen by the mode passed to the
 * constructor. Mode 0 opens the item through VodFragment.openGroupOrDefault, and any other mode
 * binds the item into the fragment's description view.
 */
package app.ui.actions;

import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ShowDescriptionTask implements Function0 {
    public final int mode;
    public final VodFragment fragment;
    public final VodNode item;

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                VodFragment.openGroupOrDefault(this.fragment, this.item, null, 6);
                return Unit.INSTANCE;
            default:
                VodFragment vodFragment = this.fragment;
                ShowDescriptionView view = vodFragment.descriptionView;
                // The view is passed exactly as read from the fragment, so a null view reaches
                // bind unchanged.
                ShowDescriptionView.bind(view != null ? view : null, this.item, null, 14);
                return Unit.INSTANCE;
        }
    }

    public ShowDescriptionTask(VodFragment vodFragment, VodNode vodNode, int i) {
        this.mode = i;
        this.fragment = vodFragment;
        this.item = vodNode;
    }
}
