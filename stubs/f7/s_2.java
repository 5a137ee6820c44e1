// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (obfuscated f7.s_2).
package f7;

public class s_2 {
    public final int minimumLoadableRetryCount = 3;
}
