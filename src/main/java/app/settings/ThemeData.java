package app.settings;

import java.util.ArrayList;
import java.util.List;

import app.lang.Lazy;

/** A palette theme as the theme choice row lists it: its stored key and the label shown for it. */
public final class ThemeData {
    public final String key;
    public final String displayName;

    public ThemeData(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    /** The palettes of ThemeStyle.themeLookup, in their order. */
    public static final Lazy<List<ThemeData>> allThemes = new Lazy<>(() -> {
        List<ThemeData> themes = new ArrayList<>();
        for (Object style : (Iterable) ThemeStyle.themeLookup.getValue()) {
            themes.add(new ThemeData(((ThemeStyle) style).name, ((ThemeStyle) style).label));
        }
        return themes;
    });

    /** The chosen palette (Settings2.currentThemeSetting), or null when none is chosen or known. */
    public static ThemeData current() {
        String key = Settings2.currentThemeSetting.get(true);
        if (key == null) {
            return null;
        }
        for (ThemeData theme : allThemes.getValue()) {
            if (key.equals(theme.key)) {
                return theme;
            }
        }
        return null;
    }
}
