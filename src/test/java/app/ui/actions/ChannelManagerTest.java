package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.channels.CatalogueTest;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** The channel manager walks categories to channels to the channel menu; a category's menu hides and renames it, and a folder's menu opens (premium). */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    static Channel2 channel(String id, String name, Channel category) {
        return CatalogueTest.channel(id, name, category);
    }

    /** The rows of the newest manager list; clicks the first one when asked. */
    static ListView list(boolean clickFirst) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.manage_list);
        if (clickFirst) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void managerListsAndCategoryMenuHides() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Channel news = new Channel("j9a-films", "Films");
        Channel sport = new Channel("j9a-kids", "Kids");
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(channel("j9a-f1", "Film One", news),
                channel("j9a-f2", "Film Two", news), channel("j9a-k1", "Kids One", sport))), false);

        new ManageDialog(null, null, null).openIfAllowed(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(news, sport), Arrays.asList(list(false).getItemAtPosition(0), list(false).getItemAtPosition(1)));
        list(true);
        assertEquals("Films", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.current_filter)).getText().toString());
        assertEquals(2, list(false).getCount());
        list(true);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Film One", ((TextView) menu.findViewById(R.id.bottom_sheet_title)).getText().toString());

        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(news, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.channel_more_hide_desc));
            assertEquals(Boolean.TRUE, news.meta().hidden);

            ChannelMenus.showMenu(sport, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.ch_manage_rename));
            ChannelMenuItemsTest.type("Children");
            new ManageDialog(null, null, null).openIfAllowed(activity);
            ShadowLooper.idleMainLooper();
            assertTrue(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Children") != null);

            // A category put in a folder folds into it in the full list, and the folder's own menu
            // (rename, main screen) opens.
            sport.meta().folder = "Box";
            for (Object row : EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 7)) {
                if (((Channel) row).type == CategoryType.Fold) {
                    ChannelMenus.showMenu((Channel) row, activity, null, 12);
                }
            }
            ShadowLooper.idleMainLooper();
            Dialog folder = ShadowDialog.getLatestDialog();
            assertEquals("Box", ((TextView) folder.findViewById(R.id.bottom_sheet_title)).getText().toString());
            assertTrue(ProvidersScreenTest.find(folder.getWindow().getDecorView(), activity.getString(R.string.ch_manage_rename)) != null);
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }
}
