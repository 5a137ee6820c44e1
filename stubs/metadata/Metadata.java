// Stand-in for ExoPlayer's Metadata: the entries that a stream carries (ICY and ID3 frames).
package metadata;

public class Metadata {
    /** One entry of a stream's metadata. */
    public interface MetadataEntry {
    }

    public final MetadataEntry[] entries;

    public Metadata(MetadataEntry... entries) {
        this.entries = entries;
    }
}
