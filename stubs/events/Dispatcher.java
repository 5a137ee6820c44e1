// Stand-in for ExoPlayer's ListenerSet (obfuscated events.Dispatcher): Receiver is the event that
// is handed to each listener.
package events;

public interface Dispatcher {
    interface Receiver {
        void invoke(Object listener);
    }
}
