// Stand-in for an ExoPlayer HTTP data source factory (obfuscated f7.r_2); a_2 is the factory with
// the user agent (c).
package f7;

public class r_2 {
    public static class a_2 extends q_2 {
    }
}
