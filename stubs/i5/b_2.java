// Stand-in for ExoPlayer's DefaultDrmSessionManager (obfuscated i5.b_2): the scheme, callback and
// settings; the stand-in player opens no DRM session.
package i5;

import java.util.HashMap;
import java.util.UUID;

public class b_2 implements h_2 {
    public final UUID uuid;
    public final w_2 callback;
    public final HashMap keyRequestParameters;
    public final boolean multiSession;
    public final int[] useDrmSessionsForClearContentTrackTypes;
    public final boolean playClearSamplesWithoutKeys;
    public final f7.s_2 loadErrorHandlingPolicy;

    public b_2(UUID uuid, w_2 callback, HashMap keyRequestParameters, boolean multiSession, int[] types, boolean playClearSamplesWithoutKeys, f7.s_2 policy) {
        this.uuid = uuid;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.useDrmSessionsForClearContentTrackTypes = types;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.loadErrorHandlingPolicy = policy;
    }
}
