package app.settings;

/**
 * The settings screens' session: the key of the session now open, null until one opens.
 */
public final class SessionState {
    public static final SessionState INSTANCE = new SessionState();

    public volatile String key;

    private SessionState() {
    }

    public final String currentKey() {
        return this.key;
    }
}
