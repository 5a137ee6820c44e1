package app.core;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;

import app.iptv.MediaConfig;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.SettingsLabelFunction2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import studio.daldefen.ottnavigator.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /** "Clear modifications", confirmed: stored settings and the cache go, and the app restarts. */
    @Test
    public void resetClearsSettingsAndCacheThenRestarts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Settings2.CLOCK_POSITION.set("top-left");
        File cached = new File(activity.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());

        new SettingsLabelFunction2(0).a(new MenuState(activity));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");

        assertNull(Settings2.CLOCK_POSITION.storedValue());
        assertFalse(cached.exists());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Without a system folder picker the device's storage is searched; a folder of ten media files is offered and chosen. */
    @Test
    public void storageSearchOffersAFolderOfTenFiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File full = new File(downloads, "full");
        File short9 = new File(downloads, "short");
        for (int i = 0; i < 10; i++) {
            new File(full, ".hidden").mkdirs();
            short9.mkdirs();
            assertTrue(new File(full, i + MediaConfig.extensions.get(0)).createNewFile());
            if (i < 9) {
                assertTrue(new File(short9, i + MediaConfig.extensions.get(0)).createNewFile());
            }
        }

        StoragePicker.pickFolderFallback(new MenuState(activity));
        long deadline = System.currentTimeMillis() + 20000;
        while (find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), full.getPath()) == null
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(find(sheet, short9.getPath()));
        click(sheet, full.getPath());
        assertEquals(full.getPath(), Settings2.ICONS_DIR.getString(true));
    }

    /** "Load from downloads folder" lists the Downloads files of the import's kinds, with their sizes. */
    @Test
    public void downloadsAreListedForImport() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String media = "film" + MediaConfig.extensions.get(0);
        for (String name : new String[] {"notes.txt", media}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Downloads.DISPLAY_NAME, name);
            row.put(MediaStore.Downloads.SIZE, 1536L);
            activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, row);
        }

        StoragePicker.showIconDirPicker(new MenuState(activity));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Load from downloads folder");
        long deadline = System.currentTimeMillis() + 20000;
        while (find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), media) == null
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(sheet, "Select what should be imported"));
        assertNotNull(find(sheet, "Category by unsorted (1)"));
        assertNotNull(find(sheet, "1KB"));
        assertNull(find(sheet, "notes.txt"));
    }

    private static void click(View root, String text) {
        ((View) find(root, text).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }
}
