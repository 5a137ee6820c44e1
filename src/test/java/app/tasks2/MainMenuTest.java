package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TestRigs;
import app.channels.EpgRepository;
import app.channels.ProgrammeLoader;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.report.ErrorReporter;
import app.report.ErrorReporters;
import com.sun.net.httpserver.HttpServer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.actions.ChannelMenuItemsTest;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerRig;

/** The main menu (menu key): its entries, the premium mark on the premium ones, live opening the channel browser, and its channel lists. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void menuListsEntriesAndLiveOpensBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.getActiveFragment().showMenu(activity);
        ShadowLooper.idleMainLooper();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int label : new int[]{R.string.menu_search, R.string.menu_live, R.string.menu_settings}) {
            assertNotNull(ProvidersScreenTest.find(sheet, activity.getString(label)));
        }
        // The recent channels entry is a premium one: its row says so while nothing is bought.
        ViewGroup recentRow = (ViewGroup) ProvidersScreenTest.find(sheet, activity.getString(R.string.category_recent_channels)).getParent();
        assertEquals(activity.getString(R.string.feature_requires_premium),
                ((TextView) recentRow.findViewById(R.id.bottom_sheet_item_description)).getText().toString());

        ProvidersScreenTest.click(activity.getString(R.string.menu_live));
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        assertTrue(((ActivityDialog) browser).owner instanceof ChannelBrowseDialog);
    }

    @After
    public void unpaid() {
        m3.b_2.setOwnedForTest(null);
    }

    /** With premium owned, opens the main menu and its list at the label; waits until the list shows its title. */
    static Dialog openList(MainActivity activity, int label) throws Exception {
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        activity.getActiveFragment().showMenu(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(label));
        Dialog list = ShadowDialog.getLatestDialog();
        ChannelMenuItemsTest.settle(() -> ((TextView) list.findViewById(R.id.block_title)).length() > 0);
        return list;
    }

    /** The programme and channel titles of the list's rows under the view, in order. */
    static String rows(View view) {
        String text = view.getId() == R.id.item_title || view.getId() == R.id.channel_title ? ((TextView) view).getText() + ";" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += rows(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    @Test
    public void justStartedListsChannelsNewestFirst() throws Exception {
        SimpleDateFormat at = new SimpleDateFormat("yyyyMMddHHmmss Z");
        at.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        StringBuilder m3u = new StringBuilder("#EXTM3U url-tvg=\"127.0.0.1:%d/tv.xml\"\n"), tv = new StringBuilder("<tv>");
        // Begun 5 and 3 minutes ago, and an hour ago (out of the list's window).
        for (String[] c : new String[][]{{"n1", "News", "News One", "5", "Just Begun News"}, {"k1", "Kids", "Kids Fun", "3", "Cartoon Start"}, {"s1", "Sport", "Sport One", "60", "Long Match"}}) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(c[0]).append("\" group-title=\"").append(c[1]).append("\",").append(c[2]).append("\nhttp://127.0.0.1/").append(c[0]).append(".ts\n");
            tv.append("<channel id=\"").append(c[0]).append("\"><display-name>").append(c[2]).append("</display-name></channel><programme channel=\"").append(c[0]).append("\" start=\"").append(at.format(new Date(now - Long.parseLong(c[3]) * 60000)))
                    .append("\" stop=\"").append(at.format(new Date(now + 3600000))).append("\"><title>").append(c[4]).append("</title></programme>");
        }
        HttpServer guide = TestRigs.serve("/tv.xml", tv.append("</tv>").toString());
        MainActivity activity = TestRigs.startWithPlaylist(String.format(m3u.toString(), guide.getAddress().getPort()), TestRigs.flag(2));
        try {
            Channel2 news = EpgRepository.findProgramById(TaskScheduler.channelSource, "News One");
            ChannelMenuItemsTest.settle(() -> ProgrammeLoader.findCurrentProgramme(now, news) != null);
            Dialog list = openList(activity, R.string.streams_just_started);
            assertEquals(activity.getString(R.string.streams_just_started), ((TextView) list.findViewById(R.id.block_title)).getText().toString());
            View panel = list.findViewById(R.id.root_layer);
            ChannelMenuItemsTest.settle(() -> !rows(panel).isEmpty());
            assertEquals("Cartoon Start;Kids\n2. Kids Fun;Just Begun News;News\n1. News One;", rows(panel));
            // The first row takes focus, which opens no channel menu over the list.
            ShadowLooper.idleMainLooper();
            assertSame(list, ShadowDialog.getLatestDialog());
        } finally {
            guide.stop(0);
        }
    }

    @Test
    public void emptyRecentChannelsListShowsEmpty() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Exception> reported = new CopyOnWriteArrayList<>();
        ErrorReporter reporter = (error, params) -> reported.add(error);
        ErrorReporters.reporters.add(reporter);
        try {
            Dialog list = openList(activity, R.string.category_recent_channels);
            PlayerRig.settle(1000);
            assertEquals("", rows(list.findViewById(R.id.root_layer)));
            // Publishing the empty list throws nothing (the list's tasks report what they catch).
            assertFalse(reported.stream().anyMatch(error -> error instanceof NoSuchElementException));
        } finally {
            ErrorReporters.reporters.remove(reporter);
        }
    }
}
