package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import f7.HttpSource;
import f7.SourceFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VOD player from its intent: the address, user agent and referer go to the engine's source. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayActivityTest {
    @Test
    public void playsTheIntentAddressWithItsHeaders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayActivity.class)
                .putExtra("vod_url", "http://127.0.0.1:9/film.ism/Manifest").putExtra("vod_title", "Film")
                .putExtra("vod_ua", "TestAgent/1").putExtra("vod_ref", "http://127.0.0.1:9/page");
        VodPlayController controller = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get().controller;
        PlayerRig.settle(1500);

        assertEquals(3, controller.player.getPlaybackState());
        SsMediaSource source = (SsMediaSource) controller.player.source;
        assertEquals("http://127.0.0.1:9/film.ism/Manifest", source.uri());
        HttpSource.Builder http = (HttpSource.Builder) ((SourceFactory) source.manifestDataSourceFactory).upstream;
        assertEquals("TestAgent/1", http.userAgent);
        assertEquals("http://127.0.0.1:9/page", http.headers.values.get("Referer"));
    }
}
