package storage;

/** One stored work request: its id and whether it needs a network connection. */
public final class TaskSpec {
    public final String id;
    public final boolean requiresNetwork;

    public TaskSpec(String id, boolean requiresNetwork) {
        this.id = id;
        this.requiresNetwork = requiresNetwork;
    }
}
