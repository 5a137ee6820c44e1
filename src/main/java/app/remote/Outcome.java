package app.remote;

/**
 * The outcome of a remote command: the server's reply as a result with its message and success
 * flag.
 */
public abstract class Outcome {

    /** A reply that the server sent: its text message and whether the command succeeded. */
    public static final class Result extends Outcome {
        public final String message;
        public final boolean success;

        public Result(String message, boolean success) {
            this.message = message;
            this.success = success;
        }

        @Override
        public String toString() {
            return "Result(message=" + message + ", success=" + success + ")";
        }
    }
}
