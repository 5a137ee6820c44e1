package app.profiles;

/**
 * A user profile: its id, name, whether it is the active one, an optional four-digit PIN and an
 * optional icon name. The profile with id 0 is the built-in "default" profile. ProfilePayload
 * writes the fields in that order and FieldMapper reads them back.
 */
public final class NamedItem {
    public final int id;
    public String name;
    public boolean active;
    public String pin;
    public String iconName;
    public final boolean isDefault;

    public NamedItem(int id, String name, boolean active, String pin, String iconName) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.pin = pin;
        this.iconName = iconName;
        this.isDefault = id == 0;
    }

    /**
     * Bit 2 of defaults leaves the profile inactive; PIN and icon always start empty here (the
     * callers pass 24 or 28, which mark both as defaulted).
     */
    public NamedItem(int id, int defaults, String name, boolean active) {
        this(id, name, (defaults & 4) == 0 && active, null, null);
    }

    @Override
    public String toString() {
        return "NamedItem(id=" + id + ", name=" + name + ", active=" + active + ")";
    }
}
