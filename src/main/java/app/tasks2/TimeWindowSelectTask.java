/*
 * Runnable that loads a show list into the grid under key 3 of owner.rowHolders and selects the
 * first Show whose start and end bracket the current time, taken as System.currentTimeMillis()
 * plus NetworkUtils.lastErrorTime. Unlike ProgramSelectTask, it holds no view reference or request
 * id, so it applies the list whenever it runs.
 */
package app.tasks2;

import java.util.Map;
import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import app.model2.Show;
import app.lang.Lazy;

import java.util.Iterator;
import java.util.List;

public final class TimeWindowSelectTask implements Runnable {
    public final FilterToggle owner;
    public final List items;

    public TimeWindowSelectTask(FilterToggle filterToggle, List list) {
        this.owner = filterToggle;
        this.items = list;
    }

    @Override
    public final void run() {
        Object obj;
        List list = this.items;
        try {
            GridPresenter grid = (GridPresenter) ((Map) this.owner.rowHolders).get(3);
            // When no grid is registered under key 3, the list is neither shown nor kept anywhere.
            if (grid != null) {
                grid.replaceItems(list);
                // Select the show that is airing right now
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    // Non-Show items stay in the grid but are skipped here, so only a Show can be
                    // selected.
                    if (next instanceof Show) {
                        long startMillis = ((Show) next).getStartMillis();
                        long endMillis = ((Show) next).getEndMillis();
                        Lazy lazy = NetworkUtils.sharedLogger;
                        long currentTimeMillis = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                        // Bounds are inclusive: a show from 0 to 60000 is still selected at a now
                        // of 60000, and if no show brackets now, selectItem receives null.
                        if (startMillis <= currentTimeMillis && currentTimeMillis <= endMillis) {
                            obj = next;
                            break;
                        }
                    }
                }
                grid.selectItem(obj, null);
            }
        } catch (Exception e) {
            // Failures are reported and swallowed, so a bad item never propagates out of run().
            NetworkUtils.reportException(e, null);
        }
    }
}
