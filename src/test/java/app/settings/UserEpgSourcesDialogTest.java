package app.settings;

import static app.ui.actions.ProvidersScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import appnovatica.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/** A user EPG source typed into the sources sheet is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class UserEpgSourcesDialogTest {
    @Test
    public void appendedSourceIsStoredAndListed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        UserEpgSourcesDialog.buildDialog(new MenuState(activity));
        ShadowLooper.idleMainLooper();

        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Append user source").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.entry)).setText("http://127.0.0.1:8080/epg.xml");
        input.findViewById(R.id.btn_apply).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:8080/epg.xml", AppSettings.userEpgSources.resolve());
        // The sheet shows again with a row for the new source.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "http://127.0.0.1:8080/epg.xml"));
    }
}
