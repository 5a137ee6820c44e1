// Stand-in for ExoPlayer's DefaultControlDispatcher that the notification manager takes: the
// fast-forward step in milliseconds (0 hides that action).
package app.engine;

public class ControlHandler {
    public final long fastForwardMs;

    public ControlHandler(long fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }
}
