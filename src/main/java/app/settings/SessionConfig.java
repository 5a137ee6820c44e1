package app.settings;

/**
 * Whether the account session's player features are on. The account server can't be had, so no
 * session turns them on and they stay off.
 */
public final class SessionConfig {
    private SessionConfig() {
    }

    public static final class Companion {
        public static boolean enabled;

        private Companion() {
        }
    }
}
