package app.settings;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.ui.actions.ProvidersScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The "Service" screen as its opener shows it (SettingsOptionsFunction2 kind 28; no first-commit
 * row holds that opener, so the test makes its call): with no service code set it opens at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreenTest {
    @Test
    public void openerShowsTheServiceScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        new SettingsOptionsFunction2(28).a(new MenuState(activity));
        ShadowLooper.idleMainLooper();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ProvidersScreenTest.find(root, "Service"));
        assertNotNull(ProvidersScreenTest.find(root, "Service code"));
    }
}
