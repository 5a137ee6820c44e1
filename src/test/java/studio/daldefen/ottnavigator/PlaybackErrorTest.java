package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.channels.AlternativeChannels;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.settings.Settings2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live player's error rules: retry count, errors per channel, the next alternative, and the switch when retries run out. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorTest {
    @Test
    public void retriesCountErrorsAndTakeTheNextAlternative() throws Exception {
        String m3u = "#EXTM3U\n#EXTINF:-1 tvg-id=\"a\" group-title=\"Sport\",Sport\nhttp://127.0.0.1:9/a.ism/Manifest\n"
                + "#EXTINF:-1 tvg-id=\"b\" group-title=\"Sport\",Sport\nhttp://127.0.0.1:9/b.ism/Manifest\n"
                + "#EXTINF:-1 tvg-id=\"c\" group-title=\"News\",News\nhttp://127.0.0.1:9/c.ism/Manifest\n";
        List<Channel2> channels = PlayerRig.loadPlaylist(m3u);
        // The first screen readies the app, which then groups same-named channels as alternatives.
        PlayerActivity lone = PlayerRig.play(new Intent().putExtra("channel", channels.get(2).id));
        Settings2.GROUP_ALTERNATIVES.set(true);
        AlternativeChannels.reset();
        long deadline = System.currentTimeMillis() + 10000;
        while (AlternativeChannels.alternativesOf(channels.get(0)) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Channel2 head = (Channel2) AlternativeChannels.alternativesOf(channels.get(0)).get(0);
        Channel2 other = head == channels.get(0) ? channels.get(1) : channels.get(0);
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", head.id));

        // One retry allowed: the error is counted, the next alternative heads the group, and the
        // channel is played again (the play request then waits behind the signature check).
        Settings2.maxRetries.set(1L);
        int launches = PlayerActivity.launchCount;
        activity.handlePlaybackError("boom", false);
        PlayerRig.settle(500);
        assertEquals(1, TaskScheduler.channelSource.errorStats.cache.get(head.id).count);
        assertEquals(other, AlternativeChannels.alternativesOf(head).get(0));
        assertEquals(0, activity.retryCount);
        assertEquals(launches + 1, PlayerActivity.launchCount);

        // No retries and no other channel in the category: the player closes; the count goes on.
        Settings2.maxRetries.set(0L);
        lone.handlePlaybackError("boom", false);
        lone.handlePlaybackError("boom", false);
        assertEquals(2, TaskScheduler.channelSource.errorStats.cache.get(channels.get(2).id).count);
        assertEquals(true, lone.isFinishing());
    }
}
