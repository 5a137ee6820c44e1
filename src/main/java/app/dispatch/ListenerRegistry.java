/*
 * Base for a back callback: an enabled flag that starts false and is read by the dispatcher scans,
 * plus a listener list and a handle.
 */
package app.dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public final CopyOnWriteArrayList<Listener> listeners;
    public boolean enabled;
    public va.h_2 handle;

    public abstract void invalidate();

    public ListenerRegistry() {
        this.enabled = false;
        this.listeners = new CopyOnWriteArrayList<Listener>();
    }
}
