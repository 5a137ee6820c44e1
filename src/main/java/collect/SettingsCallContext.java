package collect;

import app.collections.ListUtils;

/**
 * Kotlin's collection contains() under the name that the VOD settings menu imports; it hands on
 * to ListUtils.
 */
public final class SettingsCallContext {
    private SettingsCallContext() {
    }

    public static boolean contains(Object items, Object element) {
        return ListUtils.contains(items, element);
    }
}
