package analytics;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/** Collects player analytics events and hands each to its sinks. */
public class EventCollector {
    public final CopyOnWriteArrayList<EventSink> sinks = new CopyOnWriteArrayList<>();
    public long positionMs;

    public EventSink.Time newEventTime() {
        return new EventSink.Time(SystemClock.elapsedRealtime(), positionMs);
    }

    public void dispatch(EventSink.Time time, int eventId, Object event) {
        for (EventSink sink : sinks) {
            sink.onEvent(time, eventId, event);
        }
    }
}
