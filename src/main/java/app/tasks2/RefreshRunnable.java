/*
 * Moves focus to the bottom sheet's grid. With no grid presenter, the call throws a
 * NullPointerException, which is reported and not rethrown.
 */
package app.tasks2;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;

public final class RefreshRunnable implements Runnable {
    public final BottomSheet sheet;

    public RefreshRunnable(BottomSheet bottomSheet) {
        this.sheet = bottomSheet;
    }

    @Override
    public final void run() {
        try {
            GridPresenter<BottomSheet.Item> gridPresenter = this.sheet.gridPresenter;
            (gridPresenter == null ? null : gridPresenter).focusGrid();
        }
        catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
