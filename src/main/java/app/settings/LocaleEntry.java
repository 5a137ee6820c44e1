package app.settings;

import app.lang.Lazy;

/** One choice of the palette dialog: the code that its setting stores (a theme's name). */
public final class LocaleEntry {
    /** The themes by their codes, as the palette choice checks a picked value against them. */
    public static final Lazy BY_CODE = ThemeStyle.themesByName;

    public final String code;

    public LocaleEntry(String code) {
        this.code = code;
    }
}
