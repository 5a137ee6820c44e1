package app.trace;

import android.os.Trace;

/**
 * Opens a named section of the system trace; Trace.endSection closes it.
 */
public final class TraceSection {
    private TraceSection() {
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }
}
