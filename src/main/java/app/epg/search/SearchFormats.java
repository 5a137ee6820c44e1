package app.epg.search;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * An EPG source as the stream reader sees it: it tells how a downloaded guide is packed. The
 * source is SourceReader.
 */
public interface SearchFormats {
    /** 1 for gzip, 2 for xz, 0 for plain; see SourceReader.detectFormat. */
    static int detectFormat(BufferedInputStream stream) throws IOException {
        return SourceReader.detectFormat(stream);
    }
}
