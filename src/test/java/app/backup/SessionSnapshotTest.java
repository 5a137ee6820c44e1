package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.settings.Settings2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * A settings backup saved to a file and restored from it, as the activity does with the file
 * that the user picks (request codes 1012 and 1013; that menu shows on the TV build only, told
 * by a hidden variant name, so the test makes the same calls): a changed setting comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionSnapshotTest {
    @Test
    public void backupFileRestoresTheSettings() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        File file = File.createTempFile("session", ".backup");

        // A backup of fewer than 64 bytes counts as empty: three settings make it long enough.
        Settings2.CLOCK_POSITION.set("top-left");
        Settings2.ARCHIVE_MARKER.set(true);
        Settings2.AUDIO_TRACK.set("eng");
        String saved = SessionSnapshot.saveSession(new BackupOptions(true, false, false, false, false, 62));
        Files.write(file.toPath(), saved.getBytes("UTF-8"));
        assertTrue(saved, saved.startsWith("0>"));

        Settings2.CLOCK_POSITION.set("bottom");
        Settings2.AUDIO_TRACK.set(null);
        Settings2.ARCHIVE_MARKER.set(null);
        String read = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertEquals(0, SessionSnapshot.restoreSession(read, new BackupOptions2(120), null));
        assertEquals("top-left", Settings2.CLOCK_POSITION.currentValue());
        assertEquals("eng", Settings2.AUDIO_TRACK.currentValue());
        assertEquals(Boolean.TRUE, Settings2.ARCHIVE_MARKER.get());
    }
}
