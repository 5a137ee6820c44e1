package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.LocaleList;

import app.settings.SettingsMenuTest;
import app.ui.actions.ProvidersScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The UI language row of Visual: "Auto" (blank) changes nothing; "Deutsch" restarts the screen,
 * which starts in German whatever the system's language, as every screen after it.
 */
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
    public void chosenLanguageRestartsTheScreenInIt() throws Exception {
        Activity activity = SettingsMenuTest.openExpertSettings();
        ProvidersScreenTest.click("Visual");
        ProvidersScreenTest.click("UI language");
        ProvidersScreenTest.click("Auto (Auto detected)");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ProvidersScreenTest.click("UI language");
        ProvidersScreenTest.click("Deutsch (German)");
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restarted screen reads the stored language, whatever the process's locale.
        restore();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", LocaleHelper.getCurrentLang());
    }
}
