// Stand-in for ExoPlayer's PlayerMessage under the name that the app's merged runnable uses: a
// type and payload for a target.
package d5;

public class PendingMessage {
    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }

    public PendingMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean delivered) {
        this.processed = true;
        notifyAll();
    }
}
