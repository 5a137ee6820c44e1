/*
 * A throwable that skips capturing its own frames, so callers can attach another thread's trace.
 */
package app.crash;

public final class StacklessException extends Throwable {
    public StacklessException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
