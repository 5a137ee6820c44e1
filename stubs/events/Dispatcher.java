// Stand-in for ExoPlayer's ListenerSet (obfuscated events.Dispatcher): Receiver is the event that
// is handed to each listener, Sink the iteration-finished event.
package events;

public interface Dispatcher {
    interface Receiver {
        void invoke(Object listener);
    }

    /** The event run for each listener after one iteration, with the flags of its events. */
    interface Sink {
        void invoke(Object listener, Payload payload);
    }
}
