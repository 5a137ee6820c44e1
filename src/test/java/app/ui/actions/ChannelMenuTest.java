package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.ActivityDialog;
import app.tasks2.TextInputDialog;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** The channel menu marks a favourite, which the favourites category lists at once; its premium items (the number) answer with the premium notice until bought. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuTest {
    @Test
    public void favouriteAndNumberBehindPremiumGate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Channel news = new Channel("j9a-menu", "Menu Tests");
        Channel2 one = new Channel2();
        one.id = "j9a-1";
        one.name = "Menu One";
        one.url = "http://127.0.0.1/j9a-1.ts";
        one.category = news;
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(one)), false);

        ChannelMenu.showChannelMenu(activity, one, null, null, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.player_menu_favorite_on_details));
        assertTrue(ChannelCache.isMarked(one));
        Channel favourites = ActionDialog.primary.getValue();
        assertTrue(EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 3).contains(favourites));
        assertEquals(Arrays.asList(one), EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, favourites, false, 20));

        ChannelMenu.showChannelMenu(activity, one, null, null, null);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(ProvidersScreenTest.find(sheet.getWindow().getDecorView(), activity.getString(R.string.player_menu_favorite_off_details)));
        ProvidersScreenTest.click(activity.getString(R.string.ch_opt_change_number));
        assertEquals(activity.getString(R.string.feature_requires_premium), ShadowToast.getTextOfLatestToast());
        assertSame(sheet, ShadowDialog.getLatestDialog());

        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenu.showChannelMenu(activity, one, null, null, null);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.ch_opt_change_number));
            Dialog input = ShadowDialog.getLatestDialog();
            assertTrue(((ActivityDialog) input).owner instanceof TextInputDialog);
            ((EditText) input.findViewById(R.id.entry)).setText("7");
            input.findViewById(R.id.btn_apply).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(7, ChannelCache.resolveNumber(TaskScheduler.provider, one, null, 6));
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
        assertFalse(studio.daldefen.ottnavigator.BaseApplication.AppAccess.get().isTrialActive());
    }
}
