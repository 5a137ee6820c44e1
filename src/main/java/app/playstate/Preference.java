package app.playstate;

import app.collections.CollectionUtils;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.lang.Lazy;
import settings.SupportedValuesSupplier;
import app.core2.LockedCache;
import app.text.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Preference implements prefs.StringSetting {
    /**
     * Every constructed Preference registers under its key, and a later instance with the same key
     * replaces the earlier one.
     */
    public static final LockedCache<String, Preference> REGISTRY = new LockedCache<>(0, 3);
    public static final Lazy supportedValues;
    public static final HashMap<String, String> storedValues;
    public final String key;
    public final boolean visible;
    public final Function0<String> defaultValue;
    public final boolean persistent;
    public final boolean locked;
    public final boolean shared;
    public final Function0<Map<String, String>> fallback;
    public final boolean hasFallback;
    public final boolean enabled;
    public final boolean autoSave;
    public final Function0<String> defaultProvider;
    public final boolean required;
    /** Kept once per profile: the store keys it with the profile, as ConfigLoader does. */
    public final boolean perProfile;
    /**
     * Shown only to premium users (ActionMenu puts a "requires premium" row in its place otherwise).
     * No entry of this copy names which settings are premium-only, so none is marked; the premium
     * keys of each menu entry still apply.
     */
    public boolean premiumOnly;

    static {
        supportedValues = new Lazy<>(new SupportedValuesSupplier(1));
        storedValues = new HashMap<>();
    }

    // Set bits in mask replace the matching arguments with their defaults.
    public Preference(String key, boolean visible, Function0 defaultValue, boolean locked, Function0 fallback, boolean autoSave, Function0 defaultProvider, int mask) {
        Function0 fallbackValue;
        // Bit 0x40 drops the fallback, which also makes hasFallback false.
        if ((mask & 0x40) != 0) {
            fallbackValue = null;
        } else {
            fallbackValue = fallback;
        }
        // Bit 2 forces visible to true, and bit 0x10 forces locked to false.
        boolean z = (mask & 2) != 0 ? true : visible;
        Function0 defaultValue2 = (mask & 4) != 0 ? null : defaultValue;
        // Bits 8, 0x20, 0x100 and 0x800 clear persistent, shared, enabled and required; each of
        // these fields is true when its bit is unset.
        boolean z4 = (mask & 8) == 0;
        boolean z5 = (mask & 0x10) != 0 ? false : locked;
        boolean z6 = (mask & 0x20) == 0;
        boolean z7 = fallbackValue != null;
        boolean z8 = (mask & 0x100) == 0;
        Function0 defaultProvider2 = (mask & 0x400) == 0 ? defaultProvider : null;
        boolean z9 = (mask & 0x800) == 0;
        this.key = key;
        this.visible = z;
        this.defaultValue = defaultValue2;
        this.persistent = z4;
        this.locked = z5;
        this.shared = z6;
        this.fallback = fallbackValue;
        this.hasFallback = z7;
        this.enabled = z8;
        this.autoSave = autoSave;
        this.perProfile = autoSave;
        this.defaultProvider = defaultProvider2;
        this.required = z9;
        REGISTRY.put(key, this);
    }

    public Preference() {
        throw null;
    }

    public final boolean isAvailable() {
        // True only when the current value appears among the supported values.
        return ListUtils.contains((Iterable) supportedValues.getValue(), getValue());
    }

    /**
     * Whether the setting is on: isAvailable under the names that the callers use.
     */
    public final boolean isOn() {
        return isAvailable();
    }

    public final boolean isEnabled() {
        return isAvailable();
    }

    /**
     * getValue under the name that the callers use.
     */
    public final String get() {
        return getValue();
    }

    public final String getStored() {
        // A stored entry takes priority over defaultValue; if both are missing, the result is
        // null.
        String str = storedValues.get(key);
        if (str == null) {
            Function0<String> function0 = defaultValue;
            if (function0 != null) {
                return function0.invoke();
            }
            str = null;
        }
        return str;
    }

    /** The same as getValue, as a StringSetting. */
    @Override
    public final String value() {
        return getValue();
    }

    public final String getValue() {
        // Values from ConfigLoader take priority over stored values and defaults.
        String str = ConfigLoader.getPreference(this, null);
        return str == null ? getStored() : str;
    }

    public final int getInt() {
        String value = getValue();
        if (value != null) {
            // A missing value or one that does not parse as base 10 gives 0.
            Integer parsed = NumberParser.parseInt(10, value);
            if (parsed != null) {
                return parsed;
            }
        }
        return 0;
    }

    public final void setValue(Object obj) {
        String str = null;
        if (obj != null) {
            // A true Boolean maps to the first supported value, and false maps to "0". Other
            // objects use toString, and null is passed on as a null value.
            str = obj instanceof Boolean ? ((Boolean) obj).booleanValue() ? (String) ListUtils.first((List) supportedValues.getValue()) : "0" : obj.toString();
        }
        ConfigLoader.putPreference(this, str, null);
    }

    // The value read as a flag, a number or a text, under the names that the callers use. The
    // profile argument asks for the value as the current profile sees it, which getValue already
    // gives.
    public final boolean getBoolean(boolean profile) {
        return isAvailable();
    }

    public final boolean getBoolean() {
        return isAvailable();
    }

    public final boolean booleanValue(boolean profile) {
        return isAvailable();
    }

    public final boolean checkedState(boolean profile) {
        return isAvailable();
    }

    /** Whether a one-time hint was already shown. */
    public final boolean isDone() {
        return isAvailable();
    }

    public final long getLong(boolean profile) {
        String value = getValue();
        if (value != null) {
            // As getInt: a value that does not parse as base 10 gives 0.
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public final long getLong() {
        return getLong(true);
    }

    public final long getNumber(boolean profile) {
        return getLong(profile);
    }

    public final long readNumber(boolean profile) {
        return getLong(profile);
    }

    public final int getInt(boolean profile) {
        return getInt();
    }

    public final String getValue(boolean profile) {
        return getValue();
    }

    /** The stored value, or null while none is stored. */
    public final String currentValue() {
        return ConfigLoader.getPreference(this, null);
    }

    public final int intValue() {
        return getInt();
    }

    public final int index() {
        return getInt();
    }

    public final int getIndex() {
        return getInt();
    }

    public final int getLevel() {
        return getInt();
    }

    public final int getSeconds() {
        return getInt();
    }

    public final String getString() {
        return getValue();
    }

    public final String getString(boolean profile) {
        return getValue();
    }

    public final String stringValue() {
        return getValue();
    }

    public final String stringValue(boolean profile) {
        return getValue();
    }

    public final String resolve() {
        return getValue();
    }

    public final String read() {
        return getValue();
    }

    public final String read(boolean profile) {
        return getValue();
    }

    public final String getOrNull() {
        return getValue();
    }

    public final String getOption(boolean profile) {
        return getValue();
    }

    /** The default value, which a stored value replaces; null when there is none. */
    public final String defaultValue() {
        return defaultValue != null ? defaultValue.invoke() : null;
    }

    public final boolean isDefault() {
        String value = getValue();
        return value == null ? defaultValue() == null : value.equals(defaultValue());
    }

    // setValue under the names that the callers use.
    public final void set(Object value) {
        setValue(value);
    }

    public final void setString(String value) {
        setValue(value);
    }

    public final void save(String value) {
        setValue(value);
    }

    public final void select(Object value) {
        setValue(value);
    }


    /**
     * The registry and its queries under the names that the callers use: all(predicate),
     * queryItems, select and filter list the registered preferences (all of them for a null
     * predicate), put stores a value.
     */
    public static final Queries Companion = new Queries();
    public static final Queries Lookup = Companion;
    public static final Queries Registry = Companion;
    public static final LockedCache<String, Preference> cache = REGISTRY;
    /** The scope that put takes; preferences have one store. */
    public static final Object storage = Companion;
    /**
     * The service code, four digits, that the Service screen sets (Settings2.secondaryOption) and
     * its opener asks for (AppSettings.SETTINGS_PASSWORD): one value.
     */
    public static final Preference accessCode = new Preference("SETTINGS_PASSWORD", false, null, false, null, true, null, 3582);

    public static final class Queries {
        public final List all(Function1 predicate) {
            return PreferenceQueries.filter(predicate);
        }

        public final List queryItems(Function1 predicate) {
            return PreferenceQueries.filter(predicate);
        }

        public final List select(Function1 predicate) {
            return PreferenceQueries.filter(predicate);
        }

        public final List filter(Function1 predicate) {
            return PreferenceQueries.filter(predicate);
        }

        /** Stores the value for the preference; null removes it, so the default applies again. */
        public final void put(Object scope, Preference preference, Object value) {
            preference.setValue(value);
        }
    }

    public static final class PreferenceQueries {
        /**
         * A null predicate returns every registered preference. Results are copied from the
         * registry before filtering, so the predicate runs on a snapshot.
         */
        public static List filter(Function1 predicate) {
            if (predicate != null) {
                Iterable entries = REGISTRY.entries();
                ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
                for (LockedCache.CacheEntry entry : (Iterable<LockedCache.CacheEntry>) entries) {
                    items.add((Preference) entry.value);
                }
                Iterable snapshot = ListUtils.toList(items);
                ArrayList arrayList = new ArrayList<>();
                for (Object object : snapshot) {
                    if ((Boolean) predicate.invoke(object)) {
                        arrayList.add(object);
                    }
                }
                return arrayList;
            }
            Iterable entries = REGISTRY.entries();
            ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
            for (LockedCache.CacheEntry entry : (Iterable<LockedCache.CacheEntry>) entries) {
                items.add((Preference) entry.value);
            }
            return ListUtils.toList(items);
        }

        // Throws when any of the given preferences is not registered.
        public static void requireUnique(Preference... prefs) {
            Iterable entries = REGISTRY.entries();
            ArrayList keyList = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
            for (LockedCache.CacheEntry entry : (Iterable<LockedCache.CacheEntry>) entries) {
                keyList.add((String) entry.key);
            }
            Set keys = ListUtils.toSet(keyList);
            ArrayList requested = new ArrayList<>(prefs.length);
            for (Preference pref : prefs) {
                requested.add(pref.key);
            }
            // Duplicate arguments are collapsed into a set before the check, so repeating a
            // preference does not affect the result.
            if (!keys.containsAll(ListUtils.toSet(requested))) {
                throw new IllegalArgumentException();
            }
        }
    }
}
