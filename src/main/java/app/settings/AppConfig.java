package app.settings;

/**
 * Build-wide switches of the app's parts.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static final class Flags {
        /** Settings profiles are offered and kept apart per profile. */
        public static final boolean profilesEnabled = true;

        private Flags() {
        }
    }
}
