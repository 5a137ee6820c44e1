package app.backup;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.TestRigs;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.OptionLabels;
import app.settings.Settings2;
import app.tasks2.DelayedProgressDialog;
import app.ui.actions.ChannelMenuItemsTest;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The backup menu (settings, backup data) and the restore of an obtained backup. The cloud that
 * stores backups is the vendor's: its stand-in refuses the upload, and the restore starts from
 * the cloud's answer handed in as finishWithResult gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupMenuTest {
    /** A backup asks whether to add a password; a blank one sends the backup without (the cloud refuses it). */
    @Test
    public void backupAsksForAPasswordThenSends() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Settings2.CLOCK_POSITION.set("top-left");
        Settings2.ARCHIVE_MARKER.set(true);
        Settings2.AUDIO_TRACK.set("eng");
        new OptionLabels(7).invoke(new MenuState(activity));
        ShadowLooper.idleMainLooper();
        // This row backs up the settings alone.
        click(ShadowDialog.getLatestDialog(), "Menu quick switch provider all");
        click(ShadowDialog.getLatestDialog(), "Yes");
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.entry)).setText(" ");
        prompt.findViewById(R.id.btn_apply).performClick();
        waitFor(activity, "Error occurred");
    }

    /** The restore choices: "settings" restores them; a sealed backup asks for its password; a broken one fails. */
    @Test
    public void choicesRestoreSettingsAndAskForAPassword() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Settings2.CLOCK_POSITION.set("top-left");
        Settings2.ARCHIVE_MARKER.set(true);
        Settings2.AUDIO_TRACK.set("eng");
        String saved = SessionSnapshot.saveSession(new BackupOptions(true, false, false, false, false, 62));
        Settings2.CLOCK_POSITION.set("bottom");
        BackupMenu menu = new BackupMenu(activity, null, null, 28);

        menu.finishWithResult(activity, null, saved, new DelayedProgressDialog(activity));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), "Menu settings");
        waitFor(activity, "Action complete");
        assertEquals("top-left", Settings2.CLOCK_POSITION.currentValue());

        // The same backup marked as sealed with a password: the password is asked for first.
        menu.finishWithResult(activity, null, "p" + saved, new DelayedProgressDialog(activity));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), "Menu settings");
        assertNotNull(waitFor(null, "Password").findViewById(R.id.entry));

        // A backup of the other build kind ('w') is refused, and the error shown.
        menu.finishWithResult(activity, null, "w" + saved, new DelayedProgressDialog(activity));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), "Menu settings");
        long deadline = System.currentTimeMillis() + 20000;
        while (!"Error occurred".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Section backup's rows down to its user-address rows: a backup sent to an address served on
     * 127.0.0.1 is loaded back from it and brings back a changed setting; an empty address fails.
     */
    @Test
    public void backupSentToAnAddressIsRestoredFromIt() throws Exception {
        String[] stored = {""};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/backup", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                stored[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] body = stored[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/backup";
        MainActivity activity = TestRigs.startHome();
        Settings2.MODE_SELECTION.set("1");
        Settings2.CLOCK_POSITION.set("top-left");
        Settings2.ARCHIVE_MARKER.set(true);
        Settings2.AUDIO_TRACK.set("eng");
        openAddressRows(activity);
        ProvidersScreenTest.click("Backup data");
        ChannelMenuItemsTest.type(address);
        ProvidersScreenTest.click("Menu quick switch provider all");
        ProvidersScreenTest.click("No");
        TestRigs.await(() -> !stored[0].isEmpty());

        Settings2.CLOCK_POSITION.set("bottom");
        openAddressRows(activity);
        ProvidersScreenTest.click("Backup load");
        ChannelMenuItemsTest.type(address);
        waitFor(null, "Restore state");
        ProvidersScreenTest.click("Menu settings");
        TestRigs.await(() -> "top-left".equals(Settings2.CLOCK_POSITION.currentValue()));
        assertEquals("top-left", Settings2.CLOCK_POSITION.currentValue());

        openAddressRows(activity);
        ProvidersScreenTest.click("Backup load");
        ChannelMenuItemsTest.type("");
        TestRigs.await(() -> "Error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
        server.stop(0);
    }

    /** Settings, the extended section, Section backup and its other options, down to the user-address rows. */
    private static void openAddressRows(MainActivity activity) {
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click("Extended");
        ProvidersScreenTest.click("Section backup");
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(root, "Backup data"));
        assertNotNull(find(root, "Backup load"));
        ProvidersScreenTest.click("Other backup options");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "File on a device"));
        ProvidersScreenTest.click("Save load to user URL (API)");
    }

    private static Dialog waitFor(MainActivity activity, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            View root = activity != null ? activity.getWindow().getDecorView() : latest.getWindow().getDecorView();
            if (find(root, text) != null) {
                return latest;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(text + " not shown");
    }

    private static void click(Dialog dialog, String text) {
        ((View) find(dialog.getWindow().getDecorView(), text).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }
}
