package app.options;

import java.util.LinkedHashMap;

/**
 * A set of option values by key, in the order they were put.
 */
public final class OptionSet {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /**
     * The default set: no option set.
     */
    public static final class Defaults {
        private Defaults() {
        }

        public static OptionSet create() {
            return new OptionSet();
        }
    }
}
