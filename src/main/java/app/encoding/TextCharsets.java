package app.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets that the app reads and writes text with (session backups, files). */
public final class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
