// Stand-in for the listener binding of ExoPlayer's listener set: Listener supplies the value bound.
package binding;

public interface Binder {
    interface Listener {
        Object get();
    }
}
