package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** The main menu (menu key): its entries, the premium mark on the premium ones, and live opening the channel browser. */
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
}
