package app.tasks2;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.channels.TaskScheduler;
import app.model2.Show;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** A future programme's sheet puts the programme on the watchlist. */
@RunWith(RobolectricTestRunner.class)
public class FutureShowSheetTest {
    @Test
    public void futureShowGoesOnWatchlist() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int start = (int) (System.currentTimeMillis() / 1000) + 3600;
        Show show = new Show("Evening film", start, start + 5400, "c1");
        assertFalse(TaskScheduler.filter.contains(show.toProgramme()));
        new FutureShowSheet(show, activity).showSheet();
        ShadowLooper.idleMainLooper();
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.future_show_sheet_add_wl_title));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TaskScheduler.filter.contains(show.toProgramme()));
    }
}
