package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.folder.VodNode;
import app.model2.GroupType;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.VodPlayActivity;

/** A series' info: its episodes are gathered from the seasons in order, and play starts the first one in the VOD player. */
@RunWith(RobolectricTestRunner.class)
public class VodInfoDialogTest {
    @Test
    public void playStartsFirstEpisodeOfSeries() throws Exception {
        VodNode series = new VodNode(null, GroupType.Group);
        series.info.title = "Series";
        for (int season = 2; season >= 1; season--) {
            VodNode group = new VodNode(series, GroupType.Group);
            group.info.title = "Season " + season;
            series.children.add(group);
            for (int episode = 2; episode >= 1; episode--) {
                VodNode node = new VodNode(group, GroupType.Show);
                node.info.title = "Episode " + episode;
                node.info.season = season;
                node.info.episode = episode;
                node.label = "http://127.0.0.1:9/" + season + "/" + episode + ".mp4";
                group.children.add(node);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VodInfoDialog info = new VodInfoDialog(series, true);
        info.onShow(activity);
        ShadowLooper.idleMainLooper();
        info.dialog.findViewById(R.id.btn_vod_play).performClick();
        Intent started = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(VodPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("vod_season", 0));
        assertEquals(1, started.getIntExtra("vod_ep", 0));
    }
}
