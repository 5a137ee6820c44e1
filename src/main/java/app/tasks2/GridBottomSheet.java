/*
 * Configures a BaseDialog bottom sheet that cannot be cancelled and chooses a large or normal grid
 * layout from the large flag. The root view id depends on a UiHelper flag. On show, the superclass
 * runs first, then the onShow task, and only then is the dialog made visible.
 */
package app.tasks2;

import android.app.Activity;

import app.core.UiHelper;
import app.tasks.OverlayActionTask;
import appnovatica.tv.R;

public final class GridBottomSheet extends BaseDialog {
    public final boolean large;
    public final OverlayActionTask onShow;

    public GridBottomSheet(boolean z, OverlayActionTask overlayActionTask) {
        super(8);
        this.large = z;
        this.onShow = overlayActionTask;
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        if (this.large) {
            return R.layout.bottom_sheet_grid_l;
        }
        return R.layout.bottom_sheet_grid;
    }

    @Override
    public final int getRootViewId() {
        boolean apiBroken = UiHelper.displayApiBroken;
        // When UiHelper.isMainFlagSet(null) holds, the click_catcher view serves as the root;
        // otherwise the content_wrapper does.
        if (UiHelper.isMainFlagSet(null)) {
            return R.id.click_catcher;
        }
        return R.id.content_wrapper;
    }

    @Override
    public final void show(Activity activity) {
        super.show(activity);
        // onShow runs after super.show and before activityDialog.show, so its work is done before
        // the sheet appears on screen.
        this.onShow.compute();
        ActivityDialog activityDialog = this.dialog;
        activityDialog.show();
    }

    /** Shows the sheet, as show does. */
    public final void show2(Activity activity) {
        show(activity);
    }

    @Override
    public final int getVerticalLayoutId() {
        return R.layout.bottom_sheet_vertical;
    }
}
