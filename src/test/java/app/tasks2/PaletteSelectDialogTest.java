package app.tasks2;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.settings.Settings2;
import app.settings.SettingsMenuTest;
import app.settings.ThemeStyle;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * The palette picker from Visual's "Palette style" row: a tapped palette closes the picker,
 * recolours this screen and the next, and is named by the row; Back closes it storing nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteSelectDialogTest {
    @Test
    public void pickedPaletteRecoloursTheScreens() throws Exception {
        Activity activity = SettingsMenuTest.openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SettingsMenuTest.click(sheet, "Visual");
        SettingsMenuTest.click(sheet, "Palette style");
        Dialog picker = ShadowDialog.getLatestDialog();
        ThemeStyle red = null;
        for (Object style : (Iterable<?>) ThemeStyle.themeLookup.getValue()) {
            if (((ThemeStyle) style).sortOrder == R.style.Palette_Red) {
                red = (ThemeStyle) style;
            }
        }
        SettingsMenuTest.click(picker, red.label);
        assertFalse(picker.isShowing());
        assertEquals(0xFF1E0C0C, bgDark(activity));

        sheet.findViewById(R.id.back).performClick();
        SettingsMenuTest.click(sheet, "Visual");
        assertNotNull(find(sheet.getWindow().getDecorView(), red.label));
        assertEquals(0xFF1E0C0C, bgDark(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void backClosesThePicker() throws Exception {
        SettingsMenuTest.openExpertSettings();
        SettingsMenuTest.click(ShadowDialog.getLatestDialog(), "Visual");
        SettingsMenuTest.click(ShadowDialog.getLatestDialog(), "Palette style");
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.onBackPressed();
        assertFalse(picker.isShowing());
        assertNull(Settings2.themeNameSetting.get());
    }

    private static int bgDark(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.bg_dark, value, true);
        return value.data;
    }
}
