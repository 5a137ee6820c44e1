// Stand-in for an ExoPlayer class (obfuscated g7.m_2).
package g7;

public class m_2 {
    public static class a_2 {
    }
}
