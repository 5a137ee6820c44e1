/*
 * Holds a set of string keys in a final field, stored as passed in.
 */
package app.backup;

import java.util.Set;

public final class KeySetHolder {
    public final Set<String> keys;

    public KeySetHolder(Set<String> set) {
        this.keys = set;
    }
}
