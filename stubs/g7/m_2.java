// Stand-in for ExoPlayer's ListenerSet (obfuscated g7.m_2); a_2 is an event sent to each listener.
package g7;

public class m_2 {
    public interface a_2 {
        void a(Object listener);
    }
}
