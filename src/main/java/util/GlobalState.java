package util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide copies of settings values, so that code reading a flag does not go back to the
 * settings store, and the keys that the settings rows check the current session against.
 */
public final class GlobalState {
    public static volatile boolean optionEnabled;
    public static final List<String> entries = new CopyOnWriteArrayList<>();

    private GlobalState() {
    }
}
