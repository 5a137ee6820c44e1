package app.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import app.tasks2.ActivityDialog;
import app.tasks2.NumberInputDialog;
import app.tasks2.TextInputDialog;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The "Service" screen as its opener shows it (SettingsOptionsFunction2 kind 28, the long press of
 * the extended section's version row, which SettingsMenuTest takes): with no service code set it
 * opens at once; once its "Service code" row holds a code, the opener asks for that code first.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreenTest {
    @Test
    public void serviceCodeSetOnTheScreenIsAskedForByTheOpener() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        try {
            new SettingsOptionsFunction2(28).a(new MenuState(activity));
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click("Service code");
            Dialog input = ShadowDialog.getLatestDialog();
            assertTrue(((ActivityDialog) input).owner instanceof TextInputDialog);
            ((TextInputDialog) ((ActivityDialog) input).owner).entryField.setText("1234");
            input.findViewById(R.id.btn_apply).performClick();
            ShadowLooper.idleMainLooper();

            new SettingsOptionsFunction2(28).a(new MenuState(activity));
            ShadowLooper.idleMainLooper();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(((ActivityDialog) prompt).owner instanceof NumberInputDialog);
            int[] digits = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4};
            for (int i = 0; i < 4; i++) {
                NumberPicker picker = prompt.findViewById(digits[i]);
                picker.setValue(i + 1);
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, i + 1);
            }
            ShadowLooper.idleMainLooper();
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(ProvidersScreenTest.find(root, "Service code"));
            assertNotNull(ProvidersScreenTest.find(root, "1234"));
        } finally {
            Settings2.secondaryOption.set(null);
        }
    }
}
