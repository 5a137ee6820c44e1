package app.core;

import app.playstate.ConfigLoader;

/**
 * How many times the app has started before this start (setting "launches"); the start reads it
 * once and stores it one higher.
 */
public final class LaunchCounter {
    public static int count;

    static {
        int previous = 0;
        try {
            String stored = ConfigLoader.getGlobalString("launches");
            previous = stored != null ? Integer.parseInt(stored) : 0;
        } catch (RuntimeException e) {
            previous = 0;
        }
        count = previous;
        try {
            ConfigLoader.putGlobalString("launches", String.valueOf(previous + 1));
        } catch (RuntimeException e) {
            // no store yet: counted again next start
        }
    }

    private LaunchCounter() {
    }
}
