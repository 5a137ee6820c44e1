package dispatch;

import async.AsyncContext;

/**
 * Attached as a suppressed exception to an uncaught coroutine failure: it names the coroutine's
 * context and carries no stack trace of its own.
 */
public final class ContextDiagnostic extends RuntimeException {
    public final transient AsyncContext context;

    public ContextDiagnostic(AsyncContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
