package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.browse.BrowseMenuPresenter;
import app.core.PlayerLauncher;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.playstate.ConfigLoader;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import studio.daldefen.ottnavigator.MainActivity;

/** The browse rows are the favourites and the categories holding them; a played channel heads the recent list, which its menu clears; same-named channels are alternatives. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @After
    public void emptyCatalogue() {
        TaskScheduler.channelSource.cache = new EpgRepository.ChannelCache();
        TaskScheduler.channelSource.favoriteIds = new ArrayList<>();
        AlternativeChannels.store = new AlternativeChannels.AlternativeStore();
    }

    public static Channel2 channel(String id, String name, Channel category) {
        Channel2 channel = new Channel2();
        channel.id = id;
        channel.name = name;
        channel.url = "http://127.0.0.1/" + id + ".ts";
        channel.category = category;
        return channel;
    }

    @Test
    public void rowsRecentAndAlternatives() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Channel news = new Channel("News", "News");
        Channel sport = new Channel("Sport", "Sport");
        Channel2 newsOne = channel("1", "News One", news);
        Channel2 sportOne = channel("2", "Sport One", sport);
        Channel2 sportCopy = channel("3", "Sport One", news);
        EpgRepository repo = TaskScheduler.channelSource;
        repo.setPrograms(new ArrayList<>(Arrays.asList(newsOne, sportOne, sportCopy)), false);

        ChannelCache.setFavorite(newsOne, true);
        ArrayList<Object> rows = new ArrayList<>();
        BrowseMenuPresenter presenter = new BrowseMenuPresenter(activity, null);
        presenter.loadChannels(rows);
        Channel favourites = ActionDialog.primary.getValue();
        assertTrue(rows.toString(), rows.contains(favourites) && rows.contains(news) && !rows.contains(sport));
        assertEquals(Arrays.asList(newsOne), EpgRepository.getProgramsForChannel(repo, favourites, false, 20));

        PlayerLauncher.startPlayback(activity, sportOne, sport);
        PlayerLauncher.startPlayback(activity, newsOne, news);
        Channel recent = ActionDialog.LAST.getValue();
        assertEquals(Arrays.asList(newsOne, sportOne), EpgRepository.getProgramsForChannel(repo, recent, false, 20));
        presenter.onItemClicked(recent);
        ProvidersScreenTest.click(activity.getString(R.string.clear_list));
        assertTrue(EpgRepository.getProgramsForChannel(repo, recent, false, 20).isEmpty());

        Settings2.GROUP_ALTERNATIVES.set(true);
        AlternativeChannels.reset();
        long deadline = System.currentTimeMillis() + 10000;
        while (AlternativeChannels.alternativesOf(sportOne) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(sportOne, sportCopy), AlternativeChannels.alternativesOf(sportCopy));
        assertEquals(Arrays.asList(newsOne), EpgRepository.getProgramsForChannel(repo, news, false, 20));
    }

    /** In favourites mode 0 the saved recent list is read back on start. */
    @Test
    public void recentListLoadsOnStartInModeZero() {
        Robolectric.buildActivity(MainActivity.class).setup();
        long mode = AppSettings.SHOW_ALL_FAVORITES_FILTER.getLong(true);
        AppSettings.SHOW_ALL_FAVORITES_FILTER.setValue(0);
        try {
            ConfigLoader.putGlobalString("119", "1,2,3");
            EpgRepository repo = TaskScheduler.channelSource;
            repo.onStart();
            assertEquals(Arrays.asList("1", "2", "3"), repo.favoriteIds);
        } finally {
            AppSettings.SHOW_ALL_FAVORITES_FILTER.setValue(mode);
        }
    }
}
