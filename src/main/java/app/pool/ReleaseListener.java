package app.pool;

/**
 * Told when a pooled resource's handle is released.
 */
public interface ReleaseListener {
    void onReleased(Object key);
}
