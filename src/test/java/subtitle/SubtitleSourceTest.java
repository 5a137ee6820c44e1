package subtitle;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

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
}
