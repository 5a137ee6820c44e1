package net.rentarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import ie.NamedSource;
import ie.SourceRegistry;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import spec.RequestSpec;

/** The backend chain skips a source that can't be reached and keeps the first that says hello. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {
    @Test
    public void chainSettlesOnTheSourceThatAnswers() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NamedSource dead = new NamedSource("127.0.0.1:" + closedPort);
        NamedSource live = new NamedSource("127.0.0.1:" + server.getAddress().getPort());
        SourceRegistry.SourceList list = new SourceRegistry.SourceList(Arrays.asList(dead, live));
        AtomicReference<String> answer = new AtomicReference<>();
        list.execute(new RequestSpec("a", "b", new HashMap<>(), 0),
                (code, message) -> { answer.set("error " + code); return null; },
                body -> { answer.set(body); return null; });
        long deadline = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop(0);
        assertEquals("{\"status\":\"1\"}", answer.get());
        assertSame(live, list.chain.current);
    }
}
