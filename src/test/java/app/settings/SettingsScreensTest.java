package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.TestRigs;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The settings screens as their menus open them: the player menu's HUD and remote key screens (a
 * key takes a player action from its choices), and the logo screen in the presets section.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private static View shown(String text) {
        return ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void screensOpenAndKeyTakesAnAction() {
        TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        new PlayerSettings().open(activity, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Hud settings");
        assertNotNull(shown(activity.getString(R.string.settings_show_clock_in_player_always)));
        assertNotNull(shown("Black screen on channel switch"));

        new PlayerSettings().open(activity, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Play action");
        ProvidersScreenTest.click("\uD83C\uDD97 OK");
        String label = PlayerKeys.ARCHIVE_BACK.label();
        // The choices' back button shows the keys screen again in the same sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shown(label));
        ProvidersScreenTest.click("\uD83C\uDD97 OK");
        ProvidersScreenTest.click(label);
        assertEquals(PlayerKeys.ARCHIVE_BACK.key, AppSettings.advancedOption1.currentValue());
        // Back in the keys screen, the row shows the chosen action.
        assertNotNull(ProvidersScreenTest.find((View) shown("\uD83C\uDD97 OK").getParent(), label));

        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Section lists");
        ProvidersScreenTest.click("Logo prefer");
        assertNotNull(shown("Icons dir"));
        assertNotNull(shown("Ignored words"));
    }
}
