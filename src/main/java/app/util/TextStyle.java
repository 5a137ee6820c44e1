package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A subtitle text style: named properties (font family, colour, size, bold, ...) that a cue's
 * styles chain together. inherit takes from the other style each property that this one has not
 * set, so the first style given in a chain wins.
 */
public final class TextStyle {
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public final TextStyle set(String name, Object value) {
        this.properties.put(name, value);
        return this;
    }

    public final Object get(String name) {
        return this.properties.get(name);
    }

    /** Copies in the properties of the other style that are not set here; a null style adds none. */
    public final TextStyle inherit(TextStyle other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.properties.entrySet()) {
                this.properties.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
