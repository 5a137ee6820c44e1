package analytics;

/** Where player analytics events go; Time is the moment an event is stamped with. */
public interface EventSink {
    void onEvent(Time time, int eventId, Object event);

    /** The wall-clock and playback time of one event. */
    final class Time {
        public final long realtimeMs;
        public final long positionMs;

        public Time(long realtimeMs, long positionMs) {
            this.realtimeMs = realtimeMs;
            this.positionMs = positionMs;
        }
    }
}
