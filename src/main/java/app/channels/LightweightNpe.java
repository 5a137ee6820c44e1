package app.channels;

// NPE variant that skips the stack-trace capture; thrown by StartupDelayTask.
public final class LightweightNpe extends NullPointerException {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
