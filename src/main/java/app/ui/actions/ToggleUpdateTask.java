/*
 * Runnable that shows or hides a PlainVodFragment's search buttons according to flag. Any
 * exception goes to NetworkUtils.reportException instead of propagating.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class ToggleUpdateTask implements Runnable {
    public final PlainVodFragment parent;
    public final boolean flag;

    public ToggleUpdateTask(PlainVodFragment parent, boolean flag, boolean actionVisible2, boolean actionVisible3) {
        this.parent = parent;
        // flag takes the last constructor argument, actionVisible3.
        this.flag = actionVisible3;
    }

    @Override
    public final void run() {
        try {
            PlainVodFragment.setSearchButtonsVisible(this.parent, this.flag);
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
