package app.reporting;

/** The crash reports' settings: the user id that InitSupplier sets at the start. */
public final class ReportingConfig {
    public static volatile String userId;

    public static void configure(String id) {
        userId = id;
    }
}
