/*
 * Thrown by BackgroundTask to end its thread; fillInStackTrace returns this without recording
 * frames, so creating it is cheap and its trace is empty.
 */
package app.core;

// Skips capturing the stack trace.
public final class FastNullPointerException extends NullPointerException {
    public FastNullPointerException() {
        super();
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
