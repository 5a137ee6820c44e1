// Stand-in for a Data Transport retry function type (obfuscated i9.g_2.d_2).
package i9;

public class g_2 {
    public interface d_2 {
    }
}
