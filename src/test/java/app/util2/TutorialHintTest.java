package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** A tutorial hint shows its text; once closed with OK it is not offered again, while another hint still is. */
@RunWith(RobolectricTestRunner.class)
public class TutorialHintTest {
    @Test
    public void closedHintIsNotShownAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MiscUtils.maybeSendReport(activity, 1, null, () -> "First hint");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("First hint", ((TextView) hint.findViewById(R.id.main_text)).getText().toString());
        // The buttons answer only after the hint has been up for a second.
        Thread.sleep(1100);
        hint.findViewById(R.id.button_ok).performClick();
        assertFalse(hint.isShowing());

        // A day later (hints come at most once a day).
        MiscUtils.lastPromptTime = 0;
        MiscUtils.maybeSendReport(activity, 1, null, () -> "First hint");
        MiscUtils.maybeSendReport(activity, 2, null, () -> "Second hint");
        assertEquals(1, shown("First hint"));
        assertEquals(1, shown("Second hint"));
    }

    static int shown(String text) {
        Set<Dialog> found = new HashSet<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.main_text);
            if (view != null && text.equals(view.getText().toString())) {
                found.add(dialog);
            }
        }
        return found.size();
    }
}
