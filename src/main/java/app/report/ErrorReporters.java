package app.report;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered error reporters; reported errors reach them only while enabled.
 */
public final class ErrorReporters {
    public static volatile boolean enabled = true;
    public static final CopyOnWriteArrayList<ErrorReporter> reporters = new CopyOnWriteArrayList<>();
}
