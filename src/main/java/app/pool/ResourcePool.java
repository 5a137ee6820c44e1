package app.pool;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Resources in use by key: each acquire gives a handle that is released once (see DeferredTask
 * kind 5), which tells its listener and drops it from the pool.
 */
public final class ResourcePool {
    public final Set<Handle> handles = new CopyOnWriteArraySet<>();

    public final Handle acquire(Object key, ReleaseListener listener) {
        Handle handle = new Handle(this, key, listener);
        this.handles.add(handle);
        return handle;
    }

    public static final class Handle {
        public final ResourcePool outer;
        public final Object key;
        public final ReleaseListener listener;
        public boolean released;

        public Handle(ResourcePool outer, Object key, ReleaseListener listener) {
            this.outer = outer;
            this.key = key;
            this.listener = listener;
        }
    }
}
