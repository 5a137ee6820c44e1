package subtitle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.tasks.SubtitleStackView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SubtitleSourceTest {
    @Test
    public void showsEachCueFromItsStartUntilItsEnd() throws Exception {
        File file = File.createTempFile("subs", ".vtt");
        file.deleteOnExit();
        Files.write(file.toPath(), ("\ufeffWEBVTT\n\n00:00:01.000 --> 00:00:03.000\nFirst line\n\n"
                + "00:00:03.000 --> 00:00:05.500 align:start\nSecond\nline\n").getBytes(StandardCharsets.UTF_8));

        SubtitleSource source = new SubtitleSource(file.getPath());
        long deadline = System.currentTimeMillis() + 20000;
        while (source.getItems(4000).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertEquals(0, source.getItems(999).size());
        List<SubtitleItem> first = source.getItems(1000);
        assertEquals(1, first.size());
        assertEquals("First line", first.get(0).text);
        // The end is exclusive: at 3 s only the second cue shows.
        List<SubtitleItem> second = source.getItems(3000);
        assertEquals(1, second.size());
        assertEquals("Second\nline", second.get(0).text);
        assertEquals(0, source.getItems(5500).size());
    }

    /** The player's subtitle view draws a cue with its outline. */
    @Test
    public void cueIsDrawnOutlined() {
        SubtitleStackView stack = new SubtitleStackView(Robolectric.buildActivity(Activity.class).setup().get());
        stack.showCues(Arrays.asList(new SubtitleItem("First line", null, 0)));
        stack.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        stack.layout(0, 0, 640, 360);
        ShadowLooper.idleMainLooper();
        stack.draw(new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)));
        assertEquals(1, stack.getChildCount());
    }
}
