package app.channels;

import static org.junit.Assert.assertEquals;

import app.profiles.NamedItem;
import app.settings.AppSettings;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A second profile is kept with the list, holds its own settings, and is the active one after a reload. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    @Test
    public void profileKeepsItsOwnSettings() {
        ProfileManager.loadProfiles();
        NamedItem first = ProfileManager.currentProfile;
        NamedItem kids = new NamedItem(7, "Kids", false, null, null);
        ProfileManager.removeProfile(kids);
        ProfileManager.setActiveProfile(kids, () -> Unit.INSTANCE);
        AppSettings.SHOW_ALL_FAVORITES_FILTER.setValue(1);
        ProfileManager.setActiveProfile(first, () -> Unit.INSTANCE);
        AppSettings.SHOW_ALL_FAVORITES_FILTER.setValue(-1);
        ProfileManager.setActiveProfile(kids, () -> Unit.INSTANCE);

        ProfileManager.profiles = new CopyOnWriteArrayList<>();
        ProfileManager.loadProfiles();
        assertEquals(2, ProfileManager.profiles.size());
        assertEquals(7, ProfileManager.currentProfile.id);
        assertEquals(1L, AppSettings.SHOW_ALL_FAVORITES_FILTER.getLong(true));
        ProfileManager.setActiveProfile(first, () -> Unit.INSTANCE);
        assertEquals(-1L, AppSettings.SHOW_ALL_FAVORITES_FILTER.getLong(true));
        ProfileManager.profiles = new CopyOnWriteArrayList<>();
    }
}
