// Stand-in for ExoPlayer's media format (obfuscated d4.b0_2): j the mime type, o whether the
// track is adaptive, p width, q height, y channel count, z sample rate (-1 when unknown).
package d4;

public class b0_2 {
    public String j;
    public boolean o;
    public int p = -1;
    public int q = -1;
    public int y = -1;
    public int z = -1;
    /** The track's id, language and bitrate in bits per second (null or -1 when unknown). */
    public String id;
    public String language;
    public int bitrate = -1;

    public b0_2(String mimeType) {
        this.j = mimeType;
    }
}
