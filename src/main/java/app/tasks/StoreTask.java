package app.tasks;

import app.backup.KeySetHolder;

import java.util.Set;

/**
 * Saves the titles of the VOD groups that the user marked (favourite groups) after one was
 * taken off the list. The int is the kind of the task, as its caller passes it.
 */
public final class StoreTask implements ua.a_2 {
    public final int kind;
    public final Set<String> keys;

    public StoreTask(int kind, Set keys) {
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public final Object b() {
        return new OverlayActionTask(19, new KeySetHolder(keys)).invoke();
    }
}
