package app.channels;

import static org.junit.Assert.assertEquals;

import app.TestRigs;
import app.profiles.NamedItem;
import app.settings.AppSettings;
import app.ui.actions.ChannelMenuItemsTest;
import app.ui.actions.ProvidersScreenTest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;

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

    @Test
    public void profilePinIsKeptOnlyAsFourDigits() throws Exception {
        MainActivity activity = TestRigs.startHome();
        NamedItem kids = new NamedItem(8, "Kids", false, "1234", null);
        m3.b_2.setOwnedForTest(List.of("premium"));
        try {
            // A profile's PIN is kept only as four digits; any other entry clears it.
            for (String[] pin : new String[][] {{"4321", "4321"}, {"123", null}}) {
                ProfileManager.showProfileOptions(activity, kids, () -> Unit.INSTANCE);
                ShadowLooper.idleMainLooper();
                ProvidersScreenTest.click("PIN");
                ChannelMenuItemsTest.type(pin[0]);
                assertEquals(pin[1], kids.pin);
            }
        } finally {
            m3.b_2.setOwnedForTest(null);
            ProfileManager.profiles = new CopyOnWriteArrayList<>();
        }
    }
}
