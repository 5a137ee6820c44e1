package app.epg.search;

import java.io.BufferedReader;

/**
 * Reads an unpacked guide document and answers the parse result; the reader is XmltvParser.
 */
public interface SearchReader {
    int read(BufferedReader reader) throws Exception;
}
