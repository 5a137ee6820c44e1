package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import app.core3.TagParser;
import app.model2.Channel2;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stream source of a channel: its list's extra headers and the address's login go on the requests; UDP reads without HTTP. */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceBuilderTest {
    @Test
    public void channelHeadersAndLoginGoOnTheRequestAndUdpReadsDirectly() throws Exception {
        AtomicReference<Headers> received = new AtomicReference<>();
        HttpServer server = headerServer(received);
        try {
            Channel2 channel = new Channel2();
            channel.id = "one";
            // #EXTHTTP:{...} in an M3U becomes this attribute.
            channel.putAttribute("http-h", "{\"X-Token\":\"abc\",\"User-Agent\":\"ListAgent/2\"}");
            String address = "127.0.0.1:" + server.getAddress().getPort() + "/live.ism/Manifest";
            SsMediaSource ss = (SsMediaSource) MediaSourceBuilder.buildMediaSource(RuntimeEnvironment.getApplication(),
                    "http://user:pa%20ss@" + address, "?", channel, null, null, null, null, 0);
            ss.manifestDataSourceFactory.a().k(new f7.l_2(Uri.parse("http://" + address)));
            assertEquals("abc", received.get().getFirst("X-Token"));
            assertEquals("ListAgent/2", received.get().getFirst("User-Agent"));
            assertEquals("Basic dXNlcjpwYSBzcw==", received.get().getFirst("Authorization"));
        } finally {
            server.stop(0);
        }

        i6.a_2 udp = MediaSourceBuilder.buildMediaSource(RuntimeEnvironment.getApplication(),
                "udp://@239.0.0.1:1234", "?", null, null, null, null, null, 0);
        assertTrue(udp instanceof i6.y_2);
        assertTrue(((i6.y_2) udp).dataSourceFactory instanceof TimeoutDataSourceFactory);
    }

    /** Headers that an address's "|name=value&..." suffix gives the channel go on the requests, each under its name. */
    @Test
    public void headersGivenAsNameValuePairsGoOnTheRequest() throws Exception {
        AtomicReference<Headers> received = new AtomicReference<>();
        HttpServer server = headerServer(received);
        try {
            String address = "127.0.0.1:" + server.getAddress().getPort() + "/live.ism/Manifest";
            Map<TagParser.TagKey, String> tags = new HashMap<>();
            TagParser.UrlTemplates.build("http://" + address + "|X-Token=abc&X-Extra=on", tags);
            Channel2 channel = new Channel2();
            channel.id = "one";
            channel.putAttribute("http-h", tags.get(TagParser.TagKey.HEADERS));
            SsMediaSource ss = (SsMediaSource) MediaSourceBuilder.buildMediaSource(RuntimeEnvironment.getApplication(),
                    "http://" + address, "?", channel, null, null, null, null, 0);
            ss.manifestDataSourceFactory.a().k(new f7.l_2(Uri.parse("http://" + address)));
            assertEquals("abc", received.get().getFirst("X-Token"));
            assertEquals("on", received.get().getFirst("X-Extra"));
        } finally {
            server.stop(0);
        }
    }

    /** A local server that keeps the headers of the last request and answers it empty. */
    private static HttpServer headerServer(AtomicReference<Headers> received) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
