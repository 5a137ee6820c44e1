// Stand-in for ExoPlayer's ExoPlaybackException under the name that the app's merged runnable
// uses.
package d5;

public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
