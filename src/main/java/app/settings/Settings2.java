package app.settings;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lang.Lazy;
import app.lang.Pair;
import app.prefs.PrefsProvider;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The app's settings, each a typed entry stored under its name in the default preferences (the
 * file that the settings screens write): B a flag, L a long, I an int, S a text. Reads fall back
 * to the entry's default. The profile argument of the getters asks for the value as the current
 * profile sees it; profiles keep no settings of their own, so it is the stored value.
 */
public final class Settings2<T> {
    /**
     * The scope that the static writers take; settings have one, global scope.
     */
    public static final Companion Companion = new Companion();
    public static final Companion GLOBAL = Companion;
    public static final Companion scope = Companion;
    public static final Companion instance = Companion;
    public static final Companion INSTANCE = Companion;
    public static final Companion companion = Companion;
    public static final Companion preferences = Companion;
    public static final Companion settings = Companion;
    public static final Companion themeSettings = Companion;
    public static final Companion prefsFile = Companion;
    public static final Companion Helper = Companion;
    public static final Companion ParentalControl = Companion;
    public static final Companion Prefs = Companion;
    /** Engine numbers by codec name: see Companion.codecTable. */
    public static final Map<String, Pair<Integer, String>> CODECS = codecs();
    public static final ThemeSetting THEME = new ThemeSetting();
    public static final ThemeSetting themeSetting = THEME;
    public static final Editor EDITOR = new Editor();
    public static final Registry REGISTRY = new Registry();

    /**
     * The helpers that work on all settings, under the names that the callers use. Adult
     * channels and categories, under whichever name a caller asks, are shown only when the user
     * allowed them.
     */
    private static Map<String, Pair<Integer, String>> codecs() {
        java.util.LinkedHashMap<String, Pair<Integer, String>> table = new java.util.LinkedHashMap<>();
        table.put("auto", new Pair<>(0, "Auto"));
        table.put("exo", new Pair<>(1, "ExoPlayer"));
        table.put("vlc", new Pair<>(3, "VLC"));
        table.put("ext", new Pair<>(4, "External"));
        table.put("system", new Pair<>(5, "System"));
        table.put("exo2", new Pair<>(6, "ExoPlayer 2"));
        return java.util.Collections.unmodifiableMap(table);
    }

    /** The resize mode names by mode index (Companion.getModeNames), as the player actions read them through Options. */
    public final Map resizeModes() {
        return Companion.getModeNames();
    }

    /** The codec choices that the pickers list, built from CODECS. */
    public static final class Store {
        private Store() {
        }

        /** Each codec key with its label's string resource id. */
        public static Map<String, Integer> codecLabels() {
            java.util.LinkedHashMap<String, Integer> labels = new java.util.LinkedHashMap<>();
            for (String key : CODECS.keySet()) {
                labels.put(key, codecLabel(key));
            }
            return labels;
        }

        /** Each codec key with its engine number (first) and its label's string resource id (second). */
        public static Map codecOptions() {
            java.util.LinkedHashMap<String, Pair<Integer, Integer>> options = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Pair<Integer, String>> entry : CODECS.entrySet()) {
                options.put(entry.getKey(), new Pair<>(entry.getValue().first, codecLabel(entry.getKey())));
            }
            return options;
        }

        private static int codecLabel(String key) {
            switch (key) {
                case "auto":
                    return R.string.settings_codec_auto;
                case "exo":
                    return R.string.settings_codec_hard;
                case "vlc":
                    return R.string.settings_codec_soft_vlc;
                case "ext":
                    return R.string.settings_codec_external;
                case "system":
                    return R.string.cfg_codec_system;
                case "exo2":
                    return R.string.cfg_codec_exo_compat;
                default:
                    return 0;
            }
        }
    }

    public static final class Companion {
        /** The constant of values whose name is name (case ignored), or null for none. */
        public final <E extends Enum<E>> E findEnum(E[] values, String name) {
            if (name == null) {
                return null;
            }
            for (E value : values) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
            return null;
        }

        /** The account's stored login and password. */
        public final app.playstate.Preference login = premium.PremiumManager.Prefs.login;
        public final app.playstate.Preference password = premium.PremiumManager.Prefs.password;

        public final SharedPreferences preferences() {
            return Settings2.preferences();
        }

        /**
         * The player engines that a channel's "cdc" attribute or codec setting names, by name:
         * the engine number (as BasePlayer.Factory picks by it) and its label.
         */
        public final Map<String, Pair<Integer, String>> codecTable() {
            return CODECS;
        }

        /**
         * The video scale modes (1 to 8, as VideoScaler applies them) by the name that a setting
         * stores for each: its number.
         */
        public final java.util.Map<Integer, String> getModeNames() {
            java.util.LinkedHashMap<Integer, String> names = new java.util.LinkedHashMap<>();
            for (int mode = 1; mode <= 8; mode++) {
                names.put(mode, String.valueOf(mode));
            }
            return names;
        }

        /** The scale mode that a stored name gives; 1 (fit) when it is unset or unknown. */
        public final int parseMode(String name) {
            for (java.util.Map.Entry<Integer, String> entry : getModeNames().entrySet()) {
                if (entry.getValue().equals(name)) {
                    return entry.getKey();
                }
            }
            return 1;
        }

        /** The store that a playlist entry is saved with its settings into. */
        public final SharedPreferences get() {
            return Settings2.preferences();
        }

        /** An editor of the current settings, which a restore writes the backup's values into. */
        public final SharedPreferences.Editor current() {
            return Settings2.preferences().edit();
        }

        public final boolean isAdultAllowed() {
            return Settings2.isAdultAllowed();
        }

        public final boolean hasRestrictions() {
            return Settings2.isAdultAllowed();
        }

        public final boolean isUnlocked() {
            return isAdultAllowed();
        }

        public final boolean isParentalEnabled() {
            return isAdultAllowed();
        }

        public final boolean isStrict() {
            return isAdultAllowed();
        }

        public final boolean getBoolean() {
            return isAdultAllowed();
        }

        /** The player that VOD plays in, as stored. */
        /** The VOD player: "internal", "chooser" (the system's chooser) or "external". */
        public final String getPlayerMode(boolean profile) {
            return vodPlayerMode.getString(profile);
        }

        /** Stores each setting's value (null removes it) in one write. */
        public final void putAll(Object scope, Map<?, ?> values) {
            SharedPreferences.Editor editor = preferences().edit();
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                Settings2 setting = (Settings2) entry.getKey();
                if (setting.backing != null) {
                    setting.backing.setValue(entry.getValue());
                } else if (entry.getValue() == null) {
                    editor.remove(setting.key);
                } else {
                    editor.putString(setting.key, entry.getValue().toString());
                }
            }
            editor.apply();
        }

        public final void saveAll(Map<?, ?> values, boolean notify) {
            putAll(this, values);
        }
    }

    /** The theme helpers: values are read from the store each time, so nothing is reloaded. */
    public static final class ThemeSetting {
        public static void refresh() {
        }

        public static void reload() {
        }

        public static boolean getBoolean() {
            return isAdultAllowed();
        }

        public static void saveValue(Object scope, Settings2 setting, Object value) {
            setting.set(value);
        }

        /** The codec table: see Companion.codecTable. */
        public static Map getAll() {
            return CODECS;
        }

        /** The engine number of a codec key in the theme options; an unknown key or null gives 0 (auto). */
        public static int toCode(String name) {
            Pair entry = name != null ? (Pair) getThemeOptions().get(name) : null;
            return entry != null ? ((Number) entry.first).intValue() : 0;
        }

        /** The player codec options: each codec key to a pair of its engine number and label resource. */
        public static Map getThemeOptions() {
            return (Map) THEME_OPTIONS.getValue();
        }

        public static final app.lang.Lazy THEME_OPTIONS = new app.lang.Lazy<>(new app.actions.SettingsSupplier(13));
    }

    public static final class Editor {
    }

    /**
     * A fixed lookup table that the settings rows read (option labels, player type labels, clock
     * position gravities, value providers). Their entries are not in this copy, so each table is
     * empty and the rows fall back to their defaults.
     */
    public static final class Table {
        public final Map get() {
            return java.util.Collections.emptyMap();
        }
    }

    public static final class Registry {
        /** Stores the key bindings, each a setting and its key code. */
        public static void putKeyBindings(Object scope, Map<?, ?> bindings) {
            Companion.putAll(scope, bindings);
        }
    }

    /** The preference keys that are read straight from the store. */
    public static final class Keys {
        public static final String LANGUAGE = Settings2.LANGUAGE.key;
    }

    /**
     * Every entry, in the order they are declared; filled as the class initializes.
     */
    private static final ArrayList<Settings2<?>> ALL = new ArrayList<>();
    public static final Lazy<Settings2[]> allValues = new Lazy<>(() -> ALL.toArray(new Settings2[0]));

    public final String key;
    public final char kind;
    public final T defaultValue;
    public final String id;
    public final boolean isBoolean;
    public final boolean isToggle;
    /**
     * Written to a settings backup when its value differs from the default.
     */
    public final boolean exportable = true;
    /**
     * Shown only to premium users (ActionMenu puts a "requires premium" row in its place otherwise).
     * No entry of this copy names which settings are premium-only, so none is marked; the premium
     * keys of each menu entry still apply.
     */
    public boolean premiumOnly;
    /**
     * A value that is not shown (a password, say): its menu summary stays empty. No entry of this
     * copy is marked.
     */
    public boolean masked;

    /**
     * The preference that keeps this setting's value in place of the settings file, for a text
     * setting that other code reads and writes as that preference; null for the others.
     */
    public final app.playstate.Preference backing;

    public Settings2(String key, char kind, T defaultValue) {
        this(key, kind, defaultValue, null);
    }

    /** A text setting whose value is the preference's, under the preference's key. */
    public Settings2(app.playstate.Preference backing) {
        this(backing.key, 'S', null, backing);
    }

    /** A setting of the kind whose value is the preference's, for a switch that other code reads as that preference. */
    public Settings2(app.playstate.Preference backing, char kind, T defaultValue) {
        this(backing.key, kind, defaultValue, backing);
    }

    private Settings2(String key, char kind, T defaultValue, app.playstate.Preference backing) {
        this.key = key;
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.id = key;
        this.isBoolean = kind == 'B';
        this.isToggle = kind == 'B';
        this.backing = backing;
        ALL.add(this);
    }

    public final T defaultValue() {
        return defaultValue;
    }

    /**
     * The stored value as text, or null while none is stored (a restore stores switches as booleans).
     */
    public final String currentValue() {
        if (backing != null) {
            return backing.currentValue();
        }
        Object stored = preferences().getAll().get(key);
        return stored == null ? null : stored.toString();
    }

    public static SharedPreferences preferences() {
        return PrefsProvider.get(BaseApplication.AppAccess.get());
    }

    /**
     * Adult channels and categories are shown only when the user allowed them.
     */
    public static boolean isAdultAllowed() {
        return adultContent.getBoolean(true);
    }

    /**
     * The built-in palette of a theme mode: Integer.MIN_VALUE dark, -1 dark see-through, 0 gray,
     * 1 high contrast. The style resource is the palette's sortOrder, as for the other palettes.
     */
    public static ThemeStyle styleFor(int mode, boolean applied) {
        switch (mode) {
            case Integer.MIN_VALUE:
                return new ThemeStyle("dark", R.style.Palette_Dark, 2, "Dark");
            case -1:
                return new ThemeStyle("dark_transparent", R.style.Palette_DarkTransparent, 2, "Dark");
            case 0:
                return new ThemeStyle("gray", R.style.Palette_Gray, 2, "Gray");
            default:
                return new ThemeStyle("contrast", R.style.Palette_Contrast, 2, "Contrast");
        }
    }

    /**
     * Stores the value for the setting; null removes it, so the default applies again.
     */
    public static void put(Object scope, Settings2 setting, Object value) {
        setting.set(value);
    }

    @SuppressWarnings("unchecked")
    public final T get(boolean profile) {
        String stored = currentValue();
        if (stored == null) {
            return defaultValue;
        }
        try {
            switch (kind) {
                case 'B':
                    return (T) Boolean.valueOf(stored.equals("true") || stored.equals("1"));
                case 'L':
                    return (T) Long.valueOf(stored);
                case 'I':
                    return (T) Integer.valueOf(stored);
                case 'A':
                    // A key binding: the stored action key or name; an unknown one gives the default.
                    for (PlayerKeys action : PlayerKeys.values()) {
                        if (stored.equals(action.key) || stored.equals(action.name())) {
                            return (T) action;
                        }
                    }
                    return defaultValue;
                default:
                    return (T) stored;
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final T get() {
        return get(true);
    }

    public static Settings2[] values() {
        return allValues.getValue();
    }

    // The value under the names that the callers use.
    public final T getDefault() {
        return defaultValue;
    }

    public final T getDefault(boolean profile) {
        return defaultValue;
    }

    public final String getDefaultString() {
        return defaultValue != null ? defaultValue.toString() : null;
    }

    public final String storedValue() {
        return currentValue();
    }

    /** Whether the value read is the default, as when none is stored. */
    public final boolean isDefault() {
        return java.util.Objects.equals(get(true), defaultValue);
    }

    public final boolean readBoolean(boolean profile) {
        return getBoolean(profile);
    }

    public final boolean isEnabled(boolean profile) {
        return getBoolean(profile);
    }

    public static boolean isEnabled(Settings2 setting) {
        return setting.getBoolean(true);
    }

    public final long getValue(boolean profile) {
        return getLong(profile);
    }

    public final long timeout(boolean profile) {
        return getLong(profile);
    }

    public static int intOf(Settings2 setting) {
        return setting.getInt(true);
    }

    public final int getMode() {
        return getInt(true);
    }

    /** The player action that this setting names (by key or enum name); NONE when unset or unknown. */
    public final PlayerKeys getAction() {
        String name = getString(true);
        if (name != null) {
            for (PlayerKeys action : PlayerKeys.values()) {
                if (name.equals(action.key) || name.equals(action.name())) {
                    return action;
                }
            }
        }
        return PlayerKeys.DEFAULT;
    }

    public final String getText(boolean profile) {
        return getString(profile);
    }

    public final String format(boolean profile) {
        return getString(profile);
    }

    /** The stored text split at the separator, without empty parts; empty when none is stored. */
    public static List<String> splitList(Settings2 setting, char separator) {
        ArrayList<String> parts = new ArrayList<>();
        String value = setting.getString(true);
        if (value != null) {
            for (String part : value.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    public static List<String> getList(Settings2 setting, char separator) {
        return splitList(setting, separator);
    }

    public final boolean getBoolean(boolean profile) {
        Object value = get(profile);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0L;
        }
        return value != null && (value.equals("true") || value.equals("1"));
    }

    public final boolean getBoolean() {
        return getBoolean(true);
    }

    public final long getLong(boolean profile) {
        Object value = get(profile);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public final long getLong() {
        return getLong(true);
    }

    // The number setting under the name some callers use.
    public final long getNumber(boolean profile) {
        return getLong(profile);
    }

    public final int getInt(boolean profile) {
        return (int) getLong(profile);
    }

    public final int getInt() {
        return getInt(true);
    }

    public final String getString(boolean profile) {
        Object value = get(profile);
        // A key binding reads as its action's code, as its row's choices list it.
        return value instanceof PlayerKeys ? ((PlayerKeys) value).key : value != null ? value.toString() : null;
    }

    public final String getString() {
        return getString(true);
    }

    public final void set(Object value) {
        if (backing != null) {
            backing.setValue(value);
            return;
        }
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The EPG section's "Max EPG history to keep", in days (-1, auto, unless set: what each
     * channel's archive needs, a day at least): its row stores it (ACTION), the guide's load keeps
     * programmes that far back at most (epgShift) and the cleanup drops older files (epgRetentionDays).
     */
    public static final Settings2<Long> ACTION = new Settings2<>("epgRetentionDays", 'L', -1L);
    public static final Settings2<String> AFR_MODE = new Settings2<>("AFR_MODE", 'S', null);
    public static final Settings2<Boolean> ARCHIVE_ENABLED = new Settings2<>("ARCHIVE_ENABLED", 'B', Boolean.TRUE);
    /**
     * The HUD settings' "Show archive playback marker": its row flips it (eighthRootOption), its
     * change handler reads it as AppSettings.SHOW_ARCHIVE_MARKER and the player's overlay as ARCHIVE_MARKER.
     */
    public static final Settings2<Boolean> ARCHIVE_MARKER = new Settings2<>("ARCHIVE_MARKER", 'B', Boolean.FALSE);
    public static final Settings2<String> ASPECT_RATIO = new Settings2<>("ASPECT_RATIO", 'S', null);
    public static final Settings2<String> AUDIO_TRACK = new Settings2<>("AUDIO_TRACK", 'S', null);
    public static final Settings2<Long> ArchiveDays = new Settings2<>("ArchiveDays", 'L', 0L);
    public static final Settings2<Boolean> ArchiveEnabled = new Settings2<>("ArchiveEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> BUFFERING_HINT = new Settings2<>("BUFFERING_HINT", 'B', Boolean.FALSE);
    public static final Settings2<String> BUFFERING_TIMEOUT = new Settings2<>("BUFFERING_TIMEOUT", 'S', null);
    public static final Settings2<Boolean> C3 = new Settings2<>("C3", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> CHILD_MODE = new Settings2<>("CHILD_MODE", 'B', Boolean.FALSE);
    public static final Settings2<String> CLOCK_POSITION = new Settings2<>("CLOCK_POSITION", 'S', null);
    public static final Settings2<String> CODE_01 = new Settings2<>("CODE_01", 'S', null);
    public static final Settings2<String> CODE_02 = new Settings2<>("CODE_02", 'S', null);
    public static final Settings2<String> CODE_03 = new Settings2<>("CODE_03", 'S', null);
    public static final Settings2<String> CODE_04 = new Settings2<>("CODE_04", 'S', null);
    public static final Settings2<String> CODE_05 = new Settings2<>("CODE_05", 'S', null);
    public static final Settings2<String> CODE_06 = new Settings2<>("CODE_06", 'S', null);
    public static final Settings2<String> CODE_07 = new Settings2<>("CODE_07", 'S', null);
    public static final Settings2<String> CODE_08 = new Settings2<>("CODE_08", 'S', null);
    public static final Settings2<String> CODE_09 = new Settings2<>("CODE_09", 'S', null);
    public static final Settings2<String> CODE_10 = new Settings2<>("CODE_10", 'S', null);
    public static final Settings2<String> CODE_11 = new Settings2<>("CODE_11", 'S', null);
    public static final Settings2<String> CODE_12 = new Settings2<>("CODE_12", 'S', null);
    public static final Settings2<String> CODE_13 = new Settings2<>("CODE_13", 'S', null);
    public static final Settings2<String> CODE_14 = new Settings2<>("CODE_14", 'S', null);
    public static final Settings2<String> CODE_15 = new Settings2<>("CODE_15", 'S', null);
    public static final Settings2<String> CODE_16 = new Settings2<>("CODE_16", 'S', null);
    public static final Settings2<String> CODE_17 = new Settings2<>("CODE_17", 'S', null);
    public static final Settings2<String> CODE_18 = new Settings2<>("CODE_18", 'S', null);
    public static final Settings2<String> CODE_19 = new Settings2<>("CODE_19", 'S', null);
    public static final Settings2<String> CODE_20 = new Settings2<>("CODE_20", 'S', null);
    public static final Settings2<String> CODE_21 = new Settings2<>("CODE_21", 'S', null);
    public static final Settings2<String> CODE_22 = new Settings2<>("CODE_22", 'S', null);
    public static final Settings2<String> CODE_23 = new Settings2<>("CODE_23", 'S', null);
    public static final Settings2<String> CODE_24 = new Settings2<>("CODE_24", 'S', null);
    public static final Settings2<String> CODE_25 = new Settings2<>("CODE_25", 'S', null);
    public static final Settings2<String> CODE_26 = new Settings2<>("CODE_26", 'S', null);
    public static final Settings2<String> CODE_27 = new Settings2<>("CODE_27", 'S', null);
    public static final Settings2<String> CODE_28 = new Settings2<>("CODE_28", 'S', null);
    public static final Settings2<String> CODE_29 = new Settings2<>("CODE_29", 'S', null);
    public static final Settings2<String> CODE_30 = new Settings2<>("CODE_30", 'S', null);
    public static final Settings2<String> CODE_31 = new Settings2<>("CODE_31", 'S', null);
    public static final Settings2<String> CODE_32 = new Settings2<>("CODE_32", 'S', null);
    public static final Settings2<String> CODE_33 = new Settings2<>("CODE_33", 'S', null);
    public static final Settings2<String> CODE_34 = new Settings2<>("CODE_34", 'S', null);
    public static final Settings2<String> CODE_35 = new Settings2<>("CODE_35", 'S', null);
    public static final Settings2<String> CODE_36 = new Settings2<>("CODE_36", 'S', null);
    public static final Settings2<String> CODE_37 = new Settings2<>("CODE_37", 'S', null);
    public static final Settings2<String> CODE_38 = new Settings2<>("CODE_38", 'S', null);
    public static final Settings2<String> CODE_39 = new Settings2<>("CODE_39", 'S', null);
    public static final Settings2<String> CODE_40 = new Settings2<>("CODE_40", 'S', null);
    public static final Settings2<String> CODE_41 = new Settings2<>("CODE_41", 'S', null);
    public static final Settings2<String> CODE_42 = new Settings2<>("CODE_42", 'S', null);
    public static final Settings2<String> CODE_43 = new Settings2<>("CODE_43", 'S', null);
    public static final Settings2<String> COMPANION = new Settings2<>("COMPANION", 'S', null);
    public static final Settings2<String> CONTENT_CODE = new Settings2<>("CONTENT_CODE", 'S', null);
    public static final Settings2<String> CONTINUE_MODE = new Settings2<>("CONTINUE_MODE", 'S', null);
    public static final Settings2<Long> CONTINUE_POSITION = new Settings2<>("CONTINUE_POSITION", 'L', 0L);
    public static final Settings2<Long> COUNTER_SETTING = new Settings2<>("COUNTER_SETTING", 'L', 0L);
    public static final Settings2<Long> DESC_BG_OPACITY = new Settings2<>("DESC_BG_OPACITY", 'L', 0L);
    /** The EPG section's "No teleguide": its row flips it (DETAILS), a channel without a guide shows the text while it is on (SHOW_NO_TELEGUIDE). */
    public static final Settings2<Boolean> DETAILS = new Settings2<>("SHOW_NO_TELEGUIDE", 'B', Boolean.TRUE);
    /**
     * The child-mode number: its row stores it, the "Enter child mode" row's test reads it as
     * manualValue, the unlock compares the typed code with it as filterSetting, and the row's change
     * handler keeps it four digits as AppSettings.PIN_CODE.
     */
    public static final Settings2<String> DETAIL_PRIMARY = new Settings2<>(new app.playstate.Preference("DETAIL_PRIMARY", false, null, false, null, true, null, 3582));
    public static final Settings2<String> DETAIL_SECONDARY = new Settings2<>("DETAIL_SECONDARY", 'S', null);
    public static final Settings2<Boolean> DEVICE_VOLUME = new Settings2<>("DEVICE_VOLUME", 'B', Boolean.FALSE);
    public static final Settings2<Long> DISPLAY_DELAY = new Settings2<>("DISPLAY_DELAY", 'L', 0L);
    public static final Settings2<String> DOUBLE_TAP_BOTTOM = new Settings2<>("DOUBLE_TAP_BOTTOM", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_BOTTOM_LEFT = new Settings2<>("DOUBLE_TAP_BOTTOM_LEFT", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_BOTTOM_RIGHT = new Settings2<>("DOUBLE_TAP_BOTTOM_RIGHT", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_CENTER = new Settings2<>("DOUBLE_TAP_CENTER", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_LEFT = new Settings2<>("DOUBLE_TAP_LEFT", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_RIGHT = new Settings2<>("DOUBLE_TAP_RIGHT", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_TOP = new Settings2<>("DOUBLE_TAP_TOP", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_TOP_LEFT = new Settings2<>("DOUBLE_TAP_TOP_LEFT", 'S', null);
    public static final Settings2<String> DOUBLE_TAP_TOP_RIGHT = new Settings2<>("DOUBLE_TAP_TOP_RIGHT", 'S', null);
    public static final Settings2<Boolean> EDIT_RESTRICTION = new Settings2<>("EDIT_RESTRICTION", 'B', Boolean.FALSE);
    /** The font weight (-1 narrow, 0 normal, 1 bold, 2 heavy): Visual's "Text width sz" stores it, applyFontWeight reads it as fontWeightSetting. */
    public static final Settings2<String> EIGHTH_ENTRY = new Settings2<>("fontWeightSetting", 'S', null);
    public static final Settings2<Boolean> ENDED_HINT = new Settings2<>("ENDED_HINT", 'B', Boolean.FALSE);
    public static final Settings2<Integer> EPG_MATCH_MODE = new Settings2<>("EPG_MATCH_MODE", 'I', 0);
    /** The user EPG sources sheet's "trust these sources" switch: its row flips it, its line reads it as AppSettings.trustUserEpgSources. */
    public static final Settings2<Boolean> EPG_SOURCES_ENABLED = new Settings2<>(new app.playstate.Preference("trustUserEpgSources", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    /**
     * The VOD screen's "show dir sep from videos" (on unless set): one setting that its row flips
     * (MEDIA_SWITCH), the menu line reads (showDirSepFromVideos), the screen reads for its folder
     * list (SettingKeys.VOD_SETTING_KEY) and the sort menu reads to offer "dirs first" only while
     * folders are listed among the videos (EXTENDED_SORT_SETTING).
     */
    public static final Settings2<Boolean> EXTENDED_SORT_SETTING = new Settings2<>("showDirSepFromVideos", 'B', Boolean.TRUE);
    public static final Settings2<String> EXTRA_HEADER = new Settings2<>("EXTRA_HEADER", 'S', null);
    public static final Settings2<String> EXTRA_LABELS = new Settings2<>("EXTRA_LABELS", 'S', null);
    public static final Settings2<String> EXTRA_MARGINS = new Settings2<>("EXTRA_MARGINS", 'S', null);
    /** The media library's Android TV shortcut (on unless set): its row flips it, ShortcutUpdater reads it as showMediaLibrary. */
    public static final Settings2<Boolean> EXTRA_NAVIGATION = new Settings2<>("showMediaLibrary", 'B', Boolean.TRUE);
    public static final Settings2<String> EXTRA_OVERLAY = new Settings2<>("EXTRA_OVERLAY", 'S', null);
    public static final Settings2<String> EXTRA_PADDING = new Settings2<>("EXTRA_PADDING", 'S', null);
    public static final Settings2<String> Editor = new Settings2<>("Editor", 'S', null);
    public static final Settings2<Integer> FAVORITES = new Settings2<>("FAVORITES", 'I', 0);
    public static final Settings2<Long> FAVORITES_POSITION = new Settings2<>("FAVORITES_POSITION", 'L', 0L);
    public static final Settings2<Long> FAV_CATEGORY_POS = new Settings2<>("FAV_CATEGORY_POS", 'L', 0L);
    public static final Settings2<Boolean> FULLSCREEN = new Settings2<>("FULLSCREEN", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> GROUP_ALTERNATIVES = new Settings2<>("GROUP_ALTERNATIVES", 'B', Boolean.FALSE);
    public static final Settings2<String> GUIDE_DESCRIPTION_POSITION = new Settings2<>("GUIDE_DESCRIPTION_POSITION", 'S', null);
    public static final Settings2<Boolean> GUIDE_LARGE_LAYOUT = new Settings2<>("GUIDE_LARGE_LAYOUT", 'B', Boolean.TRUE);
    public static final Settings2<String> HARDWARE_DECODING = new Settings2<>("HARDWARE_DECODING", 'S', null);
    /** The child-mode flag (see PENDING_CLOSE), held here as the first declared of its names. */
    public static final Settings2<Boolean> HIDE_LOCKED = new Settings2<>(new app.playstate.Preference("PENDING_CLOSE", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    public static final Settings2<Boolean> HIDE_POSTERS = new Settings2<>("HIDE_POSTERS", 'B', Boolean.FALSE);
    public static final Settings2<String> HOTKEY_BLUE = new Settings2<>("HOTKEY_BLUE", 'S', null);
    public static final Settings2<String> HOTKEY_BOOKMARK = new Settings2<>("HOTKEY_BOOKMARK", 'S', null);
    public static final Settings2<String> HOTKEY_GREEN = new Settings2<>("HOTKEY_GREEN", 'S', null);
    public static final Settings2<String> HOTKEY_GUIDE = new Settings2<>("HOTKEY_GUIDE", 'S', null);
    public static final Settings2<String> HOTKEY_INFO = new Settings2<>("HOTKEY_INFO", 'S', null);
    public static final Settings2<String> HOTKEY_MENU = new Settings2<>("HOTKEY_MENU", 'S', null);
    public static final Settings2<String> HOTKEY_RED = new Settings2<>("HOTKEY_RED", 'S', null);
    public static final Settings2<String> HOTKEY_SEARCH = new Settings2<>("HOTKEY_SEARCH", 'S', null);
    public static final Settings2<String> HOTKEY_TV = new Settings2<>("HOTKEY_TV", 'S', null);
    public static final Settings2<String> HOTKEY_YELLOW = new Settings2<>("HOTKEY_YELLOW", 'S', null);
    public static final Settings2<String> HlsDirect = new Settings2<>("HlsDirect", 'S', null);
    public static final Settings2<String> ICONS_DIR = new Settings2<>("ICONS_DIR", 'S', null);
    /** The EPG section's "Map channel to EPG" (-1 by name, 0 by id or name, 1 both, 2 by id), which the XMLTV matching reads (EPG_MATCH_MODE). */
    public static final Settings2<Integer> INFO = EPG_MATCH_MODE;
    public static final Settings2<String> LANGUAGE = new Settings2<>("LANGUAGE", 'S', null);
    /** The UI language (LANGUAGE), as Visual's language row holds it. */
    public static final Settings2<String> FIRST_ENTRY = LANGUAGE;
    public static final Settings2<String> LAST_ENTRY = new Settings2<>("LAST_ENTRY", 'S', null);
    public static final Settings2<String> LAYOUT_MODE = new Settings2<>("LAYOUT_MODE", 'S', null);
    /**
     * The VOD screen's list view style ("list", "card", "card_s", "hor", "vert"; the plain list
     * unless set): one setting that the style rows store (LAYOUT_ORIENTATION, MEDIA_LAYOUT,
     * listViewStyle), the menu line reads (listViewMode) and the screen reads (VOD_VIEW_MODE).
     */
    public static final Settings2<String> LAYOUT_ORIENTATION = new Settings2<>("VOD_VIEW_MODE", 'S', null);
    /**
     * The VOD screen's "use local search": its search button opens the letter search over the
     * open folder. One setting that its row flips (theme), the menu line reads (useLocalSearch)
     * and the search button reads (LETTER_SEARCH).
     */
    public static final Settings2<Boolean> LETTER_SEARCH = new Settings2<>("LETTER_SEARCH", 'B', Boolean.FALSE);
    /** The EPG section's "EPG multi threaded": its row flips it (LIST), the guide loads sources in parallel while it is on (parallelLoading). */
    public static final Settings2<Boolean> LIST = new Settings2<>("parallelLoading", 'B', Boolean.FALSE);
    public static final Settings2<String> LIST_LAYOUT = new Settings2<>("LIST_LAYOUT", 'S', null);
    public static final Settings2<Integer> LOCK_LEVEL = new Settings2<>("LOCK_LEVEL", 'I', 0);
    public static final Settings2<Boolean> MAIN_SCREEN_FLAG = new Settings2<>("MAIN_SCREEN_FLAG", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> MAIN_TOGGLE_SETTING = new Settings2<>("MAIN_TOGGLE_SETTING", 'B', Boolean.FALSE);
    public static final Settings2<Long> MAX_NEXT_SHOWS = new Settings2<>("MAX_NEXT_SHOWS", 'L', 0L);
    public static final Settings2<Long> MAX_PREV_SHOWS = new Settings2<>("MAX_PREV_SHOWS", 'L', 0L);
    /**
     * The VOD screen's section description ("yes", "auto", "no"; auto unless set): one setting
     * that the picker's rows store (SECTION_DESCRIPTIONS, MEDIA_AUTO), the menu line reads
     * (sectionDesc) and the screen reads (VOD_SHOW_DESCRIPTION).
     */
    public static final Settings2<String> MEDIA_AUTO = new Settings2<>("VOD_SHOW_DESCRIPTION", 'S', null);
    public static final Settings2<String> MEDIA_LAYOUT = LAYOUT_ORIENTATION;
    public static final Settings2<Boolean> MEDIA_SWITCH = EXTENDED_SORT_SETTING;
    /**
     * The user experience level (negative simplified, 0 normal, positive advanced): one setting
     * that its row stores (MODE_SELECTION), the menu reads (offsetSetting, MENU_OFFSET) and the
     * restriction check reads (simplifiedMode).
     */
    public static final Settings2<String> MENU_OFFSET = new Settings2<>("MENU_OFFSET", 'S', null);
    public static final Settings2<String> MENU_SWITCH = new Settings2<>("MENU_SWITCH", 'S', null);
    public static final Settings2<String> MODE_SELECTION = MENU_OFFSET;
    /** The category menu reads the experience level: none when simplified, type change when expert. */
    @SuppressWarnings("unchecked")
    public static final Settings2<Long> CATEGORY_MANAGER_POS = (Settings2) MENU_OFFSET;
    public static final Settings2<String> NONE = new Settings2<>("NONE", 'S', null);
    public static final Settings2<Boolean> NO_POSTERS = new Settings2<>("NO_POSTERS", 'B', Boolean.FALSE);
    public static final Settings2<Long> NUMBER_SETTING = new Settings2<>("NUMBER_SETTING", 'L', 0L);
    public static final Settings2<String> OPTION_A = new Settings2<>("OPTION_A", 'S', null);
    public static final Settings2<String> OPTION_B = new Settings2<>("OPTION_B", 'S', null);
    /**
     * The VOD screen's "show info before VOD" (on unless set): one setting that its row flips
     * (OVERLAY_ENABLED), the menu line reads and a film's click reads (showInfoBeforeVod).
     */
    public static final Settings2<Boolean> OVERLAY_ENABLED = new Settings2<>("showInfoBeforeVod", 'B', Boolean.TRUE);
    /** The EPG section's "EPG update frequency" in hours: its row stores it (OVERVIEW), the guide's load waits that long between updates (epgUpdateInterval). */
    public static final Settings2<Long> OVERVIEW = new Settings2<>("epgUpdateInterval", 'L', 0L);
    public static final Settings2<String> Options = new Settings2<>("Options", 'S', null);
    public static final Settings2<String> PALETTE_COLOR = new Settings2<>("PALETTE_COLOR", 'S', null);
    /** "Reuse cache for quick start": the channel load reads it as useChannelCache. */
    public static final Settings2<Boolean> PANEL_ADVANCED = new Settings2<>("useChannelCache", 'B', Boolean.FALSE);
    public static final Settings2<String> PANEL_COMPACT = new Settings2<>("PANEL_COMPACT", 'S', null);
    public static final Settings2<String> PANEL_EXTRA = new Settings2<>("PANEL_EXTRA", 'S', null);
    public static final Settings2<String> PANEL_LINKED = new Settings2<>("PANEL_LINKED", 'S', null);
    public static final Settings2<String> PANEL_PROVIDER_SCOPE = new Settings2<>("PANEL_PROVIDER_SCOPE", 'S', null);
    /** "List channel no country": the channel load reads it as cleanChannelNames, the "Group categories by country" row's test as AppSettings.CLEAN_CHANNEL_NAMES. */
    public static final Settings2<Boolean> PANEL_QUICK_ACCESS = new Settings2<>(new app.playstate.Preference("cleanChannelNames", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    /** "Max file size" in MB (unset: no limit): the local playlist file's check reads it as maxSizeMb. */
    public static final Settings2<Integer> PANEL_SIZE = new Settings2<>("maxSizeMb", 'I', 0);
    public static final Settings2<String> PANEL_SIZE_EXTENDED = new Settings2<>("PANEL_SIZE_EXTENDED", 'S', null);
    public static final Settings2<String> PANEL_SWITCH = new Settings2<>("PANEL_SWITCH", 'S', null);
    public static final Settings2<String> PANEL_VALUE = new Settings2<>("PANEL_VALUE", 'S', null);
    public static final Settings2<String> PANEL_VISIBLE = new Settings2<>("PANEL_VISIBLE", 'S', null);
    /**
     * Child mode on: "Enter child mode" sets it as firstRunHandled, "Exit child mode" clears it
     * (ActivityCloser), the Enter row hides while autoMode is on, the settings ask for the code while
     * childModeUnlock is on and the channel filter keeps child channels only while useInternal is
     * on. While it is on, leaving the app asks to exit child mode (childMode), the "Child mode
     * number" row hides (flagOption), the timeshift, VOD and archive tiles hide (childLockSetting),
     * locked and restricted channels stay out (HIDE_LOCKED, hideRestricted,
     * AppSettings.HIDE_RESTRICTED), categories show no menu (TV_MODE), the channel menu no restrict
     * submenu (restrictSetting) and a channel whose source matches none falls in all channels
     * (fallbackGate). Its readers keep it in ActivityCloser.cachedFlag.
     */
    public static final Settings2<Boolean> PENDING_CLOSE = HIDE_LOCKED;
    public static final Settings2<Integer> PHONE_UI_MODE = new Settings2<>("PHONE_UI_MODE", 'I', 0);
    public static final Settings2<String> PLAYBACK_SPEED = new Settings2<>("PLAYBACK_SPEED", 'S', null);
    public static final Settings2<Integer> PLAYER_ENGINE = new Settings2<>("PLAYER_ENGINE", 'I', 0);
    public static final Settings2<Boolean> PLAYLIST_CHECK = new Settings2<>("PLAYLIST_CHECK", 'B', Boolean.FALSE);
    public static final Settings2<String> PREFS_NAME = new Settings2<>("PREFS_NAME", 'S', null);
    /**
     * The user's VOD sources ("url,name" entries joined with ';'): one setting that the sources
     * menu adds to (sourcesKey), lists (userVodSources), renames in (vodSources), edits an address
     * in (PREF_KEY) and the library loads (vodSourceUrls).
     */
    public static final Settings2<String> PREF_KEY = new Settings2<>("userVodSources", 'S', null);
    public static final Settings2<Integer> PREVIEW_CODEC = new Settings2<>("PREVIEW_CODEC", 'I', 0);
    public static final Settings2<Boolean> PREVIEW_IN_PLAYER = new Settings2<>("PREVIEW_IN_PLAYER", 'B', Boolean.FALSE);
    public static final Settings2<String> PREVIEW_LABEL = new Settings2<>("PREVIEW_LABEL", 'S', null);
    public static final Settings2<Boolean> PRIMARY_SWITCH = new Settings2<>("PRIMARY_SWITCH", 'B', Boolean.FALSE);
    public static final Settings2<String> PROVIDER_CONFIG = new Settings2<>("PROVIDER_CONFIG", 'S', null);
    public static final Settings2<Boolean> QS_ENABLED = new Settings2<>("QS_ENABLED", 'B', Boolean.TRUE);
    public static final Settings2<Long> QUALITY_PRESET = new Settings2<>("QUALITY_PRESET", 'L', 0L);
    public static final Settings2<Long> QUALITY_PRESET_OVERRIDE = new Settings2<>("QUALITY_PRESET_OVERRIDE", 'L', 0L);
    public static final Settings2<String> QUICK_ACTION = new Settings2<>("QUICK_ACTION", 'S', null);
    public static final Settings2<Long> RECENT_POSITION = new Settings2<>("RECENT_POSITION", 'L', 0L);
    public static final Settings2<String> RESTRICTED_CODE = new Settings2<>("RESTRICTED_CODE", 'S', null);
    public static final Settings2<Boolean> RESTRICT_EDITING = new Settings2<>("RESTRICT_EDITING", 'B', Boolean.FALSE);
    // "TV guide transparency" stores the description background's opacity (100 less the percentage shown).
    public static final Settings2<Long> SCREEN_EIGHT = DESC_BG_OPACITY;
    /** "Show channel numbers" (-1 never, 0 auto, 1 always), read as channelNumbering. */
    public static final Settings2<Long> SCREEN_EIGHTEEN = new Settings2<>("channelNumbering", 'L', 0L);
    public static final Settings2<String> SCREEN_ELEVEN = new Settings2<>("SCREEN_ELEVEN", 'S', null);
    public static final Settings2<String> SCREEN_FIFTEEN = new Settings2<>("SCREEN_FIFTEEN", 'S', null);
    public static final Settings2<String> SCREEN_FIVE = new Settings2<>("SCREEN_FIVE", 'S', null);
    public static final Settings2<String> SCREEN_FOUR = new Settings2<>("SCREEN_FOUR", 'S', null);
    public static final Settings2<String> SCREEN_FOURTEEN = new Settings2<>("SCREEN_FOURTEEN", 'S', null);
    // "Prev n" and the row after it: the numbers of past and coming shows that the description lists.
    public static final Settings2<Long> SCREEN_NINE = MAX_PREV_SHOWS;
    public static final Settings2<String> SCREEN_NINETEEN = new Settings2<>("SCREEN_NINETEEN", 'S', null);
    public static final Settings2<String> SCREEN_ONE = new Settings2<>("SCREEN_ONE", 'S', null);
    /** "List desc allow" (on unless set): the list's description panes read it as showDescriptions. */
    public static final Settings2<Boolean> SCREEN_SEVEN = new Settings2<>("showDescriptions", 'B', Boolean.TRUE);
    /** The row whose change handler installs it as the comparator (sortComparatorSetting). */
    public static final Settings2<String> SCREEN_SEVENTEEN = new Settings2<>("sortComparatorSetting", 'S', null);
    public static final Settings2<String> SCREEN_SIX = new Settings2<>("SCREEN_SIX", 'S', null);
    public static final Settings2<String> SCREEN_SIXTEEN = new Settings2<>("SCREEN_SIXTEEN", 'S', null);
    public static final Settings2<Long> SCREEN_TEN = MAX_NEXT_SHOWS;
    public static final Settings2<String> SCREEN_THIRTEEN = new Settings2<>("SCREEN_THIRTEEN", 'S', null);
    public static final Settings2<String> SCREEN_THREE = new Settings2<>("SCREEN_THREE", 'S', null);
    public static final Settings2<String> SCREEN_TWELVE = new Settings2<>("SCREEN_TWELVE", 'S', null);
    public static final Settings2<String> SCREEN_TWENTY = new Settings2<>("SCREEN_TWENTY", 'S', null);
    /** "Fold channel by" (name, name_cat, tvg) and "Fold channel pri suffixes": the alternatives' load reads them as groupingMode and channelSuffixes. */
    public static final Settings2<String> SCREEN_TWENTY_FIVE = new Settings2<>("groupingMode", 'S', null);
    public static final Settings2<String> SCREEN_TWENTY_FOUR = new Settings2<>("channelSuffixes", 'S', null);
    /** The row whose change handler reads it as AppSettings.comparatorOption. */
    public static final Settings2<String> SCREEN_TWENTY_ONE = new Settings2<>(new app.playstate.Preference("comparatorOption", false, null, false, null, true, null, 3582), 'S', null);
    /** "Left right as pgdown": the channel manager's key listener reads it as pagingSetting. */
    public static final Settings2<Boolean> SCREEN_TWENTY_SEVEN = new Settings2<>("pagingSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> SCREEN_TWENTY_SIX = new Settings2<>("SCREEN_TWENTY_SIX", 'S', null);
    // "Fold duplicate channels".
    public static final Settings2<Boolean> SCREEN_TWENTY_THREE = GROUP_ALTERNATIVES;
    /** "Auto number favourite channels": its change handler reads it as flagSetting. */
    public static final Settings2<Boolean> SCREEN_TWENTY_TWO = new Settings2<>("flagSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> SCREEN_TWO = new Settings2<>("SCREEN_TWO", 'S', null);
    /** The most results that one search category gathers (shown as "100+" when reached). */
    public static final Settings2<Long> SEARCH_RESULT_LIMIT = new Settings2<>("SEARCH_RESULT_LIMIT", 'L', 100L);
    public static final Settings2<Boolean> SECONDARY_SWITCH = new Settings2<>("SECONDARY_SWITCH", 'B', Boolean.FALSE);
    /** Visual's "Time imp", the 12-hour clock: its description and change handler read it as AppSettings.use12HourClock. */
    public static final Settings2<Boolean> SECOND_ENTRY = new Settings2<>(new app.playstate.Preference("use12HourClock", false, null, false, null, true, null, 3582), 'B', Boolean.FALSE);
    public static final Settings2<String> SECTION_DESCRIPTIONS = MEDIA_AUTO;
    // Touch control's "Double tap" rows, a zone each, store the actions that a double tap there runs.
    public static final Settings2<String> SECTION_ONE_EIGHTH = DOUBLE_TAP_BOTTOM;
    public static final Settings2<String> SECTION_ONE_FIFTH = DOUBLE_TAP_CENTER;
    public static final Settings2<String> SECTION_ONE_FIRST = DOUBLE_TAP_TOP_LEFT;
    public static final Settings2<String> SECTION_ONE_FOURTH = DOUBLE_TAP_LEFT;
    public static final Settings2<String> SECTION_ONE_NINTH = DOUBLE_TAP_BOTTOM_RIGHT;
    public static final Settings2<String> SECTION_ONE_SECOND = DOUBLE_TAP_TOP;
    public static final Settings2<String> SECTION_ONE_SEVENTH = DOUBLE_TAP_BOTTOM_LEFT;
    public static final Settings2<String> SECTION_ONE_SIXTH = DOUBLE_TAP_RIGHT;
    public static final Settings2<String> SECTION_ONE_THIRD = DOUBLE_TAP_TOP_RIGHT;
    public static final Settings2<String> SECTION_THREE_FIFTH = new Settings2<>("SECTION_THREE_FIFTH", 'S', null);
    public static final Settings2<String> SECTION_THREE_FIRST = new Settings2<>("SECTION_THREE_FIRST", 'S', null);
    public static final Settings2<String> SECTION_THREE_FOURTH = new Settings2<>("SECTION_THREE_FOURTH", 'S', null);
    public static final Settings2<String> SECTION_THREE_SECOND = new Settings2<>("SECTION_THREE_SECOND", 'S', null);
    public static final Settings2<String> SECTION_THREE_SIXTH = new Settings2<>("SECTION_THREE_SIXTH", 'S', null);
    public static final Settings2<String> SECTION_THREE_THIRD = new Settings2<>("SECTION_THREE_THIRD", 'S', null);
    public static final Settings2<String> SECTION_TWO_FIFTH = new Settings2<>("SECTION_TWO_FIFTH", 'S', null);
    public static final Settings2<String> SECTION_TWO_FIRST = new Settings2<>("SECTION_TWO_FIRST", 'S', null);
    public static final Settings2<String> SECTION_TWO_FOURTH = new Settings2<>("SECTION_TWO_FOURTH", 'S', null);
    public static final Settings2<String> SECTION_TWO_SECOND = new Settings2<>("SECTION_TWO_SECOND", 'S', null);
    public static final Settings2<String> SECTION_TWO_SIXTH = new Settings2<>("SECTION_TWO_SIXTH", 'S', null);
    public static final Settings2<String> SECTION_TWO_THIRD = new Settings2<>("SECTION_TWO_THIRD", 'S', null);
    public static final Settings2<Long> SEEK_HUD_MODE = new Settings2<>("SEEK_HUD_MODE", 'L', 0L);
    public static final Settings2<Long> SETTINGS_POSITION = new Settings2<>("SETTINGS_POSITION", 'L', 0L);
    public static final Settings2<String> SEVENTH_ENTRY = new Settings2<>("SEVENTH_ENTRY", 'S', null);
    public static final Settings2<String> SHOW_CHANNEL_NUMBERS = new Settings2<>("SHOW_CHANNEL_NUMBERS", 'S', null);
    public static final Settings2<String> SHOW_CLOCK = new Settings2<>("SHOW_CLOCK", 'S', null);
    public static final Settings2<String> SHOW_LOGOS = new Settings2<>("SHOW_LOGOS", 'S', null);
    public static final Settings2<Boolean> SHOW_NO_TELEGUIDE = DETAILS;
    public static final Settings2<String> SIGN_TOGGLE = new Settings2<>("SIGN_TOGGLE", 'S', null);
    /** The UI size (Small to Giant): Visual's "Font style" stores it, the number overlay reads it as SIZE. */
    public static final Settings2<String> SIXTH_ENTRY = new Settings2<>("SIZE", 'S', null);
    public static final Settings2<String> SIZE = SIXTH_ENTRY;
    // Touch control's tap rows, a zone each: the actions that a tap there runs (TAP_*).
    public static final Settings2<String> SLOT_BOTTOM_LEFT = new Settings2<>("TAP_BOTTOM_LEFT", 'S', null);
    public static final Settings2<String> SLOT_BOTTOM_RIGHT = new Settings2<>("TAP_BOTTOM_RIGHT", 'S', null);
    public static final Settings2<String> SLOT_CENTER_BOTTOM = new Settings2<>("TAP_BOTTOM", 'S', null);
    public static final Settings2<String> SLOT_CENTER_CENTER = new Settings2<>("TAP_CENTER", 'S', null);
    public static final Settings2<String> SLOT_CENTER_TOP = new Settings2<>("TAP_TOP", 'S', null);
    public static final Settings2<String> SLOT_TOP_LEFT = new Settings2<>("TAP_TOP_LEFT", 'S', null);
    public static final Settings2<String> SLOT_TOP_RIGHT = new Settings2<>("TAP_TOP_RIGHT", 'S', null);
    public static final Settings2<Boolean> SOURCE_SWITCH_BUTTON = new Settings2<>("SOURCE_SWITCH_BUTTON", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> SOURCE_SWITCH_MENU = new Settings2<>("SOURCE_SWITCH_MENU", 'B', Boolean.FALSE);
    // "Menu quick switch provider": the main menu's quick switch reads it as QS_ENABLED.
    public static final Settings2<Boolean> STANDALONE_OPTION = QS_ENABLED;
    public static final Settings2<String> STREAM_INFO_MODE = new Settings2<>("STREAM_INFO_MODE", 'S', null);
    public static final Settings2<String> STREAM_TYPE = new Settings2<>("STREAM_TYPE", 'S', null);
    /** The TMDB API key: its row stores it, the metadata lookup reads it as tmdbApiKey. */
    public static final Settings2<String> SUBGROUP_ENABLED = new Settings2<>("tmdbApiKey", 'S', null);
    /** The palette rows "#1" and "#2" show what their pickers store (PALETTE_COLOR, AppSettings.paletteSetting). */
    public static final Settings2<String> SUBMENU_FIFTH_ENTRY = new Settings2<>("paletteSetting", 'S', null);
    public static final Settings2<String> SUBMENU_FIRST_ENTRY = new Settings2<>("SUBMENU_FIRST_ENTRY", 'S', null);
    public static final Settings2<String> SUBMENU_FOURTH_ENTRY = PALETTE_COLOR;
    public static final Settings2<String> SUBMENU_LAST_ENTRY = new Settings2<>("SUBMENU_LAST_ENTRY", 'S', null);
    public static final Settings2<String> SUBMENU_SECOND_ENTRY = new Settings2<>("SUBMENU_SECOND_ENTRY", 'S', null);
    public static final Settings2<String> SUBMENU_SIXTH_ENTRY = new Settings2<>("SUBMENU_SIXTH_ENTRY", 'S', null);
    public static final Settings2<String> SUBTITLES = new Settings2<>("SUBTITLES", 'S', null);
    /** The EPG section's "Reload on new channels": its row flips it (SWITCH), a channel refresh reloads the guide while it is on (AppSettings.RELOAD_AFTER_REFRESH). */
    public static final Settings2<Boolean> SWITCH = new Settings2<>("RELOAD_AFTER_REFRESH", 'B', Boolean.FALSE);
    public static final Settings2<String> TAP_BOTTOM = SLOT_CENTER_BOTTOM;
    public static final Settings2<String> TAP_BOTTOM_LEFT = SLOT_BOTTOM_LEFT;
    public static final Settings2<String> TAP_BOTTOM_RIGHT = SLOT_BOTTOM_RIGHT;
    public static final Settings2<String> TAP_CENTER = SLOT_CENTER_CENTER;
    public static final Settings2<String> TAP_TOP = SLOT_CENTER_TOP;
    public static final Settings2<String> TAP_TOP_LEFT = SLOT_TOP_LEFT;
    public static final Settings2<String> TAP_TOP_RIGHT = SLOT_TOP_RIGHT;
    /** "UI screen margins": applyWindowPadding reads it as screenPadding. */
    public static final Settings2<Long> THIRTEENTH_ENTRY = new Settings2<>("screenPadding", 'L', 0L);
    public static final Settings2<Boolean> TIMESHIFT_MENU = new Settings2<>("TIMESHIFT_MENU", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> TOGGLE_OPTION = new Settings2<>("TOGGLE_OPTION", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> TOGGLE_SETTING = new Settings2<>("TOGGLE_SETTING", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> TV_MODE = PENDING_CLOSE;
    public static final Settings2<String> VALUE_SETTING = new Settings2<>("VALUE_SETTING", 'S', null);
    public static final Settings2<Boolean> VIDEO_PREVIEW = new Settings2<>("VIDEO_PREVIEW", 'B', Boolean.FALSE);
    public static final Settings2<String> VIDEO_SCALE_MODE = new Settings2<>("VIDEO_SCALE_MODE", 'S', null);
    public static final Settings2<String> VIDEO_SCALE_VALUE = new Settings2<>("VIDEO_SCALE_VALUE", 'S', null);
    public static final Settings2<String> VOD_SHOW_DESCRIPTION = MEDIA_AUTO;
    public static final Settings2<String> VOD_VIEW_MODE = LAYOUT_ORIENTATION;
    public static final Settings2<String> ZONE_BOTTOM_ACTION = new Settings2<>("ZONE_BOTTOM_ACTION", 'S', null);
    public static final Settings2<String> ZONE_CENTER_ACTION = new Settings2<>("ZONE_CENTER_ACTION", 'S', null);
    public static final Settings2<String> ZONE_CENTER_ALT_ACTION = new Settings2<>("ZONE_CENTER_ALT_ACTION", 'S', null);
    public static final Settings2<String> ZONE_LEFT_ACTION = new Settings2<>("ZONE_LEFT_ACTION", 'S', null);
    public static final Settings2<String> ZONE_RIGHT_ACTION = new Settings2<>("ZONE_RIGHT_ACTION", 'S', null);
    public static final Settings2<String> ZONE_TOP_ACTION = new Settings2<>("ZONE_TOP_ACTION", 'S', null);
    public static final Settings2<Boolean> accessRestricted = new Settings2<>("accessRestricted", 'B', Boolean.FALSE);
    public static final Settings2<PlayerKeys> action131 = new Settings2<>("action131", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action132 = new Settings2<>("action132", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action133 = new Settings2<>("action133", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action134 = new Settings2<>("action134", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action135 = new Settings2<>("action135", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action136 = new Settings2<>("action136", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action137 = new Settings2<>("action137", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action138 = new Settings2<>("action138", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action139 = new Settings2<>("action139", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action140 = new Settings2<>("action140", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action141 = new Settings2<>("action141", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action142 = new Settings2<>("action142", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action164 = new Settings2<>("action164", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action166 = new Settings2<>("action166", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action167 = new Settings2<>("action167", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action183 = new Settings2<>("action183", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action184 = new Settings2<>("action184", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action185 = new Settings2<>("action185", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action186 = new Settings2<>("action186", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action24 = new Settings2<>("action24", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action25 = new Settings2<>("action25", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action274 = new Settings2<>("action274", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action275 = new Settings2<>("action275", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action4 = new Settings2<>("action4", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action67 = new Settings2<>("action67", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action82 = new Settings2<>("action82", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action84 = new Settings2<>("action84", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action85 = new Settings2<>("action85", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action92 = new Settings2<>("action92", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> action93 = new Settings2<>("action93", 'A', PlayerKeys.NONE);
    public static final Settings2<String> actionsFifth = new Settings2<>("actionsFifth", 'S', null);
    public static final Settings2<String> actionsFirst = new Settings2<>("actionsFirst", 'S', null);
    public static final Settings2<String> actionsFourth = new Settings2<>("actionsFourth", 'S', null);
    public static final Settings2<String> actionsSecond = new Settings2<>("actionsSecond", 'S', null);
    public static final Settings2<String> actionsSixth = new Settings2<>("actionsSixth", 'S', null);
    public static final Settings2<String> actionsThird = new Settings2<>("actionsThird", 'S', null);
    public static final Settings2<String> activeKey = new Settings2<>("activeKey", 'S', null);
    public static final Settings2<Long> adjustmentSetting = new Settings2<>("adjustmentSetting", 'L', 0L);
    public static final Settings2<Boolean> adultContent = new Settings2<>("adultContent", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> adultPreference = new Settings2<>("adultPreference", 'B', Boolean.FALSE);
    public static final Settings2<String> altCodeSetting = new Settings2<>("altCodeSetting", 'S', null);
    public static final Settings2<Boolean> amlogicPatch = new Settings2<>("amlogicPatch", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> archiveEnabled = new Settings2<>("archiveEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> archiveSetting = new Settings2<>("archiveSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> archiveSwitch = new Settings2<>("archiveSwitch", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> askProfile = new Settings2<>("askProfile", 'B', Boolean.FALSE);
    public static final Settings2<Integer> audioOutputMode = new Settings2<>("audioOutputMode", 'I', 0);
    public static final Settings2<Boolean> autoMode = PENDING_CLOSE;
    public static final Settings2<Boolean> autoRefresh = new Settings2<>("autoRefresh", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> autoStart = new Settings2<>("autoStart", 'B', Boolean.FALSE);
    public static final Settings2<Long> autoStartChannel = new Settings2<>("autoStartChannel", 'L', 0L);
    public static final Settings2<Boolean> autoStartSetting = new Settings2<>("autoStartSetting", 'B', Boolean.FALSE);
    /** Minutes of idle live playback before the player stops; a negative value (the default) never stops it. */
    public static final Settings2<Long> autoStopLive = new Settings2<>("autoStopLive", 'L', -1L);
    public static final Settings2<Boolean> autoSwitch = new Settings2<>("autoSwitch", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> cacheEnabled = new Settings2<>("cacheEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> cacheTimeout = new Settings2<>("cacheTimeout", 'L', 0L);
    public static final Settings2<Boolean> castEnabled = new Settings2<>("castEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> centerTextTransparent = new Settings2<>("centerTextTransparent", 'B', Boolean.FALSE);
    /** The channel menu reads the experience level: rename only when expert. */
    @SuppressWarnings("unchecked")
    public static final Settings2<Long> channelEditLevel = (Settings2) MENU_OFFSET;
    public static final Settings2<Boolean> channelInfoBackground = new Settings2<>("channelInfoBackground", 'B', Boolean.FALSE);
    public static final Settings2<String> channelMapSource = new Settings2<>("channelMapSource", 'S', null);
    public static final Settings2<Boolean> channelMenuLocked = new Settings2<>("channelMenuLocked", 'B', Boolean.FALSE);
    public static final Settings2<Long> channelNumbering = SCREEN_EIGHTEEN;
    public static final Settings2<String> channelSuffixes = SCREEN_TWENTY_FOUR;
    public static final Settings2<Boolean> childLockSetting = PENDING_CLOSE;
    public static final Settings2<Boolean> childMode = PENDING_CLOSE;
    public static final Settings2<Boolean> childModeUnlock = PENDING_CLOSE;
    public static final Settings2<Boolean> childSetting = new Settings2<>("childSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> cleanChannelNames = PANEL_QUICK_ACCESS;
    public static final Settings2<Boolean> clockFullTime = new Settings2<>("clockFullTime", 'B', Boolean.FALSE);
    /**
     * The places that the VOD player's clock can take: the place code, and its label's resource id
     * with the gravity that puts the clock there. A code not listed (none) hides the clock.
     */
    public static final java.util.function.Supplier<java.util.Map<String, app.lang.Pair<Integer, Integer>>> clockGravities = () -> {
        java.util.LinkedHashMap<String, app.lang.Pair<Integer, Integer>> places = new java.util.LinkedHashMap<>();
        places.put("tl", new app.lang.Pair<>(appnovatica.tv.R.string.pos_on_left, 8388659));
        places.put("tc", new app.lang.Pair<>(appnovatica.tv.R.string.pos_center_top, 49));
        places.put("tr", new app.lang.Pair<>(appnovatica.tv.R.string.pos_on_right, 8388661));
        places.put("bc", new app.lang.Pair<>(appnovatica.tv.R.string.pos_center_bottom, 81));
        return places;
    };
    public static final Settings2<String> clockPosition = new Settings2<>("clockPosition", 'S', null);
    public static final Settings2<Boolean> clockStyle = new Settings2<>("clockStyle", 'B', Boolean.FALSE);
    public static final Settings2<String> codeSetting = new Settings2<>("codeSetting", 'S', null);
    public static final Settings2<String> codecPref = new Settings2<>("codecPref", 'S', null);
    /** The codec picker's entries: each codec key of CODECS with its label's string resource id. */
    public static final java.util.function.Supplier<Map<String, Integer>> codecs = Store::codecLabels;
    public static final Settings2<Boolean> compactLayout = new Settings2<>("compactLayout", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> compactMode = new Settings2<>("compactMode", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> compactModeSetting = new Settings2<>("compactModeSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> confirmExit = new Settings2<>("confirmExit", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> confirmExitTimeshift = new Settings2<>("confirmExitTimeshift", 'B', Boolean.FALSE);
    public static final Settings2<Long> counterSetting = new Settings2<>("counterSetting", 'L', 0L);
    public static final Settings2<Boolean> customEpgHidden = new Settings2<>("customEpgHidden", 'B', Boolean.TRUE);
    public static final Settings2<String> customEpgUrls = new Settings2<>("customEpgUrls", 'S', null);
    public static final Settings2<String> customValueSetting = new Settings2<>("customValueSetting", 'S', null);
    public static final Settings2<String> darkTheme = new Settings2<>("darkTheme", 'S', null);
    public static final Settings2<String> darkThemeSetting = new Settings2<>("darkThemeSetting", 'S', null);
    public static final Settings2<Integer> defaultCodecSetting = new Settings2<>("defaultCodecSetting", 'I', 0);
    public static final Settings2<String> defaultsEighth = new Settings2<>("defaultsEighth", 'S', null);
    // The player settings' "Enable resolution fix (AmLogic)", which the AmLogic decoder reads.
    public static final Settings2<Boolean> defaultsFifth = amlogicPatch;
    public static final Settings2<String> defaultsFirst = new Settings2<>("defaultsFirst", 'S', null);
    public static final Settings2<String> defaultsFourth = new Settings2<>("defaultsFourth", 'S', null);
    public static final Settings2<String> defaultsNinth = new Settings2<>("defaultsNinth", 'S', null);
    public static final Settings2<String> defaultsSecond = new Settings2<>("defaultsSecond", 'S', null);
    public static final Settings2<String> defaultsSeventh = new Settings2<>("defaultsSeventh", 'S', null);
    public static final Settings2<String> defaultsSixth = new Settings2<>("defaultsSixth", 'S', null);
    public static final Settings2<String> defaultsThird = new Settings2<>("defaultsThird", 'S', null);
    public static final Settings2<Long> delaySeconds = new Settings2<>("delaySeconds", 'L', 0L);
    public static final Settings2<Boolean> descriptionEnabled = new Settings2<>("descriptionEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> descriptionOption = new Settings2<>("descriptionOption", 'B', Boolean.TRUE);
    public static final Settings2<Long> descriptionSize = new Settings2<>("descriptionSize", 'L', 0L);
    public static final Settings2<Boolean> disableDialogDim = new Settings2<>("disableDialogDim", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> disableDim = new Settings2<>("disableDim", 'B', Boolean.FALSE);
    /** Hints off: the extended section's "No hints" row flips it as AppSettings.TOGGLE_PREFERENCE. */
    public static final Settings2<Boolean> disableHints = new Settings2<>(new app.playstate.Preference("disableHints", false, null, true, null, true, null, 3566), 'B', Boolean.FALSE);
    public static final Settings2<PlayerKeys> downAction = new Settings2<>("downAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Boolean> dpadScrolling = new Settings2<>("dpadScrolling", 'B', Boolean.FALSE);
    /**
     * The choices of a duration row: each stored value with the string resource of its label (0:
     * no label). The table is not in the first commit, so the row offers no choices.
     */
    public static final app.lang.Lazy<java.util.Map<String, Integer>> durationMap = new app.lang.Lazy<>(java.util.LinkedHashMap::new);
    public static final Settings2<Boolean> edgeLayout = new Settings2<>("edgeLayout", 'B', Boolean.FALSE);
    public static final Settings2<String> edgeLayoutMode = new Settings2<>("edgeLayoutMode", 'S', null);
    public static final Settings2<Boolean> editRestriction = new Settings2<>("editRestriction", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> editSetting = new Settings2<>("editSetting", 'B', Boolean.FALSE);
    /** The video effect: the player settings' row stores it (mainThird), its change handler and the player's menu and start apply it (videoEffect). */
    public static final Settings2<String> effectOverlay = new Settings2<>("videoEffect", 'S', null);
    public static final Settings2<Boolean> eighthRootOption = ARCHIVE_MARKER;
    public static final Settings2<Boolean> enabledGate = new Settings2<>("enabledGate", 'B', Boolean.TRUE);
    // The EPG history kept, in days (ACTION), as the guide's cleanup and its load read it.
    public static final Settings2<Long> epgRetentionDays = ACTION;
    public static final Settings2<Long> epgShift = ACTION;
    public static final Settings2<Long> epgUpdateInterval = OVERVIEW;
    public static final Settings2<Long> errorIntervalSetting = new Settings2<>("errorIntervalSetting", 'L', 0L);
    /** The UI language (LANGUAGE), as its row's change handler reads it. */
    public static final Settings2<String> exportPath = LANGUAGE;
    public static final Settings2<Long> extendedMode = new Settings2<>("extendedMode", 'L', 0L);
    public static final Settings2<String> externalPlayer = new Settings2<>("externalPlayer", 'S', null);
    public static final Settings2<String> extraFirst = new Settings2<>("extraFirst", 'S', null);
    // The player settings' media track rows: each row's description shows the list that it stores.
    public static final Settings2<String> extraSecond = new Settings2<>("TRACK_LANGUAGES", 'S', null);
    public static final Settings2<String> extraThird = new Settings2<>("trackLanguages", 'S', null);
    public static final Settings2<Boolean> fallbackGate = PENDING_CLOSE;
    public static final Settings2<Boolean> fallbackSetting = new Settings2<>("fallbackSetting", 'B', Boolean.FALSE);
    public static final Settings2<Long> favoriteMode = new Settings2<>("favoriteMode", 'L', 0L);
    public static final Settings2<Long> favoritesLevel = new Settings2<>("favoritesLevel", 'L', 0L);
    public static final Settings2<String> fifthNestedOption = new Settings2<>("fifthNestedOption", 'S', null);
    public static final Settings2<String> fifthRootOption = new Settings2<>("fifthRootOption", 'S', null);
    public static final Settings2<String> filterMode = new Settings2<>("filterMode", 'S', null);
    public static final Settings2<String> filterSetting = DETAIL_PRIMARY;
    public static final Settings2<String> firstInnerOption = new Settings2<>("firstInnerOption", 'S', null);
    public static final Settings2<String> firstNestedOption = new Settings2<>("firstNestedOption", 'S', null);
    public static final Settings2<Boolean> firstRunHandled = PENDING_CLOSE;
    public static final Settings2<String> fixedChannel = new Settings2<>("fixedChannel", 'S', null);
    public static final Settings2<String> flagOption = (Settings2) PENDING_CLOSE;
    public static final Settings2<Boolean> flagSetting = SCREEN_TWENTY_TWO;
    public static final Settings2<String> fontWeightSetting = EIGHTH_ENTRY;
    public static final Settings2<Boolean> forceExtras = new Settings2<>("forceExtras", 'B', Boolean.FALSE);
    public static final Settings2<String> fourthRootOption = new Settings2<>("fourthRootOption", 'S', null);
    public static final Settings2<String> getList = new Settings2<>("getList", 'S', null);
    public static final Settings2<Boolean> glassMenu = new Settings2<>("glassMenu", 'B', Boolean.FALSE);
    /** "HTTP User-Agent": the start and the row's handler read it as userAgentSetting and homeSection. */
    public static final Settings2<String> gridSize = new Settings2<>("userAgentSetting", 'S', null);
    public static final Settings2<Boolean> groupFirstSetting = new Settings2<>("groupFirstSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> groupingMode = SCREEN_TWENTY_FIVE;
    public static final Settings2<Boolean> guardSetting = new Settings2<>("guardSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> guideKeyAction = new Settings2<>("guideKeyAction", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> hardwareDecode = new Settings2<>("hardwareDecode", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> headersEnabled = new Settings2<>("headersEnabled", 'B', Boolean.TRUE);
    public static final Settings2<String> helper = new Settings2<>("helper", 'S', null);
    public static final Settings2<Boolean> hideAdult = new Settings2<>("hideAdult", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideAdultContent = new Settings2<>("hideAdultContent", 'B', Boolean.FALSE);
    public static final Settings2<Long> hideDelayMinimum = new Settings2<>("hideDelayMinimum", 'L', 0L);
    public static final Settings2<Long> hideDelaySeconds = new Settings2<>("hideDelaySeconds", 'L', 0L);
    public static final Settings2<Boolean> hideFlagged = new Settings2<>("hideFlagged", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideLibrary = new Settings2<>("hideLibrary", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideMarkedChannels = new Settings2<>("hideMarkedChannels", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideProgramImages = new Settings2<>("hideProgramImages", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideProviderName = new Settings2<>("hideProviderName", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideRecent = new Settings2<>("hideRecent", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> hideRestricted = PENDING_CLOSE;
    public static final Settings2<Boolean> hideTimeshiftChannels = new Settings2<>("hideTimeshiftChannels", 'B', Boolean.FALSE);
    public static final Settings2<String> hideWords = new Settings2<>("hideWords", 'S', null);
    public static final Settings2<String> hintDelay = new Settings2<>("hintDelay", 'S', null);
    public static final Settings2<Integer> hintDelaySeconds = new Settings2<>("hintDelaySeconds", 'I', 0);
    public static final Settings2<String> hintPosition = new Settings2<>("hintPosition", 'S', null);
    public static final Settings2<String> hintsEnabled = new Settings2<>("hintsEnabled", 'S', null);
    public static final Settings2<String> homeSection = gridSize;
    public static final Settings2<Integer> horizontalOffset = new Settings2<>("horizontalOffset", 'I', 0);
    public static final Settings2<String> hostSetting = new Settings2<>("hostSetting", 'S', null);
    public static final Settings2<Integer> hourShift = new Settings2<>("hourShift", 'I', 0);
    public static final Settings2<String> httpTimeout = new Settings2<>("httpTimeout", 'S', null);
    public static final Settings2<Long> hudBackTimeout = new Settings2<>("hudBackTimeout", 'L', 0L);
    public static final Settings2<String> hudPosition = new Settings2<>("hudPosition", 'S', null);
    public static final Settings2<Boolean> hudSetting = new Settings2<>("hudSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> ignoreSslErrors = new Settings2<>("ignoreSslErrors", 'B', Boolean.FALSE);
    public static final Settings2<String> ignoredWords = new Settings2<>("ignoredWords", 'S', null);
    public static final Settings2<Boolean> immersiveSetting = new Settings2<>("immersiveSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> inlinePreviewSetting = new Settings2<>("inlinePreviewSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> installToken = new Settings2<>("installToken", 'S', null);
    /** Stores several settings at once (Companion.saveAll), as the token code calls it. */
    public static void put(java.util.Map<?, ?> values, boolean notify) {
        Companion.saveAll(values, notify);
    }
    public static final Settings2<String> intOf = new Settings2<>("intOf", 'S', null);
    public static final Settings2<String> isEnabled = new Settings2<>("isEnabled", 'S', null);
    public static final Settings2<String> itemKey = new Settings2<>("itemKey", 'S', null);
    public static final Settings2<Boolean> keepControlsVisible = new Settings2<>("keepControlsVisible", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> keepHudOnStart = new Settings2<>("keepHudOnStart", 'B', Boolean.FALSE);
    public static final Settings2<String> labelMode = new Settings2<>("labelMode", 'S', null);
    /** The kinds of channel label that the labelMode setting chooses from. */
    public static final app.core.ChannelLabel.ValueKind[] labelModes = app.core.ChannelLabel.ValueKind.values();
    public static final Settings2<String> languageChoice = new Settings2<>("languageChoice", 'S', null);
    public static final Settings2<String> languageSetting = new Settings2<>("languageSetting", 'S', null);
    public static final Settings2<String> lastEntry = new Settings2<>("lastEntry", 'S', null);
    public static final Settings2<String> lastFirst = new Settings2<>("lastFirst", 'S', null);
    public static final Settings2<String> lastSecond = new Settings2<>("lastSecond", 'S', null);
    public static final Settings2<Boolean> launcherItemHiding = new Settings2<>("launcherItemHiding", 'B', Boolean.FALSE);
    /** The network section's first row, under a key of its own: AppSettings.layoutMode (the list's description side) is another value. */
    public static final Settings2<String> layoutMode = new Settings2<>("sysLayoutMode", 'S', null);
    public static final Settings2<PlayerKeys> leftAction = new Settings2<>("leftAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Boolean> leftColumnEnabled = new Settings2<>("leftColumnEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> levelSetting = new Settings2<>("levelSetting", 'L', 0L);
    public static final Settings2<String> lightTheme = new Settings2<>("lightTheme", 'S', null);
    public static final Settings2<String> lightThemeSetting = new Settings2<>("lightThemeSetting", 'S', null);
    public static final Settings2<Boolean> limitEnabled = new Settings2<>("limitEnabled", 'B', Boolean.TRUE);
    public static final Settings2<String> listDetail = new Settings2<>("listDetail", 'S', null);
    public static final Settings2<Long> listDisplayMode = new Settings2<>("listDisplayMode", 'L', 0L);
    public static final Settings2<String> listFontSize = new Settings2<>("listFontSize", 'S', null);
    public static final Settings2<String> listLayout = new Settings2<>("listLayout", 'S', null);
    public static final Settings2<String> listNumbers = new Settings2<>("listNumbers", 'S', null);
    public static final Settings2<String> listOrder = new Settings2<>("listOrder", 'S', null);
    public static final Settings2<String> listSpacing = new Settings2<>("listSpacing", 'S', null);
    public static final Settings2<String> listStyle = new Settings2<>("listStyle", 'S', null);
    public static final Settings2<String> listViewMode = LAYOUT_ORIENTATION;
    public static final Settings2<String> listViewStyle = LAYOUT_ORIENTATION;
    public static final Settings2<Boolean> liveSection = new Settings2<>("liveSection", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> loadImmediately = new Settings2<>("loadImmediately", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> loaderTaskSetting = new Settings2<>("loaderTaskSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> lockedGate = new Settings2<>("lockedGate", 'B', Boolean.FALSE);
    public static final Settings2<String> logoProvider = new Settings2<>("logoProvider", 'S', null);
    public static final Settings2<String> mainFifth = new Settings2<>("mainFifth", 'S', null);
    public static final Settings2<String> mainFirst = new Settings2<>("mainFirst", 'S', null);
    public static final Settings2<String> mainFourth = new Settings2<>("mainFourth", 'S', null);
    public static final Settings2<String> mainSecond = new Settings2<>("mainSecond", 'S', null);
    public static final Settings2<String> mainThird = effectOverlay;
    public static final Settings2<String> manualValue = DETAIL_PRIMARY;
    public static final Settings2<Integer> maxLimit = new Settings2<>("maxLimit", 'I', 0);
    public static final Settings2<Long> maxResults = SEARCH_RESULT_LIMIT;
    public static final Settings2<Long> maxRetries = new Settings2<>("maxRetries", 'L', 0L);
    public static final Settings2<Integer> maxSizeMb = PANEL_SIZE;
    public static final Settings2<Boolean> mediaNotification = new Settings2<>("mediaNotification", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> mediaSession = new Settings2<>("mediaSession", 'B', Boolean.FALSE);
    public static final Settings2<PlayerKeys> menuAction = new Settings2<>("menuAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Boolean> menuEditing = new Settings2<>("menuEditing", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> menuItemEnabled = new Settings2<>("menuItemEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> menuSlot = new Settings2<>("menuSlot", 'L', 0L);
    public static final Settings2<Boolean> mergeQualityVariants = new Settings2<>("mergeQualityVariants", 'B', Boolean.FALSE);
    public static final Settings2<String> modeMatchPolicy = new Settings2<>("modeMatchPolicy", 'S', null);
    public static final Settings2<Long> modeSetting = new Settings2<>("modeSetting", 'L', 0L);
    public static final Settings2<Boolean> networkEnabled = new Settings2<>("networkEnabled", 'B', Boolean.TRUE);
    public static final Settings2<String> ninthRootOption = new Settings2<>("ninthRootOption", 'S', null);
    public static final Settings2<Boolean> noDimDialogs = new Settings2<>("noDimDialogs", 'B', Boolean.FALSE);
    public static final Settings2<String> offsetSetting = MENU_OFFSET;
    public static final Settings2<PlayerKeys> okAction = new Settings2<>("okAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Boolean> option = new Settings2<>("option", 'B', Boolean.FALSE);
    public static final Table optionLabels = new Table();
    public static final Settings2<Boolean> options = new Settings2<>("options", 'B', Boolean.FALSE);
    public static final Settings2<String> optionsFifth = new Settings2<>("optionsFifth", 'S', null);
    public static final Settings2<String> optionsFirst = new Settings2<>("optionsFirst", 'S', null);
    public static final Settings2<String> optionsFourth = new Settings2<>("optionsFourth", 'S', null);
    public static final Settings2<String> optionsSecond = new Settings2<>("optionsSecond", 'S', null);
    public static final Settings2<String> optionsThird = new Settings2<>("optionsThird", 'S', null);
    public static final Settings2<Integer> pageSize = new Settings2<>("pageSize", 'I', 0);
    public static final Settings2<Boolean> pagingSetting = SCREEN_TWENTY_SEVEN;
    public static final Settings2<Integer> paneScalePercent = new Settings2<>("paneScalePercent", 'I', 0);
    public static final Settings2<Boolean> parallelEpg = new Settings2<>("parallelEpg", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> parallelLoading = LIST;
    public static final Settings2<Boolean> parentalEnabled = new Settings2<>("parentalEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> parentalGuard = new Settings2<>("parentalGuard", 'B', Boolean.FALSE);
    public static final Settings2<String> pendingCacheReset = new Settings2<>("pendingCacheReset", 'S', null);
    public static final Settings2<Boolean> phoneSetting = new Settings2<>("phoneSetting", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> pinPref = new Settings2<>("pinPref", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> pinSetting = new Settings2<>("pinSetting", 'B', Boolean.FALSE);
    public static final Settings2<Integer> pipCodecDefault = new Settings2<>("pipCodecDefault", 'I', 0);
    public static final Settings2<Integer> pipCodecSetting = new Settings2<>("pipCodecSetting", 'I', 0);
    public static final Settings2<Boolean> pipOnLeave = new Settings2<>("pipOnLeave", 'B', Boolean.FALSE);
    public static final Settings2<String> pipOption = new Settings2<>("pipOption", 'S', null);
    /** The PiP placements that the place menu offers: the place code and its label's resource id. */
    public static final java.util.function.Supplier<java.util.Map<String, Integer>> pipPlaceOptions = () -> {
        java.util.LinkedHashMap<String, Integer> places = new java.util.LinkedHashMap<>();
        places.put("tl", appnovatica.tv.R.string.pos_on_left);
        places.put("tc", appnovatica.tv.R.string.pos_center_top);
        places.put("tr", appnovatica.tv.R.string.pos_on_right);
        places.put("cl", appnovatica.tv.R.string.pos_center_left);
        places.put("cr", appnovatica.tv.R.string.pos_center_right);
        places.put("bc", appnovatica.tv.R.string.pos_center_bottom);
        return places;
    };
    public static final Settings2<String> pipPlaceSetting = new Settings2<>("pipPlaceSetting", 'S', null);
    /** The PiP sizes that the size menu offers: the percentage of the screen and its label. */
    public static final java.util.function.Supplier<java.util.Map<String, String>> pipSizeOptions = () -> {
        java.util.LinkedHashMap<String, String> sizes = new java.util.LinkedHashMap<>();
        for (int percent : new int[]{20, 25, 30, 35, 40, 50}) {
            sizes.put(String.valueOf(percent), percent + "%");
        }
        return sizes;
    };
    /** The PiP window's size in percent of the screen; by default the middle one of the size menu. */
    public static final Settings2<Long> pipSizeSetting = new Settings2<>("pipSizeSetting", 'L', 30L);
    public static final Settings2<String> playerEngineSetting = new Settings2<>("playerEngineSetting", 'S', null);
    public static final Settings2<Boolean> playerFlag = new Settings2<>("playerFlag", 'B', Boolean.FALSE);
    public static final Settings2<Integer> playerMode = new Settings2<>("playerMode", 'I', 0);
    public static final Settings2<String> vodPlayerMode = new Settings2<>("vodPlayerMode", 'S', "internal");
    public static final Settings2<Integer> playerType = new Settings2<>("playerType", 'I', 0);
    public static final Table playerTypeLabels = new Table();
    public static final Table positionGravities = new Table();
    public static final Settings2<Long> positionMode = new Settings2<>("positionMode", 'L', 0L);
    public static final Settings2<Boolean> preferPlaylist = new Settings2<>("preferPlaylist", 'B', Boolean.FALSE);
    public static final Settings2<String> preferredMode = new Settings2<>("preferredMode", 'S', null);
    public static final Settings2<String> preferredStreamFormat = new Settings2<>("preferredStreamFormat", 'S', null);
    public static final Settings2<Long> prefetchLimit = new Settings2<>("prefetchLimit", 'L', 0L);
    public static final Settings2<String> prefs = new Settings2<>("prefs", 'S', null);
    public static final Settings2<Boolean> preloadEnabled = new Settings2<>("preloadEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> premiumLimit = new Settings2<>("premiumLimit", 'L', 0L);
    public static final Settings2<String> primaryLanguage = new Settings2<>("primaryLanguage", 'S', null);
    /** The Service screen's switch (its first row), which its change handler reads as AppSettings.GLOBAL_OPTION. */
    public static final Settings2<Boolean> primaryOption = new Settings2<>("primaryOption", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> protectEditing = new Settings2<>("protectEditing", 'B', Boolean.FALSE);
    public static final Settings2<Long> quickSwitchTimeout = new Settings2<>("quickSwitchTimeout", 'L', 0L);
    public static final Settings2<Boolean> recentInputs = new Settings2<>("recentInputs", 'B', Boolean.FALSE);
    public static final Settings2<Long> refreshInterval = new Settings2<>("refreshInterval", 'L', 0L);
    public static final Settings2<String> remoteDisplay = new Settings2<>("remoteDisplay", 'S', null);
    public static final Settings2<Long> reportIntervalSetting = new Settings2<>("reportIntervalSetting", 'L', 0L);
    public static final Settings2<Boolean> requireVpn = new Settings2<>("requireVpn", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> restoreVolume = new Settings2<>("restoreVolume", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> restrictEditing = new Settings2<>("restrictEditing", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> restrictSetting = PENDING_CLOSE;
    public static final Settings2<Boolean> restrictedSetting = new Settings2<>("restrictedSetting", 'B', Boolean.FALSE);
    public static final Settings2<Long> retryDelay = new Settings2<>("retryDelay", 'L', 0L);
    public static final Settings2<Boolean> reverseOrderSetting = new Settings2<>("reverseOrderSetting", 'B', Boolean.FALSE);
    public static final Settings2<PlayerKeys> rightAction = new Settings2<>("rightAction", 'A', PlayerKeys.NONE);
    public static final Settings2<String> savedMode = new Settings2<>("savedMode", 'S', null);
    public static final Settings2<String> savedPairs = new Settings2<>("savedPairs", 'S', null);
    public static final Settings2<Integer> scheduleOption = new Settings2<>("scheduleOption", 'I', 0);
    public static final Settings2<Boolean> schedulerMenuEnabled = new Settings2<>("schedulerMenuEnabled", 'B', Boolean.TRUE);
    public static final Settings2<String> scopeKey = new Settings2<>("scopeKey", 'S', null);
    public static final Settings2<Boolean> screenOnSetting = new Settings2<>("screenOnSetting", 'B', Boolean.TRUE);
    public static final Settings2<Long> screenPadding = THIRTEENTH_ENTRY;
    public static final Settings2<Boolean> searchEnabled = new Settings2<>("searchEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> searchResultLimit = new Settings2<>("searchResultLimit", 'L', 0L);
    public static final Settings2<String> secondInnerOption = new Settings2<>("secondInnerOption", 'S', null);
    public static final Settings2<String> secondNestedOption = new Settings2<>("secondNestedOption", 'S', null);
    public static final Settings2<String> secondRootOption = new Settings2<>("secondRootOption", 'S', null);
    public static final Settings2<String> secondaryLanguage = new Settings2<>("secondaryLanguage", 'S', null);
    /**
     * The Service screen's "Service code" row: the code that the row's check reads as
     * Preference.accessCode and the screen's opener asks for as AppSettings.SETTINGS_PASSWORD.
     */
    public static final Settings2<String> secondaryOption = new Settings2<>(app.playstate.Preference.accessCode);
    public static final Settings2<String> secondarySetting = new Settings2<>("secondarySetting", 'S', null);
    public static final Settings2<String> sectionDesc = MEDIA_AUTO;
    public static final Settings2<String> sectionOption = new Settings2<>("sectionOption", 'S', null);
    public static final Settings2<Boolean> seekEnabled = new Settings2<>("seekEnabled", 'B', Boolean.TRUE);
    public static final Settings2<PlayerKeys> seekLeftAction = new Settings2<>("seekLeftAction", 'A', PlayerKeys.NONE);
    public static final Settings2<PlayerKeys> seekRightAction = new Settings2<>("seekRightAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Long> seekSeconds = new Settings2<>("seekSeconds", 'L', 0L);
    /** Seconds that one seek key press moves (ten unless set; a zero step would move nothing and divide by zero). */
    public static final Settings2<Integer> seekStep = new Settings2<>("seekStep", 'I', 10);
    public static final Settings2<String> separatedListOption = new Settings2<>("separatedListOption", 'S', null);
    public static final Settings2<Boolean> sessionActions = new Settings2<>("sessionActions", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> setlogoCacheSetting = new Settings2<>("setlogoCacheSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> seventhRootOption = new Settings2<>("seventhRootOption", 'S', null);
    public static final Settings2<Integer> showContinue = new Settings2<>("showContinue", 'I', 0);
    public static final Settings2<Boolean> showDescriptions = SCREEN_SEVEN;
    public static final Settings2<Boolean> showDirSepFromVideos = EXTENDED_SORT_SETTING;
    public static final Settings2<Integer> showFavorites = new Settings2<>("showFavorites", 'I', 0);
    public static final Settings2<Integer> showHistory = new Settings2<>("showHistory", 'I', 0);
    public static final Settings2<Boolean> showInfoBeforeVod = OVERLAY_ENABLED;
    public static final Settings2<Boolean> showMediaLibrary = EXTRA_NAVIGATION;
    public static final Settings2<Boolean> showRecent = new Settings2<>("showRecent", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> showResume = new Settings2<>("showResume", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> showSearch = new Settings2<>("showSearch", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> showUnfoldLine = new Settings2<>("showUnfoldLine", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> silentRetry = new Settings2<>("silentRetry", 'B', Boolean.FALSE);
    @SuppressWarnings("unchecked")
    public static final Settings2<Integer> simplifiedMode = (Settings2) MENU_OFFSET;
    public static final Settings2<String> sixthNestedOption = new Settings2<>("sixthNestedOption", 'S', null);
    public static final Settings2<String> sixthRootOption = new Settings2<>("sixthRootOption", 'S', null);
    public static final Settings2<Boolean> skipRefreshOnStart = new Settings2<>("skipRefreshOnStart", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> softwareVolume = new Settings2<>("softwareVolume", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> sortByNameSetting = new Settings2<>("sortByNameSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> sortComparatorSetting = SCREEN_SEVENTEEN;
    // "Time shift from UTC" in minutes: its displayed and internal rows.
    public static final Settings2<Long> sortDirection = reportIntervalSetting;
    public static final Settings2<Long> sortOrder = errorIntervalSetting;
    public static final Settings2<Boolean> sortSearchResults = new Settings2<>("sortSearchResults", 'B', Boolean.FALSE);
    /** "Logo prefer" (no, auto, prov, file, epg): its row (AppSettings.generalOption1), its change handler (AppSettings.sourceTypeSetting) and the start read it. */
    public static final Settings2<String> sourceTypeSetting = new Settings2<>(new app.playstate.Preference("sourceTypeSetting", false, null, false, null, true, null, 3582), 'S', null);
    public static final Settings2<Boolean> sourcesEnabled = new Settings2<>("sourcesEnabled", 'B', Boolean.TRUE);
    public static final Settings2<String> sourcesKey = PREF_KEY;
    public static final Settings2<String> splitList = new Settings2<>("splitList", 'S', null);
    public static final Settings2<Long> startChannel = new Settings2<>("startChannel", 'L', 0L);
    public static final Settings2<Integer> startScreen = new Settings2<>("startScreen", 'I', 0);
    public static final Settings2<String> startupChannel = new Settings2<>("startupChannel", 'S', null);
    public static final Settings2<String> stateSetting = new Settings2<>("stateSetting", 'S', null);
    public static final Settings2<Boolean> stereoMenuHidden = new Settings2<>("stereoMenuHidden", 'B', Boolean.FALSE);
    public static final Settings2<String> store = new Settings2<>("store", 'S', null);
    public static final Settings2<Boolean> streamStartAction = new Settings2<>("streamStartAction", 'B', Boolean.FALSE);
    public static final Settings2<String> stripWords = new Settings2<>("stripWords", 'S', null);
    public static final Settings2<Integer> studioTimeout = new Settings2<>("studioTimeout", 'I', 0);
    public static final Settings2<Long> subtitleMode = new Settings2<>("subtitleMode", 'L', 0L);
    public static final Settings2<Integer> subtitleOption = new Settings2<>("subtitleOption", 'I', 0);
    public static final Settings2<String> switchFirst = new Settings2<>("switchFirst", 'S', null);
    public static final Settings2<String> switchFourth = new Settings2<>("switchFourth", 'S', null);
    public static final Settings2<String> switchOption = new Settings2<>("switchOption", 'S', null);
    public static final Settings2<String> switchSecond = new Settings2<>("switchSecond", 'S', null);
    // The fixed screen mode row of the player menu stores the mode that DisplayModeSwitcher applies.
    public static final Settings2<String> switchThird = savedMode;
    public static final Settings2<String> tertiarySetting = new Settings2<>("tertiarySetting", 'S', null);
    public static final Settings2<Boolean> testing = new Settings2<>("testing", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> theme = LETTER_SEARCH;
    public static final Settings2<Boolean> themeEight = new Settings2<>("themeEight", 'B', Boolean.TRUE);
    public static final Settings2<String> themeEleven = new Settings2<>("themeEleven", 'S', null);
    public static final Settings2<Boolean> themeFive = new Settings2<>("themeFive", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> themeFour = new Settings2<>("themeFour", 'B', Boolean.TRUE);
    public static final Settings2<String> themeFourteen = new Settings2<>("themeFourteen", 'S', null);
    public static final Settings2<String> themeModeSetting = new Settings2<>("themeModeSetting", 'S', null);
    public static final Settings2<String> themeNameSetting = new Settings2<>("themeNameSetting", 'S', null);
    /** The palette (themeNameSetting, which every screen's theme is applied from), as the picker and Visual's palette row keep it. */
    public static final Settings2<String> currentThemeSetting = themeNameSetting;
    public static final Settings2<String> FOURTH_ENTRY = themeNameSetting;
    /** "Enabled modules": the Radio row, a switch that the radio tile's check reads as AppSettings.launcherEnabled; on unless set. */
    public static final Settings2<Boolean> themeNine = new Settings2<>(new app.playstate.Preference("themeNine", false, () -> "1", false, null, true, null, 3578), 'B', Boolean.TRUE);
    // "Enabled modules" (SettingKeys): the Live row is the switch that the live tile's check reads.
    public static final Settings2<Boolean> themeOne = liveSection;
    public static final Settings2<Boolean> themeSeven = new Settings2<>("themeSeven", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> themeSix = new Settings2<>("themeSix", 'B', Boolean.TRUE);
    public static final Settings2<Integer> themeStyleSetting = new Settings2<>("themeStyleSetting", 'I', 0);
    public static final Settings2<String> themeTen = new Settings2<>("themeTen", 'S', null);
    public static final Settings2<String> themeThirteen = new Settings2<>("themeThirteen", 'S', null);
    // "Enabled modules": the Archive row is the switch that the archive tile's check reads.
    public static final Settings2<Boolean> themeThree = archiveSetting;
    public static final Settings2<String> themeTwelve = new Settings2<>("themeTwelve", 'S', null);
    public static final Settings2<Boolean> themeTwo = new Settings2<>("themeTwo", 'B', Boolean.TRUE);
    public static final Settings2<String> thirdInnerOption = new Settings2<>("thirdInnerOption", 'S', null);
    public static final Settings2<String> thirdNestedOption = new Settings2<>("thirdNestedOption", 'S', null);
    public static final Settings2<Integer> timedTextTrack = new Settings2<>("timedTextTrack", 'I', 0);
    public static final Settings2<Long> timeout = new Settings2<>("timeout", 'L', 0L);
    public static final Settings2<Long> timeoutOption = new Settings2<>("timeoutOption", 'L', 0L);
    public static final Settings2<String> timeshiftMode = new Settings2<>("timeshiftMode", 'S', null);
    public static final Settings2<Long> timeshiftOffset = new Settings2<>("timeshiftOffset", 'L', 0L);
    public static final Settings2<Boolean> timeshiftSetting = new Settings2<>("timeshiftSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> tmdbApiKey = SUBGROUP_ENABLED;
    public static final Settings2<String> trackLanguages = extraThird;
    public static final Settings2<String> tsExtractorMode = new Settings2<>("tsExtractorMode", 'S', null);
    public static final Settings2<Integer> tunnelMode = new Settings2<>("tunnelMode", 'I', 0);
    public static final Settings2<Long> tunnelingMode = new Settings2<>("tunnelingMode", 'L', 0L);
    public static final Settings2<Integer> tunnelingOverride = new Settings2<>("tunnelingOverride", 'I', 0);
    public static final Settings2<Boolean> tvGuideSetting = new Settings2<>("tvGuideSetting", 'B', Boolean.TRUE);
    public static final Settings2<Integer> tvShowsFavorites = new Settings2<>("tvShowsFavorites", 'I', 0);
    public static final Settings2<String> uiLanguage = LANGUAGE;
    public static final Settings2<Boolean> unlockSetting = new Settings2<>("unlockSetting", 'B', Boolean.FALSE);
    public static final Settings2<PlayerKeys> upAction = new Settings2<>("upAction", 'A', PlayerKeys.NONE);
    public static final Settings2<Boolean> useChannelCache = PANEL_ADVANCED;
    public static final Settings2<Boolean> useFallbackChannel = new Settings2<>("useFallbackChannel", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> useInternal = PENDING_CLOSE;
    public static final Settings2<Boolean> useLocalSearch = LETTER_SEARCH;
    public static final Settings2<String> userAgentSetting = gridSize;
    public static final Settings2<String> userEpgSources = new Settings2<>("userEpgSources", 'S', null);
    public static final Settings2<String> userVodSources = sourcesKey;
    public static final Settings2<String> valueOption = new Settings2<>("valueOption", 'S', null);
    public static final Table valueProviders = new Table();
    public static final Settings2<String> valueSetting = new Settings2<>("valueSetting", 'S', null);
    public static final Settings2<String> values = new Settings2<>("values", 'S', null);
    public static final Settings2<Integer> verticalOffset = new Settings2<>("verticalOffset", 'I', 0);
    public static final Settings2<String> videoEffect = effectOverlay;
    public static final Settings2<String> videoEffects = new Settings2<>("videoEffects", 'S', null);
    public static final Settings2<String> videoScaleMode = new Settings2<>("videoScaleMode", 'S', null);
    public static final Settings2<Long> videoScalePercent = new Settings2<>("videoScalePercent", 'L', 0L);
    public static final Settings2<String> visibility = new Settings2<>("visibility", 'S', null);
    public static final Settings2<Boolean> visibilityCond = new Settings2<>("visibilityCond", 'B', Boolean.FALSE);
    public static final Settings2<Integer> vlcOption = new Settings2<>("vlcOption", 'I', 0);
    public static final Settings2<Boolean> vodLibraryEnabled = new Settings2<>("vodLibraryEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Boolean> vodSearchEnabled = new Settings2<>("vodSearchEnabled", 'B', Boolean.TRUE);
    public static final Settings2<Long> vodSearchLimit = new Settings2<>("vodSearchLimit", 'L', 0L);
    public static final Settings2<Boolean> vodSetting = new Settings2<>("vodSetting", 'B', Boolean.FALSE);
    public static final Settings2<String> vodSourceUrls = sourcesKey;
    public static final Settings2<String> vodSources = PREF_KEY;
    public static final Settings2<Boolean> volumeBoost = new Settings2<>("volumeBoost", 'B', Boolean.FALSE);
    public static final Settings2<Boolean> vpnEnabled = new Settings2<>("vpnEnabled", 'B', Boolean.TRUE);
    /** "Wait for network live": its switch is AppSettings.fontSetting. */
    public static final Settings2<Boolean> waitForNetwork = new Settings2<>(new app.playstate.Preference("waitForNetwork", false, null, true, null, true, null, 3566), 'B', Boolean.FALSE);
    public static final Settings2<Boolean> wifiDisplay = new Settings2<>("wifiDisplay", 'B', Boolean.FALSE);
}
