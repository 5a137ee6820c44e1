package app.browse;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.channels.CatalogueTest;
import app.channels.ChannelCache;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import appnovatica.tv.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;

/** The browse panel's index: the rows' names by first letter, with the count and first match of each. */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexTest {
    @After
    public void unpaid() {
        m3.b_2.setOwnedForTest(null);
        TaskScheduler.channelSource.cache = new app.channels.EpgRepository.ChannelCache();
    }

    static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void indexGroupsRowsByLetter() throws Exception {
        m3.b_2.setOwnedForTest(Collections.singletonList("premium"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<Channel2> channels = new ArrayList<>();
        for (String name : new String[] {"Nature", "News", "Sport"}) {
            Channel2 channel = CatalogueTest.channel(name, name + " One", new Channel(name, name));
            ChannelCache.setFavorite(channel, true);
            channels.add(channel);
        }
        TaskScheduler.channelSource.setPrograms(channels, false);
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.d_list_browser, null);
        SearchPanel panel = new SearchPanel(view, activity, new BrowseMenuPresenter(activity, () -> Unit.INSTANCE), false);
        long deadline = System.currentTimeMillis() + 10000;
        while (panel.views.gridAdapter.copyItems().size() < 3 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        panel.views.gotoButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        texts(sheet.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("n") && shown.contains("2  nature\u2026"));
        assertTrue(shown.toString(), shown.contains("s") && shown.contains("1  sport\u2026"));
    }
}
