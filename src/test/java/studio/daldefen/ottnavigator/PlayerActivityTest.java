package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.channels.TaskScheduler;
import app.media.ExoPlaybackEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live player from its intent, behind the app's signature check, and its auto-stop. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Before
    public void loadChannels() throws Exception {
        StringBuilder m3u = PlayerRig.newsChannels();
        m3u.append("#EXTINF:-1 tvg-id=\"arch\" catchup=\"default\" catchup-days=\"3\" catchup-source=\"http://127.0.0.1:9/arch/{utc}-{utcend}.ism/Manifest\" group-title=\"Films\",arch\nhttp://127.0.0.1:9/arch.ism/Manifest\n");
        PlayerRig.loadPlaylist(m3u.toString());
    }

    @Test
    public void failedSignatureCheckHoldsThePlayRequest() throws Exception {
        // The build is unsigned, so the app's signature check fails and stays in force: the
        // channel from the intent is not handed to an engine.
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", "one"));
        assertEquals(true, TaskScheduler.delayPending);
        assertEquals(null, ((ExoPlaybackEngine) activity.player).player);
    }

    @Test
    public void idlePlayerStopsAfterTheAutoStopTime() throws Exception {
        app.settings.Settings2.autoStopLive.set(1L);
        PlayerActivity activity = PlayerRig.play(new Intent().putExtra("channel", "one"));
        activity.lastActivityTime -= 50_000L;
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(false, activity.isFinishing());
        // Two idle minutes are past the one-minute limit.
        activity.lastActivityTime -= 70_000L;
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(true, activity.isFinishing());
        app.settings.Settings2.autoStopLive.set(-1L);
    }
}
