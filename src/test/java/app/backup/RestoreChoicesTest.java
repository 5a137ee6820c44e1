package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.Settings2;
import app.tasks2.DelayedProgressDialog;
import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * An obtained backup (the cloud's answer, which the vendor's server alone gives, is handed in as
 * finishWithResult gets it) shows the restore choices; "settings" restores the settings, and a
 * password-protected backup asks for its password first.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreChoicesTest {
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
    }

    private static Dialog waitFor(MainActivity activity, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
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

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
