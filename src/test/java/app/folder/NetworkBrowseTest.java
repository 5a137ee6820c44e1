package app.folder;

import static org.junit.Assert.assertEquals;

import app.TestRigs;
import app.channels.Closeables;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pb.ControlPoint;
import pb.RemoteDevice;
import pb.SsdpMessage;
import pb.l_2;

/** A media server on 127.0.0.1: its description is read, and its Browse answers become VOD items and a folder of them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBrowseTest {
    static final String CD = "urn:schemas-upnp-org:service:ContentDirectory:1";

    @Test
    public void browsesTheItemsAndFoldersOfADevice() throws Exception {
        String didl = "<item id=\"h1\"><dc:title>Holiday</dc:title><upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/mp4:*\">http://127.0.0.1/holiday.mp4</res></item>"
                + "<item><upnp:class>object.item.videoItem</upnp:class><res>http://127.0.0.1/v/clip.mkv</res></item>"
                + "<container id=\"films\"><dc:title>Films</dc:title><upnp:class>object.container</upnp:class></container>";
        Map<String, String> pages = Map.of(
                "/desc.xml", "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Shelf</friendlyName>"
                        + "<UDN>uuid:1</UDN><serviceList><service><serviceType>" + CD + "</serviceType>"
                        + "<SCPDURL>/cd.xml</SCPDURL><controlURL>/ctl</controlURL></service></serviceList></device></root>",
                "/cd.xml", "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><actionList><action><name>Browse</name><argumentList>"
                        + "<argument><name>ObjectID</name><direction>in</direction></argument>"
                        + "<argument><name>Result</name><direction>out</direction></argument></argumentList></action></actionList></scpd>",
                "/ctl", browseResponse(didl),
                "/ctl/films", browseResponse("<item id=\"f1\"><dc:title>Alps</dc:title>"
                        + "<res protocolInfo=\"http-get:*:video/mp4:*\">http://127.0.0.1/alps.mp4</res></item>"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The Browse of the folder asks for its id.
            String asked = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = pages.get(exchange.getRequestURI().getPath() + (asked.contains(">films<") ? "/films" : ""))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ControlPoint controlPoint = new ControlPoint();
        String location = "http://127.0.0.1:" + server.getAddress().getPort() + "/desc.xml";
        l_2.a_2 builder = new l_2.a_2(controlPoint, new SsdpMessage(location, "uuid:1", 0));
        Closeables.loadDeviceDescription(controlPoint.http, builder);
        NetworkContentSource.BrowseListener listener = new NetworkContentSource.BrowseListener();
        listener.onServiceFound(new RemoteDevice(builder, controlPoint.http));
        List<VodNode> items = listener.browseContainer("0", listener.servicesByDevice.values().iterator().next(), 0);
        server.stop(0);
        assertEquals(3, items.size());
        assertEquals("Holiday", items.get(0).getInfo().title);
        assertEquals("http://127.0.0.1/holiday.mp4", items.get(0).label);
        assertEquals("clip.mkv", items.get(1).getInfo().title);
        VodNode films = items.get(2);
        assertEquals("Films", films.getInfo().title);
        assertEquals("Alps", films.children.get(0).getInfo().title);
        assertEquals("http://127.0.0.1/alps.mp4", films.children.get(0).label);
    }

    /** An item's "1920x1080" resolution gives its height as a genre, and its "2019-05-01" date gives its year. */
    @Test
    public void readsTheResolutionAndDateOfAnItem() throws Exception {
        String desc = "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Shelf</friendlyName><UDN>uuid:1</UDN><serviceList><service>"
                + "<serviceType>" + CD + "</serviceType><SCPDURL>/cd.xml</SCPDURL><controlURL>/ctl</controlURL></service></serviceList></device></root>";
        String scpd = "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><actionList><action><name>Browse</name><argumentList>"
                + "<argument><name>ObjectID</name><direction>in</direction></argument>"
                + "<argument><name>Result</name><direction>out</direction></argument></argumentList></action></actionList></scpd>";
        HttpServer server = TestRigs.serve(TestRigs.serve(TestRigs.serve("/desc.xml", desc), "/cd.xml", scpd), "/ctl",
                browseResponse("<item id=\"h1\"><dc:title>Holiday</dc:title><dc:date>2019-05-01</dc:date><upnp:class>object.item.videoItem</upnp:class>"
                        + "<res resolution=\"1920x1080\" protocolInfo=\"http-get:*:video/mp4:*\">http://127.0.0.1/holiday.mp4</res></item>"));
        ControlPoint controlPoint = new ControlPoint();
        l_2.a_2 builder = new l_2.a_2(controlPoint, new SsdpMessage("http://" + TestRigs.url(server, "/desc.xml"), "uuid:1", 0));
        Closeables.loadDeviceDescription(controlPoint.http, builder);
        NetworkContentSource.BrowseListener listener = new NetworkContentSource.BrowseListener();
        listener.onServiceFound(new RemoteDevice(builder, controlPoint.http));
        List<VodNode> items = listener.browseContainer("0", listener.servicesByDevice.values().iterator().next(), 0);
        server.stop(0);
        assertEquals("http://127.0.0.1/holiday.mp4", items.get(0).label);
        assertEquals("[video, 1080]", items.get(0).getInfo().getGenres().toString());
        assertEquals(2019, items.get(0).getInfo().status);
    }

    /** A Browse answer whose Result holds the DIDL-Lite entries. */
    static String browseResponse(String entries) {
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + entries + "</DIDL-Lite>";
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:BrowseResponse xmlns:u=\"" + CD + "\"><Result>"
                + didl.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</Result></u:BrowseResponse></s:Body></s:Envelope>";
    }
}
