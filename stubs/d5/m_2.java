// Stand-in for an ExoPlayer class (obfuscated d5.m_2).
package d5;

public class m_2 {
}
