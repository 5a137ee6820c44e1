package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.TestRigs;
import app.actions.ProviderFlags;
import app.epg.EpgHolder;
import app.epg2.EpgStore;
import app.channels.CatalogueTest;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.ui.actions.GuideTest;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Menu search over the loaded channels: a query lists the matching channels under "all" and "live", a
 * repeated query becomes a recent search, one matching nothing shows the empty view, and a row plays its channel;
 * a coming programme is found by its title.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {
    /** Starts the home screen with three channels loaded, two of them news. */
    static MainActivity startWithChannels() {
        Channel news = new Channel("news", "News");
        List<Channel2> list = new ArrayList<>();
        for (String name : new String[] {"News One", "Sport One", "News Two"}) {
            list.add(CatalogueTest.channel(name, name, news));
        }
        TaskScheduler.channelSource.setPrograms(list, true);
        ProviderFlags.set(2, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the search dialog from the main menu. */
    static Dialog openSearch(MainActivity activity) {
        activity.getActiveFragment().showMenu(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.menu_search));
        return ShadowDialog.getLatestDialog();
    }

    /** Types the query into the search field and applies it. */
    static void type(Dialog search, String query) {
        search.findViewById(R.id.field_search_query).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.entry)).setText(query);
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String count(Dialog search, int filter) {
        return ((TextView) search.findViewById(filter).findViewById(R.id.item_count)).getText().toString();
    }

    /** The title views of the result rows under the view. */
    static List<TextView> rows(View view, List<TextView> found) {
        if (view.getId() == R.id.search_item_title) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The channel names that the result rows show after tapping the filter. */
    static List<String> names(Dialog search, int filter) {
        search.findViewById(filter).performClick();
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (TextView title : rows(search.getWindow().getDecorView(), new ArrayList<>())) {
            names.add(title.getText().toString().split(" — ")[0]);
        }
        return names;
    }

    @Test
    public void searchListsChannelsUnderEachFilterAndARowPlaysIt() throws Exception {
        MainActivity activity = startWithChannels();
        Dialog search = openSearch(activity);
        type(search, "news");
        TestRigs.await(() -> "2".equals(count(search, R.id.search_filter_all)));
        assertEquals("2", count(search, R.id.search_filter_live));
        assertEquals(Arrays.asList("1. News One", "3. News Two"), names(search, R.id.search_filter_all));
        assertEquals(Arrays.asList("1. News One", "3. News Two"), names(search, R.id.search_filter_live));
        // The same query again becomes a recent search; a query matching nothing shows the empty view.
        type(search, "news");
        type(search, "zzqx");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_data).getVisibility());
        assertEquals(0, rows(search.getWindow().getDecorView(), new ArrayList<>()).size());
        search.cancel();

        // A new search dialog offers the recent search; its row plays the channel found.
        Dialog again = openSearch(activity);
        TestRigs.await(() -> again.findViewById(R.id.btn_recent).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_recent).getVisibility());
        type(again, "sport");
        TestRigs.await(() -> "1".equals(count(again, R.id.search_filter_all)));
        TextView row = rows(again.getWindow().getDecorView(), new ArrayList<>()).get(0);
        assertTrue(row.getText().toString().startsWith("2. Sport One"));
        ((View) row.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Sport One", String.valueOf(play.getExtras().get("channel")));
    }

    @Test
    public void sameQueryAfterNoResultSearchesAgain() throws Exception {
        MainActivity activity = startWithChannels();
        Dialog search = openSearch(activity);
        type(search, "weather");
        long searched = System.currentTimeMillis() + 1000;
        TestRigs.await(() -> System.currentTimeMillis() > searched);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_data).getVisibility());
        // A channel that loads later is found when the same query is applied again.
        Channel news = new Channel("news", "News");
        List<Channel2> list = new ArrayList<>();
        for (String name : new String[] {"News One", "Sport One", "News Two", "Weather One"}) {
            list.add(CatalogueTest.channel(name, name, news));
        }
        TaskScheduler.channelSource.setPrograms(list, true);
        type(search, "weather");
        TestRigs.await(() -> "1".equals(count(search, R.id.search_filter_all)));
        assertEquals(Arrays.asList("4. Weather One"), names(search, R.id.search_filter_all));
    }

    @Test
    public void searchFindsComingProgramme() throws Exception {
        MainActivity activity = startWithChannels();
        long now = System.currentTimeMillis();
        EpgStore.putEpg(EpgHolder.store, "Sport One", Arrays.asList(GuideTest.show(now - 600_000, now + 3_000_000, "Sport One", "Football Live"),
                GuideTest.show(now + 3_000_000, now + 6_000_000, "Sport One", "Tennis Final")), true, 0);
        Dialog search = openSearch(activity);
        type(search, "tennis");
        TestRigs.await(() -> "1".equals(count(search, R.id.search_filter_future)));
        assertEquals(Arrays.asList("Tennis Final"), names(search, R.id.search_filter_future));
    }
}
