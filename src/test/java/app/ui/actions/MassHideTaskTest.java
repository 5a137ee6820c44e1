package app.ui.actions;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.channels.TaskScheduler;
import app.model2.Channel;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;

/** Hiding a category offers mass hiding: the sheet lists the categories to toggle, or hides them all (premium). */
@RunWith(RobolectricTestRunner.class)
public class MassHideTaskTest {
    @Test
    public void hidingCategoryOffersMassHide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Channel films = new Channel("s3d-films", "Films");
        Channel kids = new Channel("s3d-kids", "Kids");
        Channel music = new Channel("s3d-music", "Music");
        TaskScheduler.channelSource.setPrograms(new ArrayList<>(Arrays.asList(ChannelManagerTest.channel("s3d-f1", "Film One", films),
                ChannelManagerTest.channel("s3d-k1", "Kids One", kids), ChannelManagerTest.channel("s3d-m1", "Music One", music))), false);
        m3.b_2.setOwnedForTest(Arrays.asList("premium"));
        try {
            ChannelMenus.showMenu(films, activity, null, 12);
            ShadowLooper.idleMainLooper();
            ProvidersScreenTest.click(activity.getString(R.string.channel_more_hide_desc));
            assertEquals(activity.getString(R.string.mass_hide_offer),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_title)).getText().toString());
            ProvidersScreenTest.click(activity.getString(R.string.yes));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.mass_hide_header), ((TextView) sheet.findViewById(R.id.bottom_sheet_title)).getText().toString());

            // A category's row toggles it; "mark all hidden" hides every category.
            ProvidersScreenTest.click("Kids");
            assertEquals(Boolean.TRUE, kids.meta().hidden);
            ProvidersScreenTest.click(activity.getString(R.string.mark_all_hidden));
            assertEquals(Boolean.TRUE, music.meta().hidden);
            assertEquals(Boolean.TRUE, films.meta().hidden);
        } finally {
            m3.b_2.setOwnedForTest(null);
        }
    }
}
