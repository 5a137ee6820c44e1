// Stand-in for ExoPlayer's AnalyticsListener (obfuscated e5.b_2); a_2 is an event's time.
package e5;

public interface b_2 {
    class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
