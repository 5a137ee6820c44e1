package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.channels.AlternativeChannels;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.settings.Settings2;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The players' error rules: live retry count, errors per channel, the next alternative, the switch when retries run out; the VOD error shown and replayed. */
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

        // No retries and no other channel in the category: the player closes.
        Settings2.maxRetries.set(0L);
        for (int i = 0; i < 3; i++) {
            lone.handlePlaybackError("boom", false);
        }
        assertEquals(true, lone.isFinishing());
        // Three errors within the hour mark the channel in the lists.
        assertEquals(3, TaskScheduler.channelSource.errorStats.cache.get(channels.get(2).id).count);
        assertEquals(true, app.channels.ChannelLists.state.blocked.contains(channels.get(2)));
    }

    @Test
    public void vodErrorIsShownAndTheAddressPlayedAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                .putExtra("vod_url", "http://127.0.0.1:9/film.ism/Manifest").putExtra("vod_title", "Film");
        VodPlayActivity activity = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get();
        d5.e1_2 player = activity.controller.player;
        PlayerRig.settle(1500);
        Object first = player.source;
        // The engine reports a failed load; half a second later the error is shown.
        for (d5.x0_2.b_2 listener : player.listeners) {
            listener.s(new d5.m_2(0, new IOException("HTTP 404")));
        }
        PlayerRig.settle(1000);
        assertTrue(shows(activity.getWindow().getDecorView(), "HTTP 404"));
        assertSame(first, player.source);
        // Two seconds on, the address is built and played again.
        PlayerRig.settle(2000);
        assertNotSame(first, player.source);
        assertEquals(true, player.isPlaying());
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
