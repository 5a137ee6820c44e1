package app.uri.convert;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;
import app.model2.Channel2;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

/** Channel logos from an address, a file address and a plain path; a channel without one shows its initials. */
@RunWith(RobolectricTestRunner.class)
public class LogoTest {
    static int widthShown(ChannelIconView view) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (view.logoView.getDrawable() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Drawable drawable = view.logoView.getDrawable();
        return drawable == null ? -1 : drawable.getIntrinsicWidth();
    }

    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void logosLoadFromEachKindOfAddress() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        byte[] served = png(40, 30);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
        File file = File.createTempFile("logo", ".png");
        Files.write(file.toPath(), png(24, 24));

        Channel2 channel = new Channel2();
        channel.name = "Sport One";
        channel.logo = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";
        ChannelIconView fromServer = new ChannelIconView(activity, null);
        fromServer.bindChannel(channel);
        assertEquals(40, widthShown(fromServer));
        server.stop(0);

        channel.logo = "file://" + file.getAbsolutePath();
        ChannelIconView fromFile = new ChannelIconView(activity, null);
        fromFile.bindChannel(channel);
        assertEquals(24, widthShown(fromFile));
        ChannelIconView fromPath = new ChannelIconView(activity, null);
        fromPath.loadLogo(file.getAbsolutePath());
        assertEquals(24, widthShown(fromPath));

        channel.logo = null;
        ChannelIconView initials = new ChannelIconView(activity, null);
        initials.bindChannel(channel);
        assertEquals(View.VISIBLE, initials.nameView.getVisibility());
        assertEquals("SO", initials.nameView.getText().toString());
    }
}
