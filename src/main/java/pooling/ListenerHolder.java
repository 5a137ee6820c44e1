package pooling;

import java.util.ArrayList;

/**
 * Kept in a view's tag: the listeners to release when the view leaves its pooling container, in
 * the order they were added.
 */
public final class ListenerHolder {
    public final ArrayList<PoolingListener> listeners = new ArrayList<>();
}
