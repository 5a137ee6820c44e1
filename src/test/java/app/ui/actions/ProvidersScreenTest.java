package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.playback.PlaylistStore;
import app.tasks2.ActivityDialog;
import app.tasks2.ApplyProviderDialog;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.EditProviderActivity;
import studio.daldefen.ottnavigator.MainActivity;

/** The start with no provider, the providers screen, its add menu and a provider row's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersScreenTest {
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row of the newest dialog that shows the text. */
    public static void click(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void noProvider() {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), null);
    }

    static ProvidersDialog startWithoutProvider(MainActivity[] out) {
        out[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        return (ProvidersDialog) ((ActivityDialog) shown).owner;
    }

    @Test
    public void startWithoutProviderOpensProvidersAndAddMenu() {
        MainActivity[] activity = new MainActivity[1];
        ProvidersDialog providers = startWithoutProvider(activity);
        assertEquals(0, providers.providerList.getCount());
        providers.dialog.findViewById(R.id.providers_screen_add).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(activity[0].getString(R.string.btn_add_provider),
                ((TextView) sheet.findViewById(R.id.bottom_sheet_title)).getText().toString());
        assertNotNull(find(sheet.getWindow().getDecorView(), activity[0].getString(R.string.provider_playlist)));
    }

    @Test
    public void importedFileBecomesProviderThatRowMenuRenamesDeactivatesAndDeletes() throws Exception {
        MainActivity[] activity = new MainActivity[1];
        ProvidersDialog providers = startWithoutProvider(activity);
        PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "?", PlaylistStore.findProvider("_playlist"));
        PlaylistFileProvider file = new PlaylistFileProvider(activity[0], providers, "pl.m3u", entry);
        file.read(new ByteArrayInputStream("#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1/1\n".getBytes()));
        file.finish("tv.m3u");
        assertTrue(new File(activity[0].getFilesDir(), "pl.m3u").length() > 0);
        assertEquals("file tv.m3u", ((List<PlaylistStore.PlaylistEntry>) PlaylistStore.allItems).get(0).title);
        assertTrue(PlaylistStore.hasActiveItems());
        Intent editor = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(EditProviderActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("_playlist", editor.getStringExtra("prov_tpl"));

        providers.refreshItems();
        providers.providerList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        click(activity[0].getString(R.string.ch_manage_rename));
        click(activity[0].getString(R.string.btn_provider_edit));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.entry)).setText("My TV");
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("My TV", entry.title);

        providers.providerList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        click(activity[0].getString(R.string.btn_provider_deactivate));
        ApplyProviderDialog apply = (ApplyProviderDialog) ((ActivityDialog) ShadowDialog.getLatestDialog()).owner;
        long deadline = System.currentTimeMillis() + 10000;
        while (apply.closeButton.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(apply.statusView.getText().toString(), apply.statusView.getText().toString()
                .contains(activity[0].getString(R.string.settings_provider_select_status_success)));
        assertFalse(entry.enabled);
        assertFalse(PlaylistStore.hasActiveItems());
        apply.closeButton.performClick();
        providers.providerList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        click(activity[0].getString(R.string.btn_provider_delete));
        click(activity[0].getString(R.string.yes));
        assertTrue(((List<?>) PlaylistStore.allItems).isEmpty());
    }
}
