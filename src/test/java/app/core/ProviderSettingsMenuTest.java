package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.playback.PlaylistStore;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.tasks2.ActivityDialog;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.ProvidersScreenTest;
import appnovatica.tv.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * A provider's own settings as its row menu opens them: a typed EPG address is stored in its attributes and
 * shown, the list is saved, and loading it back finds the provider kind in the registry.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderSettingsMenuTest {
    @Test
    public void epgAddressIsStoredSavedAndLoadedWithItsKind() {
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", PlaylistStore.findProvider("_playlist"));
        entry.url = "127.0.0.1:1/list.m3u";
        PlaylistStore.INSTANCE.updateItem(entry, Settings2.preferences());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ActionMenu.showProviders(activity);
        ShadowLooper.idleMainLooper();
        ((ProvidersDialog) ((ActivityDialog) ShadowDialog.getLatestDialog()).owner).providerList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity.getString(R.string.btn_provider_attrs));
        String epg = activity.getString(R.string.btn_provider_attr_epg) + " 1";
        ProvidersScreenTest.click(epg);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.entry)).setText(" http://127.0.0.1/tv.xml ");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();

        // The sheet is built again with the trimmed value under the row's title.
        View row = ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), epg);
        assertNotNull(ProvidersScreenTest.find((View) row.getParent(), "http://127.0.0.1/tv.xml"));
        assertTrue(entry.attributes.values().contains("http://127.0.0.1/tv.xml"));

        PlaylistStore.INSTANCE.loadFromPreferences(Settings2.preferences());
        PlaylistStore.PlaylistEntry loaded = ((List<PlaylistStore.PlaylistEntry>) PlaylistStore.allItems).get(0);
        assertSame(PlaylistStore.findProvider("_playlist"), loaded.provider);
        assertNotNull(loaded.session);
        assertTrue(loaded.attributes.values().contains("http://127.0.0.1/tv.xml"));
        assertEquals("Local", loaded.title);
    }
}
