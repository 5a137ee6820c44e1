// Stand-in for an ExoPlayer media period that loads (package i6): released, and its callback.
package i6;

public class LoadingPeriod {
    public boolean released;
    public Callback callback;

    public interface Callback {
        void onContinueLoading(LoadingPeriod period);
    }
}
