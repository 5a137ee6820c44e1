// Stand-in for an ExoPlayer class (obfuscated f7.m_2).
package f7;

public class m_2 {
}
