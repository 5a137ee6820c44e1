package session;

/** Runs work against one playback session. */
public class SessionHandler {
    public final SessionState session;

    public SessionHandler(SessionState session) {
        this.session = session;
    }
}
