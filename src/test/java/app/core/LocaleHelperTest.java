package app.core;

import static org.junit.Assert.assertEquals;

import android.os.LocaleList;

import app.settings.Settings2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import studio.daldefen.ottnavigator.MainActivity;

/** The UI language setting: every screen starts in the chosen language, whatever the system's. */
@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    private final Locale system = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(system);
        LocaleList.setDefault(new LocaleList(system));
        LocaleHelper.cachedLanguage = null;
    }

    @Test
    public void screensStartInTheChosenLanguage() {
        Settings2.LANGUAGE.set("de");
        LocaleHelper.cachedLanguage = null;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", LocaleHelper.getCurrentLang());
    }
}
