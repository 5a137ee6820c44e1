package app.settings;

import app.playstate.ConfigLoader;

/**
 * The app version that the settings were last migrated to (global setting "mgver").
 */
public final class VersionSettings {
    public static final StoredVersion lastVersion = new StoredVersion("mgver");

    private VersionSettings() {
    }

    public static final class StoredVersion {
        public final String key;

        public StoredVersion(String key) {
            this.key = key;
        }

        /** The stored version; 0 before any migration. */
        public final int getInt() {
            String value = ConfigLoader.getGlobalString(this.key);
            try {
                return value != null ? Integer.parseInt(value) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public final void put(long version) {
            ConfigLoader.putGlobalString(this.key, String.valueOf(version));
        }
    }
}
