package app.engine;

import app.core2.LockedCache;

/**
 * A provider request's options as the settings menu edits them: Builder.options writes each
 * option into the provider entry's attributes, where its requests read them.
 */
public final class RequestSpec {

    /** The request being edited: its options. */
    public static final class Builder {
        public final Options options;

        public Builder(LockedCache<String, String> attributes) {
            this.options = new Options(attributes);
        }
    }

    /** Named request options; a null value removes the option. */
    public static final class Options {
        public final LockedCache<String, String> values;

        public Options(LockedCache<String, String> values) {
            this.values = values;
        }

        public final void set(String key, String value) {
            this.values.put(key, value);
        }
    }
}
