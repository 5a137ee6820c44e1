// Stand-in for ExoPlayer's C (obfuscated d5.g_2): the DRM scheme UUIDs, ClearKey (c), Widevine (d)
// and PlayReady (e).
package d5;

import java.util.UUID;

public final class g_2 {
    /** The UUID of no particular scheme. */
    public static final UUID a = new UUID(0L, 0L);
    public static final UUID c = new UUID(-2129748144642739255L, 6615664003891417600L);
    public static final UUID d = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID e = new UUID(-7348484286925749626L, -6083546864340672619L);

    private g_2() {
    }
}
