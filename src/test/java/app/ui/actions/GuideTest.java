package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.p_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.channels.ChannelCache;
import app.channels.TaskScheduler;
import app.core.TimeFormats;
import app.epg.EpgHolder;
import app.epg2.Epg;
import app.epg2.EpgStore;
import app.lang.Pair;
import app.model2.ActionDialog;
import app.model2.Channel2;
import app.settings.PlayerKeys;
import app.tasks2.ModalController;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.PlayerRig;

/** The TV guide (remote layout, the default) over an M3U channel: running, ended and coming programmes, each with its own click, a reminder on the coming one; the channel browser shows the running programmes and plays its pick; with favourites the guide starts on them; the player's second channel list opens on the channel's shows, its days in the day column. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    public static Epg show(long start, long end, String channel, String title) {
        Epg epg = new Epg(start, end, channel);
        epg.title = title;
        return epg;
    }

    static boolean shows(Dialog dialog, String text) {
        return ProvidersScreenTest.find(dialog.getWindow().getDecorView(), text) != null;
    }

    static void tap(Dialog dialog, String text) throws Exception {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text under the root, or the nearest parent that listens. */
    static void tap(View root, String text) throws Exception {
        View view = ProvidersScreenTest.find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        PlayerRig.settle(250);
    }

    @Test
    public void guideRowsAndProgrammeClicks() throws Exception {
        List<Channel2> channels = PlayerRig.loadPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"g1\" group-title=\"News\",Guide One\nhttp://127.0.0.1/g1.ts\n");
        String id = channels.get(0).id;
        long half = 1800_000L, start = System.currentTimeMillis() / half * half;
        Epg coming = show(start + 4 * half, start + 6 * half, id, "Coming");
        EpgStore.putEpg(EpgHolder.store, id, Arrays.asList(show(start - 2 * half, start - half, id, "Ended"),
                show(start - half, start + 2 * half, id, "Running"), coming), true, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getActiveFragment().openGuideScreen(null, null);
        ChannelMenuItemsTest.settle(() -> shows(ShadowDialog.getLatestDialog(), "Running"));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(shows(guide, TimeFormats.formatHourMinute(start, TimeFormats.use12Hour)));
        assertTrue(shows(guide, "1. Guide One"));
        assertTrue(shows(guide, "Coming"));
        assertFalse(shows(guide, "Ended"));

        // A coming programme's sheet sets a reminder; the sheet then shows it set, with no other watch-list choice.
        tap(guide, "Coming");
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.future_show_sheet_add_wl_title));
        assertTrue(TaskScheduler.filter.contains(coming));
        tap(guide, "Coming");
        assertTrue(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.future_show_sheet_add_wl_title)));
        assertFalse(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.future_show_sheet_autoswitch_wl)));
        ShadowDialog.getLatestDialog().dismiss();

        // An hour back the ended programme shows; the channel has no archive to play it from.
        tap(guide, "Tvg shift left");
        tap(guide, "Tvg shift left");
        ChannelMenuItemsTest.settle(() -> shows(guide, "Ended"));
        tap(guide, "Ended");
        assertEquals(activity.getString(R.string.error_archive_not_supported_this_channel), ShadowToast.getTextOfLatestToast());

        // The running programme plays its channel: the player is asked for it.
        tap(guide, "Running");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void browserListsChannelsAndPlaysThePick() throws Exception {
        List<Channel2> channels = PlayerRig.loadPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"b1\" group-title=\"News\",Browse One\nhttp://127.0.0.1/b1.ts\n"
                + "#EXTINF:-1 tvg-id=\"b2\" group-title=\"Sport\",Browse Two\nhttp://127.0.0.1/b2.ts\n");
        String id = channels.get(1).id;
        long now = System.currentTimeMillis();
        EpgStore.putEpg(EpgHolder.store, id, Arrays.asList(show(now - 600_000, now + 600_000, id, "Match Now")), true, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getActiveFragment().showMenu(activity);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.menu_live));
        Dialog browser = ShadowDialog.getLatestDialog();
        // Each channel shows its running programme under its name.
        ChannelMenuItemsTest.settle(() -> shows(browser, "Match Now"));
        assertTrue(shows(browser, "Match Now") && shows(browser, "2. Browse Two"));
        // The description above the list may show the focused channel's name too: the row is picked in the list.
        tap(browser.findViewById(R.id.list_holder_int), "1. Browse One");
        assertFalse(browser.isShowing());
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideOpensOnTheFavouritesWhenThereAreAny() throws Exception {
        List<Channel2> channels = PlayerRig.loadPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"v1\" group-title=\"News\",Plain One\nhttp://127.0.0.1/v1.ts\n"
                + "#EXTINF:-1 tvg-id=\"v2\" group-title=\"News\",Fav Two\nhttp://127.0.0.1/v2.ts\n");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelCache.setFavorite(channels.get(1), true);
        // No category given, none saved: the guide starts on the favourites, not on all channels.
        activity.getActiveFragment().openGuideScreen(null, null);
        ChannelMenuItemsTest.settle(() -> shows(ShadowDialog.getLatestDialog(), "1. Plain One") || shows(ShadowDialog.getLatestDialog(), "2. Fav Two"));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(shows(guide, ActionDialog.primary.getValue().title));
        assertTrue(shows(guide, "2. Fav Two"));
        assertFalse(shows(guide, "1. Plain One"));
    }

    /** The adapters of the lists under the view that hold items. */
    static List<p_2> lists(View view, List<p_2> found) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof p_2
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            found.add((p_2) ((RecyclerView) view).getAdapter());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void playersChannelListShowsTheDaysWithTheDayCells() throws Exception {
        List<Channel2> channels = PlayerRig.loadPlaylist("#EXTM3U\n#EXTINF:-1 tvg-id=\"d1\" group-title=\"News\",Day One\nhttp://127.0.0.1/d1.ts\n");
        String id = channels.get(0).id;
        long now = System.currentTimeMillis();
        EpgStore.putEpg(EpgHolder.store, id, Arrays.asList(show(now - 600_000, now + 600_000, id, "Day Show")), true, 0);
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", id));
        // The second channel list action opens the browser on the playing channel's shows, its days in the day column.
        activity.keyHandler.executeAction(PlayerKeys.CHANNEL_LIST_2, null);
        Dialog browser = ShadowDialog.getLatestDialog();
        // The four columns: categories, channels, the shows under their days, and the days.
        ChannelMenuItemsTest.settle(() -> lists(browser.getWindow().getDecorView(), new ArrayList<>()).size() == 4);
        p_2 days = lists(browser.getWindow().getDecorView(), new ArrayList<>()).get(3);
        assertTrue(days.d.get(0) instanceof Pair);
        assertTrue(days.presenterFor(0) instanceof ModalController.Content);
    }
}
