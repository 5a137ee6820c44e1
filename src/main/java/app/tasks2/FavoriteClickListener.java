/*
 * Closes a tutorial dialog on click once more than a second has passed since the given timestamp.
 * It also records the tutorial's mode in the comma-separated setting of shown tutorials, adding it
 * only once.
 */
package app.tasks2;

import android.view.View;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.playstate.Preference;
import app.settings.AppSettings;
import app.text.StringChecks;
import app.lang.Lazy;
import app.collections.EmptyLists;
import app.collections.ListUtils;

public final class FavoriteClickListener implements View.OnClickListener {
    public final long timestamp;
    public final TutorialDialog holder;

    public FavoriteClickListener(long j, TutorialDialog tutorialDialog) {
        this.timestamp = j;
        this.holder = tutorialDialog;
    }

    @Override
    public final void onClick(View view) {
        Lazy lazy = NetworkUtils.mainHandler;
        // 1 × 1000 gives a one-second delay in milliseconds. Example: with timestamp 50000, a
        // click counts only once the offset-adjusted clock is past 51000; earlier clicks do
        // nothing.
        long delay = (long) (Integer.valueOf(1).doubleValue() * 1000L);
        // react only once a second has passed since the timestamp
        if (this.timestamp + delay < System.currentTimeMillis() + NetworkUtils.timeOffset) {
            TutorialDialog tutorialDialog = this.holder;
            int i = tutorialDialog.mode;
            Preference preference = AppSettings.shownTutorials;
            String stored = preference.resolve();
            // The stored text is split on commas into a mutable list; with nothing stored, the
            // list starts empty.
            ArrayList ids = new ArrayList(stored != null ? StringChecks.split(stored, new String[]{","}, 0, 6) : EmptyLists.EMPTY_LIST);
            String id = String.valueOf(i);
            // The id is added and saved only if it is absent, so repeated clicks leave a single
            // entry.
            if (!ids.contains(id)) {
                ids.add(id);
                preference.setValue(ListUtils.join(ids, ",", null, null, null, 62));
            }
            tutorialDialog.dismiss();
        }
    }
}
