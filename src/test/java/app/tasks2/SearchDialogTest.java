package app.tasks2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.actions.ProviderFlags;
import app.epg.EpgHolder;
import app.epg2.EpgStore;
import app.channels.CatalogueTest;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.actions.GuideTest;
import studio.daldefen.ottnavigator.MainActivity;

/** Searching the loaded channels fills the "all" and "live" filters; a repeated query is kept as a recent search; a programme is found by its title. */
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

    @Test
    public void searchFindsLiveChannelsByName() throws Exception {
        MainActivity activity = startWithChannels();
        SearchDialog search = new SearchDialog(activity, Collections.singletonList("news"), null, null, 0);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"2".equals(search.views.liveCount.getText().toString()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("2", search.views.liveCount.getText().toString());
        assertEquals("2", search.views.allCount.getText().toString());
        assertEquals(View.VISIBLE, search.views.liveFilter.getVisibility());
        assertEquals(View.GONE, search.views.vodFilter.getVisibility());
        // The same query again keeps its results and becomes a recent search, which a new dialog reads back.
        search.search(Collections.singletonList("news"), false);
        assertEquals(Collections.singletonList("news"), search.recentSearches);
        SearchDialog again = new SearchDialog(activity, null, null, null, 2);
        while (again.recentSearches.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList("news"), again.recentSearches);
    }

    @Test
    public void searchFindsComingProgramme() throws Exception {
        MainActivity activity = startWithChannels();
        long now = System.currentTimeMillis();
        EpgStore.putEpg(EpgHolder.store, "Sport One", Arrays.asList(GuideTest.show(now - 600_000, now + 3_000_000, "Sport One", "Football Live"),
                GuideTest.show(now + 3_000_000, now + 6_000_000, "Sport One", "Tennis Final")), true, 0);
        SearchDialog search = new SearchDialog(activity, Collections.singletonList("tennis"), null, null, 0);
        long deadline = System.currentTimeMillis() + 20000;
        while (!"1".equals(search.views.futureCount.getText().toString()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("1", search.views.futureCount.getText().toString());
        assertEquals("Tennis Final", ((Show) ((List) search.results.get("future")).get(0)).getDisplayTitle());
    }
}
