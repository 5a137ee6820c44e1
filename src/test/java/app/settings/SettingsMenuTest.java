package app.settings;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.TestRigs;
import appnovatica.tv.R;
import hints.HintPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The settings menu as the main menu opens it: the presets submenu opens in the same sheet, a
 * text setting takes a typed value, stores it and shows it as the row's summary, the presets'
 * section submenu shows its rows, and "Visual" and the extended section show theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    @Test
    public void textSettingIsStoredAndShown() {
        Dialog sheet = openPresets();
        click(sheet, "Left right as pgdown");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText("42");
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("42", Settings2.SCREEN_TWENTY_SEVEN.currentValue());
        // The input dialog closes and the submenu shows again with the stored value.
        View row = (View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Left right as pgdown").getParent();
        assertEquals("42", ((TextView) row.findViewById(R.id.bottom_sheet_item_description)).getText().toString());
    }

    @Test
    public void presetSectionSubmenuShowsItsRows() {
        Dialog sheet = openPresets();
        click(sheet, "Section desc");

        // The row whose visibility test is ChannelLabel kind 14 is shown.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Prev n"));
    }

    @Test
    public void visualAndExtendedSectionShowTheirRows() {
        // The expert level, which shows the advanced rows; the level row's own keys are hidden text.
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = openSettings();
        click(sheet, "Visual");
        click(sheet, "Media tracks sub (CC)");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Opacity"));
        sheet.findViewById(R.id.back).performClick();
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();

        click(sheet, "Extended");
        assertEquals("Extended", ((TextView) sheet.findViewById(R.id.bottom_sheet_title)).getText().toString());
        assertNotNull(find(sheet.getWindow().getDecorView(), "User exp level"));
    }

    /**
     * The extended section's version row over the device, which a long press opens the "Service"
     * screen from, the auto-start choices and the parental rows.
     */
    @Test
    public void extendedSectionRowsShowTheirTexts() {
        Settings2.MODE_SELECTION.set("1");
        Dialog sheet = openSettings();
        click(sheet, "Extended");
        View level = (View) find(sheet.getWindow().getDecorView(), "User exp level").getParent();
        ViewGroup rows = (ViewGroup) level.getParent();
        View version = rows.getChildAt(rows.indexOfChild(level) - 1);
        assertTrue(((TextView) version.findViewById(R.id.bottom_sheet_item_text)).getText().toString().endsWith(" days ago"));
        String device = Build.DEVICE + "/" + Build.MODEL + "/" + Build.MANUFACTURER + "/" + Build.VERSION.SDK_INT + "/";
        assertTrue(((TextView) version.findViewById(R.id.bottom_sheet_item_description)).getText().toString().startsWith(device));
        // A long press on it opens the "Service" screen (no service code is set).
        version.performLongClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service code"));
        ShadowDialog.getLatestDialog().dismiss();

        click(sheet, "Auto start last channel");
        for (String choice : new String[]{"No", "Yes", "Yes (Menu live)"}) {
            assertNotNull(choice, find(sheet.getWindow().getDecorView(), choice));
        }
        sheet.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        click(sheet, "Child mode (Parental control)");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Child mode number"));
        assertNotNull(find(sheet.getWindow().getDecorView(), "Child categories"));
    }

    /** "No hints" in the extended section stops the hints; "Sys settings" there lists its rows. */
    @Test
    public void extendedSectionTurnsHintsOffAndOpensSysSettings() throws Exception {
        MainActivity activity = openExpertSettings();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View about = (View) find(sheet.getWindow().getDecorView(), "About app").getParent();
        ViewGroup rows = (ViewGroup) about.getParent();
        rows.getChildAt(rows.indexOfChild(about) - 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HintPopup.maybeShowHint(activity, 1, () -> true, () -> "Hint"));
        click(sheet, "No hints");
        assertFalse(HintPopup.maybeShowHint(activity, 2, () -> true, () -> "Hint"));
        click(sheet, "Sys settings");
        assertNotNull(find(sheet.getWindow().getDecorView(), "Run at boot"));
    }

    /**
     * Opens the settings menu over the home screen (its add-provider menu opened first, as
     * TestRigs.startHome says) at the expert level, which shows the advanced rows.
     */
    public static MainActivity openExpertSettings() throws InterruptedException {
        Settings2.MODE_SELECTION.set("1");
        MainActivity activity = TestRigs.startHome();
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the settings menu as the main menu does. */
    private static Dialog openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the settings menu and its presets submenu in the same sheet. */
    private static Dialog openPresets() {
        Dialog sheet = openSettings();
        click(sheet, "Section lists");
        return sheet;
    }

    public static void click(Dialog dialog, String text) {
        TextView row = (TextView) find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        ((View) row.getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }
}
