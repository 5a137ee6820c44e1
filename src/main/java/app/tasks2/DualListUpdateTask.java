/*
 * Runnable that refreshes two of the owner's grids in one pass. The grid under key 1 gets
 * firstList and then selects firstChannel, and the grid under key 2 gets secondList and then
 * selects secondChannel. Either grid is skipped when absent. Unlike the tasks that carry a
 * requestId, this one applies its lists without any staleness or view check, and it reports
 * exceptions through NetworkUtils.reportException.
 */
package app.tasks2;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Channel;
import app.model2.Channel2;

import java.util.ArrayList;
import java.util.List;

public final class DualListUpdateTask implements Runnable {
    public final FilterToggle owner;
    public final ArrayList firstList;
    public final Channel firstChannel;
    public final List secondList;
    public final Channel2 secondChannel;

    public DualListUpdateTask(FilterToggle filterToggle, ArrayList arrayList, Channel channel2, List list, Channel2 channel22) {
        this.owner = filterToggle;
        this.firstList = arrayList;
        this.firstChannel = channel2;
        this.secondList = list;
        this.secondChannel = channel22;
    }

    @Override
    public final void run() {
        try {
            GridPresenter grid = (GridPresenter) this.owner.grids.get(1);
            if (grid != null) {
                // Items are replaced before selecting, so the selection is applied to the new list
                // rather than the old one.
                grid.replaceItems(this.firstList);
                grid.selectItem(this.firstChannel, null);
            }
            GridPresenter channel = (GridPresenter) this.owner.grids.get(2);
            if (channel != null) {
                channel.replaceItems(this.secondList);
                channel.selectItem(this.secondChannel, null);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
