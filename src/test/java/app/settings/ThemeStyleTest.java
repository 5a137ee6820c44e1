package app.settings;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.daldefen.ottnavigator.MainActivity;

/** A theme chosen by name colours the screens that start afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStyleTest {
    @Test
    public void chosenThemeColoursTheScreen() {
        ThemeStyle red = null;
        for (Object item : (Iterable<?>) ThemeStyle.themeLookup.getValue()) {
            if (((ThemeStyle) item).sortOrder == R.style.Palette_Red) {
                red = (ThemeStyle) item;
            }
        }
        Settings2.themeNameSetting.set(red.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.bg_dark, value, true);
        assertEquals(0xFF1E0C0C, value.data);
    }
}
