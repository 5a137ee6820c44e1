package app.crash;

import java.io.Writer;

/**
 * Writer that collects printed stack traces in one reusable StringBuilder; CrashReporter locks and
 * clears it before each trace.
 */
public final class StackTraceBuffer extends Writer {
    public final StringBuilder text = new StringBuilder();

    @Override
    public final void write(char[] chars, int offset, int length) {
        text.append(chars, offset, length);
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }
}
