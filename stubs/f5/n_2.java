// Stand-in for ExoPlayer's AudioSink listener side (obfuscated f5.n_2); a_2 is its event
// dispatcher whose listener (b) is told of errors (N).
package f5;

public class n_2 {
    public interface Listener {
        void N(Exception error);
    }

    public static class a_2 {
        public final Listener b;

        public a_2(Listener listener) {
            this.b = listener;
        }
    }
}
