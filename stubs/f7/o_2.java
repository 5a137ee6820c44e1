// Stand-in for ExoPlayer's DefaultBandwidthMeter (obfuscated f7.o_2); a_2 is its builder with the
// context (a), initial estimates by network type (b), window (c), clock (d) and reset flag (e).
package f7;

import android.content.Context;

import java.util.HashMap;

public class o_2 {
    public final HashMap<Integer, Long> initialEstimates;

    public o_2(Context context, HashMap<Integer, Long> initialEstimates, int slidingWindowMaxWeight, Object clock, boolean resetOnNetworkTypeChange) {
        this.initialEstimates = initialEstimates;
    }

    public static class a_2 {
        public final Context a;
        public final HashMap<Integer, Long> b = new HashMap<>();
        public final int c = 2000;
        public final Object d = null;
        public final boolean e = true;

        public a_2(Context context) {
            this.a = context;
            for (int type = 0; type <= 9; type++) {
                this.b.put(type, 1000000L);
            }
        }
    }
}
