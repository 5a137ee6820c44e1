// Stand-in for ExoPlayer's Format (obfuscated d5.g0_2): id (k), codecs (j), channels (G), sample
// rate (H), width (y), height (z), frame rate (A).
package d5;

public class g0_2 {
    public String k;
    public String j;
    /** The sample MIME type ("video/avc", "audio/mp4a-latm"). */
    public String mimeType;
    public int G = -1;
    public int H = -1;
    public int y = -1;
    public int z = -1;
    public float A = -1f;
}
