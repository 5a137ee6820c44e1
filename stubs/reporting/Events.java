// Stand-in for ExoPlayer's ListenerSet flag set (obfuscated reporting.Events): Listener is told when
// one round of events has gone to a listener, and releases its holder.
package reporting;

public class Events {
    public interface Listener {
        void onReport(Holder holder, Events event);
    }

    public static class Holder {
        public boolean released;

        public void release() {
            released = true;
        }
    }
}
