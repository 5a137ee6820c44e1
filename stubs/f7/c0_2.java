// Stand-in for ExoPlayer's TransferListener (obfuscated f7.c0_2): told when a transfer starts (a),
// moves bytes (b) and is initialising (f).
package f7;

public interface c0_2 {
    void a(l_2 dataSpec, boolean isNetwork);

    void b(l_2 dataSpec, boolean isNetwork, int bytesTransferred);

    void f(e_2 dataSource, l_2 dataSpec, boolean isNetwork);
}
