package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;

import app.TestRigs;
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
 * The media library section of the settings menu, with a provider active at the advanced level: a user VOD source is
 * appended in its sources sheet, listed under its name and stored where the library loads it from.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVodSourcesMenuTest {
    @Test
    public void appendedSourceIsListedAndStoredForTheLibrary() {
        TestRigs.addPlaylist("127.0.0.1:1/list.m3u");
        // The section shows at the advanced user level.
        Settings2.MODE_SELECTION.set("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ActionMenu.requireChildUnlock(activity, false);
        ShadowLooper.idleMainLooper();

        ProvidersScreenTest.click(activity.getString(R.string.settings_media_library));
        ProvidersScreenTest.click(activity.getString(R.string.user_vod_sources) + " (json, m3u, otv, xml)");
        ProvidersScreenTest.click(activity.getString(R.string.append_user_source));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText("127.0.0.1:8080/vod.m3u,Films");
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();

        // The sheet is built again with the source under its name, and the library reads it.
        assertNotNull(ProvidersScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Films"));
        assertEquals("127.0.0.1:8080/vod.m3u,Films", Settings2.vodSourceUrls.currentValue());
    }
}
