package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.TestRigs;
import app.actions.LiveFragment;
import app.lang.Lazy;
import app.model2.Channel2;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.settings.SettingsMenuTest;
import app.tasks.SettingsSupplier;
import app.tasks2.StartupTask;
import app.ui.actions.ChannelMenu;
import app.ui.actions.ChannelMenuItemsTest;
import app.ui.actions.ChannelMenus;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.HomeScreenTest;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;

/** The parental PIN set in its dialog: the menus offer to restrict, the PIN is kept and asked for, a restricted channel asks for the content code and plays once it is given, and a restricted category asks for the PIN before the guide or the live list opens it; child mode. */
@RunWith(RobolectricTestRunner.class)
public class ParentalPinTest {
    static void type(Dialog dialog, int... digits) {
        for (int digit : digits) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit));
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pinSetInItsDialogGuardsRestrictedChannels() throws Exception {
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-name=\"k1\" group-title=\"Kids\",Kids One\nhttp://127.0.0.1/1.ts\n", TestRigs.flag(2));
        Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, "k1");
        ParentalLock.showSetCodeDialog(1, activity, null);
        ChannelMenuItemsTest.type("1205");

        // With the PIN set, the category menu and the channel menu offer to restrict access (premium).
        String restrict = activity.getString(R.string.ch_man_restrict_access);
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(channel.category, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(restrict);
            assertEquals(Boolean.TRUE, channel.category.meta().restricted);
            ChannelMenu.showChannelMenu(activity, channel, null, null, null);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(restrict);
            ProvidersScreenTest.click(restrict);
            assertTrue(channel.isRestricted());

            // After a restart the PIN is kept: restricting the category's channels asks for it, and only the right one goes on.
            MainActivity restarted = TestRigs.startHome();
            ChannelMenus.showMenu(channel.category, restarted, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.action_with_multiple_channels));
            ProvidersScreenTest.click(restrict);
            Dialog pin = ShadowDialog.getLatestDialog();
            type(pin, 9, 9, 1, 2);
            assertTrue(pin.isShowing());
            type(pin, 1, 2, 0, 5);
            assertFalse(pin.isShowing());
            ShadowLooper.idleMainLooper();
            assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 / 1"));

            // With the content code set, and read again from the store as a new process does, the restricted
            // channel's link asks for it before the player starts: a wrong one is refused, the right one plays.
            ParentalLock.showSetContentCodeDialog(1, restarted, null);
            ChannelMenuItemsTest.type("4321");
            ParentalLock.restrictedCode = new Lazy<>(new SettingsSupplier(27));
            ParentalLock.contentRestrictedCode = new Lazy<>(new StartupTask(20));
            shadowOf(restarted).clearNextStartedActivities();
            restarted.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ottnav://channel/k1")));
            TestRigs.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.digit1) != null);
            Dialog code = ShadowDialog.getLatestDialog();
            type(code, 1, 2, 0, 5);
            assertTrue(code.isShowing());
            assertNull(shadowOf(restarted).getNextStartedActivity());
            type(code, 4, 3, 2, 1);
            assertFalse(code.isShowing());
            ShadowLooper.idleMainLooper();
            Intent play = shadowOf(restarted).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }

    /** Answers the PIN dialog that came up: a wrong code is refused, the right one closes it. */
    public static void unlock() {
        Dialog pin = ShadowDialog.getLatestDialog();
        assertNotNull(pin.findViewById(R.id.digit1));
        type(pin, 9, 9, 9, 9);
        assertTrue(pin.isShowing());
        type(pin, 1, 2, 3, 4);
        assertFalse(pin.isShowing());
    }

    /** The view that shows the text, once it shows, or its nearest parent that takes clicks; null when it doesn't show. */
    static View find(View root, String text) throws Exception {
        ChannelMenuItemsTest.settle(() -> ProvidersScreenTest.find(root, text) != null);
        View view = ProvidersScreenTest.find(root, text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void restrictedCategoryAsksInGuideAndLiveList() throws Exception {
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-name=\"n1\" group-title=\"News\",News One\nhttp://127.0.0.1/n1.ts\n"
                + "#EXTINF:-1 tvg-name=\"f1\" group-title=\"Family\",Family One\nhttp://127.0.0.1/f1.ts\n",
                () -> EpgRepository.findChannel(TaskScheduler.channelSource, "f1") != null);
        ParentalLock.showSetCodeDialog(1, activity, null);
        ChannelMenuItemsTest.type("1234");
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(EpgRepository.findChannel(TaskScheduler.channelSource, "f1").category, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.ch_man_restrict_access));
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            m3.b_2.setOwnedForTest(null);
        }

        // The guide's menu key lists the categories: Family asks for the PIN; the right one reopens the menu, where Family now opens (its channel is the guide's current row).
        activity.getActiveFragment().openGuideScreen(null, null);
        ChannelMenuItemsTest.settle(() -> ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1. News One") != null);
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ProvidersScreenTest.click("Family");
        unlock();
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Family");
        assertNotNull(find(guide.findViewById(R.id.current), "2. Family One"));

        // The live tile's list opens Family at once while the unlock lasts; once it has timed out, Family asks again.
        HomeScreenTest.clickTile(activity, activity.getString(R.string.menu_live));
        View list = ((LiveFragment) activity.getActiveFragment().hostRef.get()).listHolder.findViewById(R.id.list_holder_int);
        find(list, "Family").performClick();
        assertNotNull(find(list, "2. Family One"));
        find(list, "News").performClick();
        find(list, "1. News One");
        ParentalLock.unlockTime = 0;
        find(list, "Family").performClick();
        unlock();
        assertNotNull(find(list, "2. Family One"));
    }

    /**
     * Child mode from the extended section: a four-digit number brings "Enter child mode"; entered, the live list keeps
     * the child channels only and the settings ask for the number; "Exit child mode" brings all channels back; a
     * five-digit number is refused.
     */
    @Test
    public void childModeKeepsChildChannelsAndAsksForItsNumber() throws Exception {
        MainActivity activity = TestRigs.startWithPlaylist("#EXTM3U\n#EXTINF:-1 tvg-name=\"k1\" group-title=\"Kids\",Kids One\nhttp://127.0.0.1/k1.ts\n"
                + "#EXTINF:-1 tvg-name=\"n1\" group-title=\"News\",News One\nhttp://127.0.0.1/n1.ts\n",
                () -> EpgRepository.findChannel(TaskScheduler.channelSource, "k1") != null && EpgRepository.findChannel(TaskScheduler.channelSource, "n1") != null);
        // The start's providers screen opens its add menu a second later (see TestRigs.startHome): here, before the dialogs read.
        Dialog providers = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestRigs.await(() -> ShadowDialog.getLatestDialog() != providers);
        EpgRepository.findChannel(TaskScheduler.channelSource, "k1").settings().child = Boolean.TRUE;
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = childModeSection(activity);
        assertNull(ProvidersScreenTest.find(sheet.getWindow().getDecorView(), "Enter child mode"));
        SettingsMenuTest.click(sheet, "Child mode number");
        ChannelMenuItemsTest.type("1234");
        SettingsMenuTest.click(ShadowDialog.getLatestDialog(), "Enter child mode");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View list = liveList(activity);
        assertNotNull(find(list, "1. Kids One"));
        assertNull(ProvidersScreenTest.find(list, "2. News One"));

        // The settings ask for the number: a wrong one is refused, the right one opens them, where child mode is left.
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Child mode unlock"));
        unlock();
        ShadowLooper.idleMainLooper();
        sheet = ShadowDialog.getLatestDialog();
        SettingsMenuTest.click(sheet, "Extended");
        SettingsMenuTest.click(sheet, "Child mode (Parental control)");
        SettingsMenuTest.click(sheet, "Exit child mode");
        assertNotNull(find(liveList(activity), "2. News One"));

        sheet = childModeSection(activity);
        SettingsMenuTest.click(sheet, "Child mode number");
        ChannelMenuItemsTest.type("12345");
        assertNull(Settings2.DETAIL_PRIMARY.get());
        assertNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enter child mode"));
    }

    /** The extended section's "Child mode (Parental control)" rows, from the settings as the main menu opens them. */
    static Dialog childModeSection(MainActivity activity) {
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SettingsMenuTest.click(sheet, "Extended");
        SettingsMenuTest.click(sheet, "Child mode (Parental control)");
        return sheet;
    }

    /** The live tile's list with all channels shown. */
    public static View liveList(MainActivity activity) throws Exception {
        HomeScreenTest.clickTile(activity, activity.getString(R.string.menu_live));
        View list = ((LiveFragment) activity.getActiveFragment().hostRef.get()).listHolder.findViewById(R.id.list_holder_int);
        find(list, "Category all channels").performClick();
        return list;
    }
}
