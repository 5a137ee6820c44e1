/*
 * Runnable that fills the VOD fragment's grids after items load, then decides whether to show the
 * genre filter button. It stops at once if the weakly held view is gone or detached. It keeps only
 * nodes whose expiry is still ahead of the clock plus NetworkUtils.lastErrorTime. When the
 * fragment has a directory list, nodes of one kind go to the item grid and the rest to the
 * directory grid; otherwise every kept node goes to the item grid. Selection and focus go to the
 * directory grid when it received rows, and to the item list otherwise. Errors are passed to
 * reportException.
 */
package app.ui.actions;

import android.view.View;

import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.refs.CategoryHolder;
import app.tasks2.DelayedProgressDialog;
import app.lang.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class RefreshItemsTask implements Runnable {
    public final WeakReference viewRef;
    public final DelayedProgressDialog progress;
    public final VodFragment fragment;
    /**
     * Filled in place. Its insertion order is the order appended to the item grid and searched by
     * FirstUnresolvedIndex.
     */
    public final LinkedHashSet items;
    public final CategoryHolder holder;
    public final VodNode group;

    public RefreshItemsTask(WeakReference weakReference, DelayedProgressDialog delayedProgressDialog, VodFragment vodFragment, LinkedHashSet linkedHashSet, CategoryHolder categoryHolder, VodNode vodNode) {
        this.viewRef = weakReference;
        this.progress = delayedProgressDialog;
        this.fragment = vodFragment;
        this.items = linkedHashSet;
        this.holder = categoryHolder;
        this.group = vodNode;
    }

    /** The form that the VOD list loader calls with the set typed as a Set (a LinkedHashSet keeps its order). */
    public RefreshItemsTask(WeakReference weakReference, DelayedProgressDialog delayedProgressDialog, VodFragment vodFragment, java.util.Set set, CategoryHolder categoryHolder, VodNode vodNode) {
        // A set that is not a LinkedHashSet is copied. The copy follows the source set's iteration
        // order, and later additions do not reach the caller's set.
        this(weakReference, delayedProgressDialog, vodFragment, set instanceof LinkedHashSet ? (LinkedHashSet) set : new LinkedHashSet(set), categoryHolder, vodNode);
    }

    @Override
    public final void run() {
        VodFragment vodFragment = this.fragment;
        Lazy lazy = vodFragment.hasDirList;
        try {
            View view = (View) this.viewRef.get();
            // Returns without cancelling the progress dialog when the view was collected or is not
            // attached.
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            this.progress.cancel();
            if (((Boolean) lazy.getValue()).booleanValue()) {
                // hasDirList is read a second time. When it is still true, as it was for the
                // branch test, directory rows go into a new empty set rather than into items.
                LinkedHashSet linkedHashSet = ((Boolean) lazy.getValue()).booleanValue() ? new LinkedHashSet() : this.items;
                Iterable iterable = (Iterable) this.holder.value;
                Collection arrayList = new ArrayList();
                for (Object obj : iterable) {
                    VodNode vodNode = (VodNode) obj;
                    Lazy lazy2 = NetworkUtils.sharedLogger;
                    // A node is kept only while now plus lastErrorTime is before expiresAt. For
                    // example, with now 1000 and offset 50, expiresAt 1100 keeps it and expiresAt
                    // 1040 drops it.
                    if (System.currentTimeMillis() + NetworkUtils.lastErrorTime < vodNode.expiresAt) {
                        arrayList.add(obj);
                    }
                }
                Iterator it = ((List) arrayList).iterator();
                while (it.hasNext()) {
                    VodNode vodNode2 = (VodNode) it.next();
                    // Nodes whose kind maps to 7 in the switch table join items. Every other kind
                    // becomes a directory row.
                    switch (VodFragment.WhenMappings.$SwitchMap$app$model2$GroupType[vodNode2.kind.ordinal()]) {
                        case 7:
                            this.items.add(vodNode2);
                            break;
                        default:
                            linkedHashSet.add(vodNode2);
                            break;
                    }
                }
                // The directory holder is shown (0 is View.VISIBLE) only when it received rows,
                // and is otherwise removed from layout (8 is View.GONE).
                if (!linkedHashSet.isEmpty()) {
                    GridPresenter gridPresenter = vodFragment.dirAdapter;
                    if (gridPresenter != null) {
                        gridPresenter.replaceItems(ListUtils.toList(linkedHashSet));
                    }
                    View view2 = vodFragment.dirListHolder;
                    if (view2 == null) {
                        view2 = null;
                    }
                    view2.setVisibility(0);
                } else {
                    View view3 = vodFragment.dirListHolder;
                    if (view3 == null) {
                        view3 = null;
                    }
                    view3.setVisibility(8);
                }
                GridPresenter gridPresenter2 = vodFragment.itemAdapter;
                if (gridPresenter2 == null) {
                    gridPresenter2 = null;
                }
                // The item grid receives the whole items set, including anything the caller had
                // already put in it.
                gridPresenter2.appendItems(this.items);
                // Selection and focus follow whichever grid has content: the directory grid if it
                // got rows, otherwise the item list.
                if (!linkedHashSet.isEmpty()) {
                    GridPresenter gridPresenter3 = vodFragment.dirAdapter;
                    if (gridPresenter3 != null) {
                        gridPresenter3.selectItem(this.group, null);
                    }
                    GridPresenter gridPresenter4 = vodFragment.dirAdapter;
                    if (gridPresenter4 != null) {
                        gridPresenter4.focusGrid();
                    }
                } else {
                    GridPresenter gridPresenter5 = vodFragment.itemAdapter;
                    if (gridPresenter5 == null) {
                        gridPresenter5 = null;
                    }
                    gridPresenter5.selectItem(this.group, null);
                    View view4 = vodFragment.itemList;
                    if (view4 == null) {
                        view4 = null;
                    }
                    view4.requestFocus();
                }
            } else {
                Iterable iterable2 = (Iterable) this.holder.value;
                Collection arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    VodNode vodNode3 = (VodNode) obj2;
                    Lazy lazy3 = NetworkUtils.sharedLogger;
                    if (System.currentTimeMillis() + NetworkUtils.lastErrorTime < vodNode3.expiresAt) {
                        arrayList2.add(obj2);
                    }
                }
                // Without a directory list, every kept node joins items.
                this.items.addAll((List) arrayList2);
                GridPresenter gridPresenter6 = vodFragment.itemAdapter;
                if (gridPresenter6 == null) {
                    gridPresenter6 = null;
                }
                gridPresenter6.appendItems(this.items);
                GridPresenter gridPresenter7 = vodFragment.itemAdapter;
                (gridPresenter7 != null ? gridPresenter7 : null).selectItem(this.group, new FirstUnresolvedIndex(this.items));
                View view5 = vodFragment.itemList;
                if (view5 == null) {
                    view5 = null;
                }
                view5.requestFocus();
            }
            // With 20 items or fewer, the genre button is hidden outright.
            if (this.items.size() <= 20) {
                View view6 = vodFragment.filterGenresButton;
                (view6 != null ? view6 : null).setVisibility(8);
                return;
            }
            HashSet hashSet = new HashSet();
            Iterator it2 = this.items.iterator();
            while (it2.hasNext()) {
                List genres = ((VodNode) it2.next()).info.getGenres();
                // Null genres count as an empty list.
                if (genres == null) {
                    genres = EmptyLists.INSTANCE;
                }
                hashSet.addAll(genres);
                // Stops once three distinct genres are found. For example, {drama}, {drama,
                // comedy}, {news} reach three on the third item. The button shows only if three
                // were found.
                if (hashSet.size() >= 3) {
                    break;
                }
            }
            View view7 = vodFragment.filterGenresButton;
            (view7 != null ? view7 : null).setVisibility(hashSet.size() >= 3 ? 0 : 8);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
