package app.iptv;

import static org.junit.Assert.assertEquals;

import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A playlist account sniffs each served format from its start or extension and reads its channels. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSource2Test {
    private static final String[][] FORMATS = {
        {"/items.xml", "<?xml version=\"1.0\"?><items><category><category_id>7</category_id><category_title>News</category_title></category>"
                + "<channel><title>One</title><category_id>7</category_id><stream_url>http://127.0.0.1/1.ts</stream_url></channel></items>"},
        {"/webtvs.xml", "<?xml version=\"1.0\"?><webtvs><webtv title=\"One\" url=\"http://127.0.0.1/1.ts\" iconsrc=\"http://127.0.0.1/1.png\"/></webtvs>"},
        {"/list.xspf", "<?xml version=\"1.0\"?><playlist><trackList><track><title>One</title><location>http://127.0.0.1/1.ts</location>"
                + "<album>News</album></track></trackList></playlist>"},
        {"/list.txt", "News,#group#\nid1,One,http://127.0.0.1/1.ts\nno comma here\n"},
        {"/userbouquet.tv", "#NAME Bouquet\n#SERVICE 4097:0:1:0:0:0:0:0:0:0:http%3a//127.0.0.1/1.ts:One\n"},
        {"/list.json", "{\"provider\":{\"name\":\"P\"},\"categories\":{},\"channels\":[{\"name\":\"One\",\"url\":\"http://127.0.0.1/1.ts\",\"category\":\"News\"}]}"},
    };

    @Test
    public void sniffsEachFormat() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String[] format : FORMATS) {
            byte[] body = format[1].getBytes(StandardCharsets.UTF_8);
            server.createContext(format[0], exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        List<String> read = new ArrayList<>();
        try {
            for (String[] format : FORMATS) {
                PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry("_playlist", "Local", null);
                entry.provider = (Provider) ((Map) PlaylistStore.providers.getValue()).get("_playlist");
                entry.session = (BaseProvider) entry.provider.factory.invoke(entry);
                entry.session.account = entry;
                entry.url = "127.0.0.1:" + server.getAddress().getPort() + format[0];
                StringBuilder text = new StringBuilder(format[0]);
                for (Channel2 channel : entry.session.getChannels()) {
                    text.append(' ').append(channel.name).append('|').append(channel.urlTemplate)
                            .append('|').append(channel.category == null ? null : channel.category.title);
                }
                read.add(text.toString());
            }
        } finally {
            server.stop(0);
        }
        assertEquals("/items.xml One|http://127.0.0.1/1.ts|News\n/webtvs.xml One|http://127.0.0.1/1.ts|Unsorted\n"
                + "/list.xspf One|http://127.0.0.1/1.ts|News\n/list.txt One|http://127.0.0.1/1.ts|News\n"
                + "/userbouquet.tv One|http://127.0.0.1/1.ts|Unsorted\n/list.json One|http://127.0.0.1/1.ts|News", String.join("\n", read));
    }
}
