// Stand-in for ExoPlayer's AudioCapabilities (obfuscated f5.g_2): the default capabilities (a);
// a_2 is its companion (e).
package f5;

public class g_2 {
    public static final g_2 a = new g_2(new int[]{2}, 8);

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public g_2(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static class a_2 {
        public static final a_2 e = new a_2();
    }
}
