package db;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets under the letter names that callers use. */
public final class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;
    public static final Charset c = StandardCharsets.UTF_16LE;
    public static final Charset d = StandardCharsets.ISO_8859_1;

    private a_2() {
    }
}
