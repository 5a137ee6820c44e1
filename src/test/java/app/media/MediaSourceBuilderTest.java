package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model2.Channel2;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import f7.HttpSource;
import f7.SourceFactory;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stream source of a channel: its list's extra headers and the address's login go on the requests; UDP reads without HTTP. */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceBuilderTest {
    @Test
    public void headersFromTheChannelAndTheAddressAndTheUdpChoice() throws Exception {
        Channel2 channel = new Channel2();
        channel.id = "one";
        // #EXTHTTP:{...} in an M3U becomes this attribute.
        channel.putAttribute("http-h", "{\"X-Token\":\"abc\",\"User-Agent\":\"ListAgent/2\"}");
        SsMediaSource ss = (SsMediaSource) MediaSourceBuilder.buildMediaSource(RuntimeEnvironment.getApplication(),
                "http://user:pa%20ss@127.0.0.1:9/live.ism/Manifest", "?", channel, null, null, null, null, 0);
        HttpSource.Builder http = (HttpSource.Builder) ((SourceFactory) ss.manifestDataSourceFactory).upstream;
        Map<String, String> headers = http.headers.values;
        assertEquals("abc", headers.get("X-Token"));
        assertEquals("ListAgent/2", http.userAgent);
        assertEquals("Basic dXNlcjpwYSBzcw==", headers.get("Authorization"));

        i6.a_2 udp = MediaSourceBuilder.buildMediaSource(RuntimeEnvironment.getApplication(),
                "udp://@239.0.0.1:1234", "?", channel, null, null, null, null, 0);
        assertTrue(udp instanceof i6.y_2);
        assertTrue(((i6.y_2) udp).dataSourceFactory instanceof TimeoutDataSourceFactory);
    }
}
