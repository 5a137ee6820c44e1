package unnamed;

import java.util.Locale;

/**
 * Brings a playlist tag name (its code or alias) to the form in which it is looked for in an
 * entry's line: trimmed and in lower case, since tag names are matched without regard to case.
 */
public final class NameResolver {
    public static final NameResolver INSTANCE = new NameResolver();

    private NameResolver() {
    }

    public final String resolveName(String name) {
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }
}
