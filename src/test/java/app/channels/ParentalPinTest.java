package app.channels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.settings.Settings2;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity;

/** The parental lock: a locked action waits for the PIN typed into the four-digit dialog. */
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
    public void pinDialogRunsActionOnlyForTheRightCode() {
        Settings2.STORED_VALUE.set("1205");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] ran = {false};
        ParentalLock.runUnlocked(0, activity, () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        type(dialog, 9, 9, 1, 2);
        assertFalse(ran[0]);
        assertTrue(dialog.isShowing());
        type(dialog, 0, 5);
        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
    }
}
