// Stand-in for ExoPlayer's Id3Frame: an ID3 frame with its four-letter id.
package id3;

import metadata.Metadata;

public abstract class Id3Frame extends n7.f_2 implements Metadata.MetadataEntry {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
