package app.core;

/**
 * The first step of the app's start chain (InitSupplier). Its work is not in this copy, so it
 * prepares nothing; the steps after it run as written.
 */
public final class StartupHelper {
    public static void init(boolean force, Object listener) {
    }
}
