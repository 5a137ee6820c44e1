/*
 * Searches for titles matching the EPG entry and posts a SearchResultsTask holding the results,
 * the activity, the entry, an action that shows the play dialog and a PlayerInvoker that starts
 * playback. The task runs on the Handler held by NetworkUtils.sharedLogger.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;

public final class SourceAction implements kotlin.jvm.functions.Function0 {
    public final Activity activity;
    public final app.epg2.Epg source;

    public SourceAction(Activity activity, app.epg2.Epg source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        app.epg2.Epg source = this.source;
        ShowPlayDialogAction showPlayDialogAction = new ShowPlayDialogAction(activity, source);
        PlayerInvoker playerInvoker = new PlayerInvoker(activity);

        // The search results are copied into a new list that the task receives.
        ArrayList results = new ArrayList(app.core.SearchUtils.search(source.title, true));
        app.lang.Lazy lazy = app.core2.NetworkUtils.sharedLogger;
        // a non-positive delay posts right away
        long delay = Integer.valueOf(-1).longValue();
        SearchResultsTask task = new SearchResultsTask(results, activity, showPlayDialogAction, source, playerInvoker);
        if (delay > 0) {
            ((Handler) app.core2.NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
        } else {
            ((Handler) app.core2.NetworkUtils.sharedLogger.getValue()).post(task);
        }
        return kotlin.Unit.INSTANCE;
    }
}
