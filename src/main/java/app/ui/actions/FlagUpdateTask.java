/*
 * Runnable that shows or hides a PlainVodFragment's search buttons according to flag. Any
 * exception goes to NetworkUtils.reportException instead of propagating.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class FlagUpdateTask implements Runnable {
    public final PlainVodFragment parent;
    public final boolean flag;

    public FlagUpdateTask(PlainVodFragment parent, boolean firstFlag, boolean secondFlag, boolean flag) {
        this.parent = parent;
        this.flag = flag;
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
