// Stand-in for ExoPlayer's analytics listener state: its current session.
package engine;

public class ClientState {
    public Session session;
}
