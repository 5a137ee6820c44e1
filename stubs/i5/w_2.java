// Stand-in for ExoPlayer's MediaDrmCallback (obfuscated i5.w_2): executes the provisioning (a) and
// key (b) requests.
package i5;

import java.util.UUID;

public interface w_2 {
    byte[] a(UUID uuid, p_2.b_2 request) throws Exception;

    byte[] b(UUID uuid, p_2.a_2 request) throws Exception;
}
