package app.core;

import app.core2.NetworkUtils;

/**
 * NetworkUtils (server time offset, main handler, error reports) under the name that the
 * streaming provider uses; it adds nothing.
 */
public final class AppEnv extends NetworkUtils {
    private AppEnv() {
    }
}
