// Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated m5.f_2): constant bitrate seeking
// (e) and the TS extractor flags (j).
package m5;

public class f_2 {
    public boolean e;
    public int j;
}
