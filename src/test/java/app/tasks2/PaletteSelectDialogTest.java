package app.tasks2;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.settings.Settings2;
import app.settings.ThemeStyle;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity;

/** The palette picker lists the saved palettes; a tapped one becomes the current palette and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class PaletteSelectDialogTest {
    @Test
    public void pickedPaletteBecomesCurrent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] closed = {false};
        PaletteSelectDialog picker = new PaletteSelectDialog(null, () -> {
            closed[0] = true;
            return Unit.INSTANCE;
        }, 14);
        picker.onShow(activity);
        ShadowLooper.idleMainLooper();
        ThemeStyle purple = ((List<ThemeStyle>) ThemeStyle.themeLookup.getValue()).get(3);
        View row = find(picker.dialog.getWindow().getDecorView(), purple.label);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(purple.name, Settings2.currentThemeSetting.get(true));
        assertFalse(picker.dialog.isShowing());
        assertEquals(true, closed[0]);
    }
}
