package pooling;

/**
 * Told when a view leaves its pooling container, to drop what it holds.
 */
public interface PoolingListener {
    void release();
}
