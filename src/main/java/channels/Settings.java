package channels;

import app.channels.AppInitializer;

/**
 * Global settings read as numbers, under the name that the guide refresher reads them by.
 */
public final class Settings {
    private Settings() {
    }

    public static long getLongSetting(AppInitializer initializer, String key) {
        return AppInitializer.getLongSetting(initializer, key);
    }
}
