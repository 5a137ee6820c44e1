package subtitle;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * A subtitle format: tells from a file's first lines whether it is in that format, and reads its
 * cues.
 */
public interface SubtitleParser {
    boolean canParse(List<String> lines);

    void parse(StringReader reader, SubtitleCallback callback) throws IOException;
}
