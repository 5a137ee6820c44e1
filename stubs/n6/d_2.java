// Stand-in for ExoPlayer's DefaultHlsExtractorFactory (obfuscated n6.d_2): the TS flags.
package n6;

public class d_2 implements h_2 {
    public final int flags;

    public d_2(int flags) {
        this.flags = flags;
    }
}
