// Stand-in for ExoPlayer's TextInformationFrame: an ID3 text frame (TIT2 the title) and its text.
package id3;

public class Id3TextFrame extends Id3Frame {
    public final String value;

    public Id3TextFrame(String id, String value) {
        super(id);
        this.value = value;
    }
}
