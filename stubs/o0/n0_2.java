// Stand-in for an androidx.core callback interface (obfuscated o0.n0_2) with two no-argument
// notifications, which Closeables implements with empty bodies.
package o0;

public interface n0_2 {
    void b();

    void c();
}
