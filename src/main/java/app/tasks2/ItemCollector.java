/*
 * Sorts each search hit received through the Callback into per-category result lists held in the
 * SearchDialog's shared LockedCache, and also into an "all" list, but only while the hit belongs
 * to the dialog's current search generation. Channel2 hits go to "live". Show hits go to "future"
 * or "archive" by their start time. VodNode hits go to "vod" or "dirs" by their kind, and other
 * objects are not stored. Each stored hit posts a DelayedAddTask to the main handler to update the
 * dialog, and the returned Boolean tells the producer whether to keep sending hits.
 */
package app.tasks2;

import android.os.Handler;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lang.Lazy;
import app.collections.ListUtils;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.functions.Callback;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.StudioActivity;

public final class ItemCollector implements Callback {
    public final SearchDialog dialog;
    /**
     * Search generation this collector was made for; hits are dropped once the dialog's generation
     * counter has moved past it.
     */
    public final int generation;
    /**
     * When true, the first result does not change the dialog's selected category.
     */
    public final boolean hasSelection;
    /**
     * Category keys; the first one is selected when the first result of a search arrives and
     * hasSelection is false.
     */
    public final List categoryKeys;

    public ItemCollector(SearchDialog searchDialog, int i, boolean z, List list) {
        this.dialog = searchDialog;
        this.generation = i;
        this.hasSelection = z;
        this.categoryKeys = list;
    }

    // returns true while more results are wanted for the current search
    @Override
    public final Object invoke(Object obj) {
        SearchDialog searchDialog = this.dialog;
        int i = this.generation;
        boolean z = this.hasSelection;
        List keyList = this.categoryKeys;
        LockedCache resultCache = searchDialog.results;
        boolean more;
        // A mismatch means a newer search has started, so the hit is discarded and false is
        // returned to stop the producer.
        if (i == searchDialog.generation.get()) {
            more = true;
            CopyOnWriteArrayList categoryList;
            if (obj instanceof Channel2) {
                Object cached = resultCache.get("live");
                // Each category list is created lazily, the first time a hit of that kind arrives.
                // The insert happens under the cache lock, and size is refreshed from the map
                // afterwards so it matches the new entry count.
                if (cached == null) {
                    resultCache.lock.lock();
                    try {
                        cached = new CopyOnWriteArrayList<>();
                        resultCache.map.put("live", cached);
                        resultCache.size = resultCache.map.size();
                    } finally {
                        resultCache.lock.unlock();
                    }
                }
                categoryList = (CopyOnWriteArrayList) cached;
            } else if (obj instanceof Show) {
                long startMillis = ((Show) obj).getStartMillis();
                Lazy h0 = NetworkUtils.mainHandler;
                // A show counts as future when it starts after the current time shifted by
                // NetworkUtils.timeOffset. For example, with an offset of 0, a show starting one
                // minute from now goes to "future" and one that started a minute ago goes to
                // "archive".
                if (startMillis > System.currentTimeMillis() + NetworkUtils.timeOffset) {
                    Object cached = resultCache.get("future");
                    if (cached == null) {
                        resultCache.lock.lock();
                        try {
                            cached = new CopyOnWriteArrayList<>();
                            resultCache.map.put("future", cached);
                            resultCache.size = resultCache.map.size();
                        } finally {
                            resultCache.lock.unlock();
                        }
                    }
                    categoryList = (CopyOnWriteArrayList) cached;
                } else {
                    Object cached = resultCache.get("archive");
                    if (cached == null) {
                        resultCache.lock.lock();
                        try {
                            cached = new CopyOnWriteArrayList<>();
                            resultCache.map.put("archive", cached);
                            resultCache.size = resultCache.map.size();
                        } finally {
                            resultCache.lock.unlock();
                        }
                    }
                    categoryList = (CopyOnWriteArrayList) cached;
                }
            } else {
                // Objects that are not VodNodes, and any VodNode while the activity is a
                // StudioActivity, are skipped without being stored, but true is still returned so
                // the search goes on.
                if (!(obj instanceof VodNode) || searchDialog.activity instanceof StudioActivity) {
                    return more;
                }
                GroupType groupType = ((VodNode) obj).kind;
                // Kinds that map to switch case 1 are filed under "vod"; every other kind falls
                // into "dirs".
                switch (SearchDialog.SwitchMaps.$SwitchMap$app$model2$GroupType[groupType.ordinal()]) {
                    case 1:
                        {
                            Object cached = resultCache.get("vod");
                            if (cached == null) {
                                resultCache.lock.lock();
                                try {
                                    cached = new CopyOnWriteArrayList<>();
                                    resultCache.map.put("vod", cached);
                                    resultCache.size = resultCache.map.size();
                                } finally {
                                    resultCache.lock.unlock();
                                }
                            }
                            categoryList = (CopyOnWriteArrayList) cached;
                            break;
                        }
                    default:
                        {
                            Object cached = resultCache.get("dirs");
                            if (cached == null) {
                                resultCache.lock.lock();
                                try {
                                    cached = new CopyOnWriteArrayList<>();
                                    resultCache.map.put("dirs", cached);
                                    resultCache.size = resultCache.map.size();
                                } finally {
                                    resultCache.lock.unlock();
                                }
                            }
                            categoryList = (CopyOnWriteArrayList) cached;
                            break;
                        }
                }
            }
            // CopyOnWriteArrayList lets other threads iterate these lists while the search keeps
            // appending, without a ConcurrentModificationException.
            categoryList.add(obj);
            Object allCached = resultCache.get("all");
            if (allCached == null) {
                resultCache.lock.lock();
                try {
                    allCached = new CopyOnWriteArrayList<>();
                    resultCache.map.put("all", allCached);
                    resultCache.size = resultCache.map.size();
                } finally {
                    resultCache.lock.unlock();
                }
            }
            CopyOnWriteArrayList allList = (CopyOnWriteArrayList) allCached;
            allList.add(obj);
            // A size of 1 means this is the very first hit of the search across all categories.
            // Without an earlier selection, the first category key is then chosen once.
            if (allList.size() == 1 && !z) {
                searchDialog.selectCategory((String) ListUtils.first(keyList));
            }
            Lazy h02 = NetworkUtils.mainHandler;
            TextView widgetView = searchDialog.binding.counterText;
            // The delay is -1, which is not positive, so the task is posted to run as soon as
            // possible rather than after a delay.
            long delayDuration = Integer.valueOf(-1).longValue();
            // The task gets only a weak reference to the counter view, so the pending post does
            // not keep the view alive; the reference is null when the binding has no counter view.
            WeakReference weakRef = widgetView != null ? new WeakReference<>(widgetView) : null;
            DelayedAddTask seachDelayTask = new DelayedAddTask(weakRef, i, searchDialog, obj);
            if (delayDuration <= 0L) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(seachDelayTask);
            } else {
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(seachDelayTask, delayDuration);
            }
            // The limit is checked against this hit's own category list. For example, with a limit
            // of 50, the fiftieth "live" channel returns false even when other categories hold
            // fewer items.
            if (categoryList.size() >= (int) Settings2.SEARCH_RESULT_LIMIT.getLong(true)) {
                more = false;
            }
        } else {
            more = false;
        }
        return more;
    }

    /** The same as invoke, under the names that the channel searches call. */
    public final Object accept(Object item) {
        return invoke(item);
    }

    public final Object offer(Object item) {
        return invoke(item);
    }

    public final Object a(Object item) {
        return invoke(item);
    }
}
