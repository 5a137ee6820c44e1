package app.core;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.settings.MenuState;
import app.settings.Settings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/** The channel icons folder: the picker shows the chosen folder, and app storage can be chosen again. */
@RunWith(RobolectricTestRunner.class)
public class StoragePickerTest {
    @Test
    public void appStorageReplacesTheChosenFolder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Settings2.ICONS_DIR.set("/storage/icons");

        StoragePicker.showIconDirPicker(new MenuState(activity));
        ShadowLooper.idleMainLooper();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "/storage/icons"));
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "App internal storage").getParent()).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("app-scoped", Settings2.ICONS_DIR.getString(true));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "App Storage"));
    }
}
