/*
 * A Runnable that shows the results of a series search in the VOD player. It cancels the progress
 * dialog, then shows either a nothing-found message or a bottom sheet of the found VodNodes. The
 * nodes are taken from the result of q_2.k0 over the items with an ItemComparator. One node gets
 * the true flag and a UnitCallback; every other node gets a ReloadCallback for itself. Any
 * exception is reported instead of thrown.
 */
package app.actions;

import appnovatica.tv.R;

import app.core.ItemComparator;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;

import b4.b_2;

import ia.q_2;

import java.util.ArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.ReloadCallback;
import studio.daldefen.ottnavigator.UnitCallback;
import studio.daldefen.ottnavigator.VodPlayActivity;

public final class SearchResultsMenuTask implements Runnable {
    public final DelayedProgressDialog builder;
    public final VodNode current;
    public final ArrayList items;
    public final PlayerMenu player;

    public SearchResultsMenuTask(DelayedProgressDialog delayedProgressDialog, ArrayList arrayList, PlayerMenu playerMenu, VodNode vodNode) {
        this.builder = delayedProgressDialog;
        this.items = arrayList;
        this.player = playerMenu;
        this.current = vodNode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList = this.items;
        try {
            // The dialog is cancelled first, so it is gone whichever branch follows, including the
            // message path.
            this.builder.cancel();
            int size = arrayList.size();
            PlayerMenu playerMenu = this.player;
            // Zero and one result both take the nothing-found path; the sheet appears only for two
            // or more items.
            if (size <= 1) {
                boolean apiBroken = UiHelper.displayApiBroken;
                VodPlayActivity vodPlayActivity = playerMenu.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                UiHelper.showMessage(vodPlayActivity, BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
                return;
            }
            BaseApplication application = BaseApplication.instance;
            String string = BaseApplication.AppAccess.get().getString(R.string.switch_to_another_series_episode);
            BottomSheet bottomSheet = new BottomSheet(6, string, null);
            for (Object element : q_2.k0(arrayList, new ItemComparator(2))) {
                VodNode vodNode = (VodNode) element;
                // When b_2.e is true for a node and current, the node is added with the true flag,
                // 63486 and UnitCallback; otherwise it gets false, 65534 and a ReloadCallback
                // bound to the menu and that node.
                if (b_2.e(vodNode, this.current)) {
                    BottomSheet.addItem(bottomSheet, vodNode.info.title(), null, null, false, false, null, null, null, null, null, null, true, null, null, false, UnitCallback.instance, 63486);
                } else {
                    BottomSheet.addItem(bottomSheet, vodNode.info.title(), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ReloadCallback(playerMenu, vodNode), 65534);
                }
            }
            // The sheet is shown on the menu's activity only after every item has been added.
            bottomSheet.show(playerMenu.activity);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
