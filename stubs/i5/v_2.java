// Stand-in for ExoPlayer's LocalMediaDrmCallback (obfuscated i5.v_2): answers every key request
// with the given key response.
package i5;

import java.util.UUID;

public class v_2 implements w_2 {
    public final byte[] keyResponse;

    public v_2(byte[] keyResponse) {
        this.keyResponse = keyResponse;
    }

    @Override
    public byte[] a(UUID uuid, p_2.b_2 request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] b(UUID uuid, p_2.a_2 request) {
        return this.keyResponse;
    }
}
