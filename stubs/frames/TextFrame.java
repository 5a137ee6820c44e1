// Stand-in for ExoPlayer's ICY stream-title entry: a metadata entry with its text.
package frames;

import metadata.Metadata;

public class TextFrame implements Metadata.MetadataEntry {
    public final String value;

    public TextFrame(String value) {
        this.value = value;
    }
}
