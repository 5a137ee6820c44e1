package app.tasks2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.epg2.Epg;
import app.model2.Show;
import studio.daldefen.ottnavigator.MainActivity;

/** A programme's info dialog shows its description; away from the player it offers no player buttons. */
@RunWith(RobolectricTestRunner.class)
public class EpgInfoDialogTest {
    @Test
    public void infoShowsDescriptionWithoutPlayerButtons() throws Exception {
        long start = System.currentTimeMillis() + 3600_000L;
        Epg programme = new Epg(0, start, start + 5400_000L, "c1", "Evening film", "A film about the sea.");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EpgInfoDialog info = new EpgInfoDialog(new Show(programme), programme, false);
        info.onShow(activity);
        View root = info.dialog.getWindow().getDecorView();
        for (long deadline = System.currentTimeMillis() + 20000; find(root, "A film about the sea.") == null && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(find(root, "A film about the sea."));
        // The player's buttons (tracks, aspect...) are only offered over the player.
        assertNull(find(root, "Tracks"));
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
}
