package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import app.TestRigs;
import app.ui.LauncherPanel;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The home screen settings as a long press on a tile opens them (advanced level, premium): a tile
 * moved first is saved where the launcher panel reads it, and the apps to launch list an installed app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeItemsTest {
    @After
    public void unpaid() {
        m3.b_2.setOwnedForTest(null);
    }

    @Test
    public void orderIsSavedForTheLauncherAndAppsAreListed() throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = "org.example.tv";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Example TV";
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.packageName;
        launcher.activityInfo.name = "org.example.tv.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), launcher);
        Settings2.MODE_SELECTION.set("1");
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        MainActivity activity = TestRigs.startHome();
        String settings = activity.getString(R.string.menu_settings);
        assertTrue(longPress(activity, settings) > 0);
        ProvidersScreenTest.click(activity.getString(R.string.launcher_button) + ": " + activity.getString(R.string.select_sort_order));
        ProvidersScreenTest.click(settings);
        ProvidersScreenTest.click("1");
        // The launcher panel is built again with the settings tile first.
        assertEquals(0, longPress(activity, settings));

        ProvidersScreenTest.click(activity.getString(R.string.cfg_ext_app_on_home));
        assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Example TV"));
    }

    /** Long-presses the home tile with the label; answers its place in the tile row. */
    private static int longPress(MainActivity activity, String label) {
        LauncherPanel panel = activity.getActiveFragment().launcher.getValue();
        for (int i = 0; i < panel.bottomRow.getChildCount(); i++) {
            View tile = panel.bottomRow.getChildAt(i);
            if (tile instanceof LauncherPanel.LauncherItemView && label.contentEquals(((LauncherPanel.LauncherItemView) tile).getTitle().getText())) {
                ((LauncherPanel.LauncherItemView) tile).getHolder().performLongClick();
                ShadowLooper.idleMainLooper();
                return i;
            }
        }
        return -1;
    }
}
