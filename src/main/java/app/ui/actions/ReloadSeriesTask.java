/*
 * Reloads the folder list of a VOD fragment, either by rebuilding it from the sorter or by
 * re-running the fragment's category setup. Mode 0 picks series or movie folders from the
 * is_series argument, drops hidden ones and posts the result in a CategoryUpdateRunnable to the
 * main handler, so the fragment is updated on the main thread. Any other mode calls initCategories
 * directly.
 */
package app.ui.actions;

import android.os.BaseBundle;
import android.os.Handler;

import java.util.ArrayList;

import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;

public final class ReloadSeriesTask implements ua.a_2 {
    public final int mode;
    public final PlainVodFragment owner;

    public ReloadSeriesTask(PlainVodFragment plainVodFragment, int i) {
        this.mode = i;
        this.owner = plainVodFragment;
    }

    @Override
    public final Object b() {
        int i = this.mode;
        PlainVodFragment plainVodFragment = this.owner;
        switch (i) {
            case 0:
                BaseBundle baseBundle = plainVodFragment.arguments;
                // Missing arguments, or a missing key, count as movies.
                boolean bl = baseBundle != null ? baseBundle.getBoolean("is_series", false) : false;
                ArrayList list2 = bl ? TaskScheduler.sorter.getSeriesFolders(null) : TaskScheduler.sorter.getMovieFolders(null);
                ArrayList visibleList = new ArrayList();
                for (Object obj : list2) {
                    if (!TaskScheduler.sorter.isHidden((VodNode) obj)) {
                        visibleList.add(obj);
                    }
                }
                // An empty visible list is passed on as null: three folders that are all hidden
                // yield null, while one hidden out of three yields a list of two.
                ArrayList list6 = !visibleList.isEmpty() ? visibleList : null;
                // A delay of zero or less posts right away on the main handler
                long delay = -1L;
                CategoryUpdateRunnable updateRunnable = new CategoryUpdateRunnable(plainVodFragment, list6);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(updateRunnable);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(updateRunnable, delay);
                }
                return kotlin.Unit.INSTANCE;
            default:
                plainVodFragment.initCategories();
                return kotlin.Unit.INSTANCE;
        }
    }
}
