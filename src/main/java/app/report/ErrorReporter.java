package app.report;

import java.util.Map;

/**
 * Receives the non-fatal errors that NetworkUtils.reportException lets through.
 */
public interface ErrorReporter {
    void report(Exception error, Map params);
}
