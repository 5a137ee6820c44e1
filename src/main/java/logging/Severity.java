package logging;

/** The highest severity of the events in a crash-report session. */
public enum Severity {
    DEBUG, INFO, NOTICE, WARNING, ERROR, FATAL
}
