package session;

/** Told when a playback session is reset. */
public interface SessionListener {
    void onSessionReset(int reason);
}
