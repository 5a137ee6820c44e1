// Stand-in for ExoPlayer's DefaultAllocator (obfuscated f7.m_2).
package f7;

public class m_2 {
    public final int individualAllocationSize = 65536;
}
