/*
 * Reacts to a VodNode passed through Callback.invoke in one of two ways, fixed by the mode given
 * at construction. Mode 0 moves selection and focus to the grid that holds the item. That is the
 * directory grid for group kinds when the fragment has a separate directory list, and the item
 * grid otherwise. Any other mode refreshes the description panel when it is visible and then
 * reports the selection to the fragment.
 */
package app.ui.actions;

import android.view.View;

import app.folder.VodNode;
import app.functions.Callback;
import app.grid.GridPresenter;
import kotlin.Unit;
import app.model2.GroupType;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class FocusDescriptionHandler implements Callback<Object, Object> {
    public final int mode;
    public final VodFragment fragment;

    public FocusDescriptionHandler(VodFragment vodFragment, int i) {
        this.mode = i;
        this.fragment = vodFragment;
    }

    @Override // app.functions.Callback
    public final Object invoke(Object obj) {
        VodNode item = (VodNode) obj;
        switch (this.mode) {
            case 0: {
                VodFragment vodFragment = this.fragment;
                // Group kinds go to the directory grid only when this is true. When it is false,
                // every item, groups included, is selected in the item grid.
                boolean separateGroups = (Boolean) vodFragment.hasDirList.getValue();
                if (separateGroups) {
                    GroupType kind = item.kind;
                    if (kind == GroupType.Group || kind == GroupType.DeferredGroup || kind == GroupType.SymlinkGroup) {
                        GridPresenter<VodNode> groupGrid = vodFragment.dirAdapter;
                        if (groupGrid != null) {
                            groupGrid.select(item, null);
                        }
                        View groupGridView = vodFragment.dirGridView;
                        groupGridView.requestFocus();
                        return Unit.INSTANCE;
                    }
                }
                GridPresenter<VodNode> itemGrid = vodFragment.itemAdapter;
                itemGrid.select(item, null);
                View itemGridView = vodFragment.itemList;
                itemGridView.requestFocus();
                return Unit.INSTANCE;
            }
            default: {
                VodFragment vodFragment2 = this.fragment;
                View descriptionView = vodFragment2.descriptionView;
                // The description is rebound only while the view is visible, but onItemSelected
                // below runs either way.
                if (descriptionView.getVisibility() == 0) {
                    ShowDescriptionView.bind(vodFragment2.descriptionView, item, null, 14);
                }
                vodFragment2.onItemSelected(item);
                return Unit.INSTANCE;
            }
        }
    }
}
