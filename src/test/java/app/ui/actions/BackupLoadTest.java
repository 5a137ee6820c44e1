package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.playback.PlaylistStore;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * The add menu's "load backup" row asks for the backup's name and sends it to the vendor's cloud,
 * whose stand-in refuses: the app closes its progress and says that an error occurred.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupLoadTest {
    @Test
    public void backupNameRefusedByCloudShowsError() throws Exception {
        PlaylistStore.INSTANCE.replaceItems(new ArrayList<>(), null);
        MainActivity[] activity = new MainActivity[1];
        ProvidersDialog providers = ProvidersScreenTest.startWithoutProvider(activity);
        providers.dialog.findViewById(R.id.providers_screen_add).performClick();
        ShadowLooper.idleMainLooper();
        ProvidersScreenTest.click(activity[0].getString(R.string.btn_backup_load));
        ShadowLooper.idleMainLooper();
        Dialog input = ShadowDialog.getLatestDialog();
        assertFalse(providers.dialog.isShowing());
        assertEquals(activity[0].getString(R.string.cfg_section_backup), ((TextView) input.findViewById(R.id.title)).getText().toString());
        ((TextView) input.findViewById(R.id.entry)).setText("my-backup");
        input.findViewById(R.id.btn_apply).performClick();
        String error = activity[0].getString(R.string.error_occurred);
        long deadline = System.currentTimeMillis() + 10000;
        while (!error.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(input, ShadowDialog.getLatestDialog());
    }
}
