package app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Display;

import app.core.UiHelper;
import app.display.DisplayModeSwitcher;
import app.lang.Pair;
import app.playback.PlaylistStore;
import app.ui.actions.ProvidersScreenTest;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The display modes of the player settings (advanced level, premium): the fixed screen mode row
 * lists the device's modes, stores the chosen one and applies it to the window.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayModesTest {
    @After
    public void unpaid() {
        m3.b_2.setOwnedForTest(null);
    }

    @Test
    public void chosenModeIsStoredAndApplied() throws Exception {
        Constructor<Display.Mode> mode = Display.Mode.class.getConstructor(int.class, int.class, int.class, float.class);
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, mode.newInstance(7, 1920, 1080, 50f), mode.newInstance(8, 3840, 2160, 60f));
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", PlaylistStore.findProvider("_playlist"));
        entry.url = "127.0.0.1:1/list.m3u";
        entry.enabled = true;
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        Settings2.MODE_SELECTION.set("1");
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        new PlayerSettings().open(activity, null);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Premium toggles try AFR");
        ProvidersScreenTest.click("Use fixed screen res");
        ProvidersScreenTest.click("3840×2160×60.0");

        assertEquals("3840×2160×60.0", Settings2.savedMode.currentValue());
        assertEquals(8, activity.getWindow().getAttributes().preferredDisplayModeId);
    }

    @Test
    public void contentAt24FpsPicks72HzOver60Hz() throws Exception {
        Constructor<Display.Mode> mode = Display.Mode.class.getConstructor(int.class, int.class, int.class, float.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pair size = UiHelper.getScreenSize(activity);
        int w = (Integer) size.first, h = (Integer) size.second;
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, mode.newInstance(3, w, h, 60f), mode.newInstance(4, w, h, 72f));
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));

        DisplayModeSwitcher.getCachedSelection(activity, null, 1920, 1080, 24.0, "");

        assertEquals(4, activity.getWindow().getAttributes().preferredDisplayModeId);
    }
}
