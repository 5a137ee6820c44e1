package app.playstate;

import app.tasks.DispatchTask;
import app.tasks.SettingUpdateAction;

import android.content.Context;
import android.util.LruCache;

import app.serial.BlobVariant;
import app.serial.BlobLoader;
import app.serial.PrefStore;
import app.serial.Variant;

import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;

import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.lang.Lazy;

import app.util.ObjectUtils;

import app.codec.Codec;

import com.google.android.gms.internal.play_billing.z5_2;

import java.io.File;

public final class ConfigLoader {
    public static Context context;
    /**
     * Default scope for scoped keys, used when a caller passes a null scope; while it is null, a
     * null scope gives an unscoped key.
     */
    public static String scope;
    /**
     * Holds at most 100 entries, because LruCache counts each entry as 1 unless sizeOf is
     * overridden; get and put only cache byte arrays of 1000 bytes or fewer.
     */
    public static final LruCache<String, byte[]> memoryCache = new LruCache<>(100);
    /** memoryCache under the name that the profile switch uses. */
    public static final LruCache<String, byte[]> cache = memoryCache;
    /**
     * Preference values keyed by their full preference key, without the "p/" prefix; putPreference
     * and copyTo write it, including null values, and getPreference reads it before the PrefStore.
     */
    public static final LockedCache<String, String> indexCache = new LockedCache<>(0, 3);
    public static final Lazy diskCache;
    /**
     * Each use calls getValue and casts the result, to DiskStore for diskCache and to PrefStore
     * for prefs.
     */
    public static final Lazy prefs;

    static {
        ProviderFactory diskFactory = new ProviderFactory(21);
        diskCache = new Lazy<>(diskFactory);
        StartupTask prefsFactory = new StartupTask(21);
        prefs = new Lazy<>(prefsFactory);
    }

    public static String getGlobalString(String key) {
        return ((PrefStore) prefs.getValue()).getString("*/" + key, null);
    }

    /**
     * Reads memory first, and on a miss reads the store that setting.prefsBacked selects. Null is
     * returned when neither has the key. Any bytes found, from memory or storage, are put back
     * into memory when 1000 bytes or fewer, then parsed by CacheEntryReader.fromBytes.
     */
    public static CacheEntry get(ConfigRegistry setting, String str) {
        String strBuildKey = buildKey(setting, str);
        byte[] bArr = memoryCache.get(strBuildKey);
        if (bArr == null) {
            if (setting.prefsBacked) {
                PrefStore prefStore = (PrefStore) prefs.getValue();
                // The dirty check, the load and the update of data and dirty have to happen as one
                // step, so two readers cannot both load the same blob or see it half updated.
                synchronized (prefStore) {
                    Variant variant = prefStore.variants.get(strBuildKey);
                    // A variant of any type other than 7, or no variant, leaves bArr null, so the
                    // method returns null.
                    if (variant != null && variant.getType() == 7) {
                        BlobVariant blobVariant = (BlobVariant) variant;
                        // A dirty blob is loaded through BlobLoader with the store's codec, and
                        // the result is kept in the variant so later reads take the else branch.
                        if (blobVariant.dirty) {
                            byte[] bArrLoad2 = BlobLoader.load(prefStore, blobVariant, prefStore.codec);
                            // A null or empty load deletes the key, so the next read finds nothing
                            // instead of trying the load again; bArr stays null and get returns
                            // null.
                            if (bArrLoad2 == null || bArrLoad2.length == 0) {
                                prefStore.remove(strBuildKey);
                            } else {
                                blobVariant.data = bArrLoad2;
                                blobVariant.dirty = false;
                                bArr = bArrLoad2;
                            }
                        } else {
                            bArr = (byte[]) blobVariant.data;
                        }
                    }
                }
            } else {
                DiskStore store = (DiskStore) diskCache.getValue();
                // The file sits in a bucket directory named by bucketName(key) under store.dir.
                // One file can hold several entries, so it is parsed into a map and the entry is
                // looked up by key.
                File file = new File(new File(store.dir, DiskStore.bucketName(strBuildKey)), DiskStore.fileName(strBuildKey));
                if (file.exists()) {
                    // The per-key lock is released in finally, so a read that throws does not
                    // leave the key locked.
                    store.lock(strBuildKey);
                    try {
                        byte[] raw = DiskStore.readFile(file);
                        if (raw != null) {
                            bArr = (byte[]) DiskStore.parseEntries(raw).get(strBuildKey);
                        }
                    } finally {
                        store.unlock(strBuildKey);
                    }
                }
            }
            if (bArr == null) {
                return null;
            }
        }
        // Large entries are not cached: a 1200-byte entry is read from storage on every get, and
        // put also drops any older copy of it from memory.
        if (bArr.length <= 1000) {
            memoryCache.put(strBuildKey, bArr);
        }
        return CacheEntry.CacheEntryReader.fromBytes(bArr);
    }

    /** The stored entry of the setting, as get. */
    public static CacheEntry load(ConfigRegistry setting, String str) {
        return get(setting, str);
    }

    // get, put and the global strings under the names that other callers use.
    public static CacheEntry peek(ConfigRegistry setting, String str) {
        return get(setting, str);
    }

    public static CacheEntry getGlobalConfig(ConfigRegistry setting, String str) {
        return get(setting, str);
    }

    /** Drops the copy in memory and reads the entry again from storage. */
    public static CacheEntry reload(ConfigRegistry setting, String str) {
        // Removing the memory copy first makes get go to the backing store.
        memoryCache.remove(buildKey(setting, str));
        return get(setting, str);
    }

    public static void restoreEntry(ConfigRegistry setting, CacheEntry entry, String str) {
        put(setting, entry, str);
    }

    public static void restorePreference(Preference setting, String value, String str) {
        putPreference(setting, value, str);
    }

    /**
     * Returns the full key under which putPreference with profileId as its scope stores the
     * preference, which is the form copyTo needs for its targetKey.
     */
    public static String profileKey(Preference pref, String profileId) {
        return buildPreferenceKey(pref, profileId);
    }

    public static String lookup(String key) {
        return getGlobalString(key);
    }

    /** putGlobalString under the name that the guide's list choice uses. */
    public static void putString(String key, String value) {
        putGlobalString(key, value);
    }

    public static void putValue(String key, String value) {
        putGlobalString(key, value);
    }

    /** The stored value of the preference, as getPreference. */
    public static String load(Preference setting, String str) {
        return getPreference(setting, str);
    }

    /**
     * An indexCache hit returns without touching the PrefStore. A miss reads "p/" plus the key and
     * is not added to indexCache. A null in both gives null.
     */
    public static String getPreference(Preference setting, String str) {
        String value = buildPreferenceKey(setting, str);
        String secondary = indexCache.get(value);
        if (secondary != null) {
            return secondary;
        }
        return ((PrefStore) prefs.getValue()).getString("p/" + value, null);
    }

    public static String buildKey(ConfigRegistry setting, String str) {
        String str2 = setting.key;
        if (!setting.scoped || ObjectUtils.areEqual(str, "<none>") || (str != null ? str : scope) == null) {
            return str2;
        }
        return z5_2.j("PS/", str != null ? str : scope, "/", str2);
    }

    public static String buildPreferenceKey(Preference pref, String scopeSuffix) {
        // Uses the same rule as buildKey, but it is decided by pref.autoSave rather than a scoped
        // flag.
        if (!pref.autoSave || ObjectUtils.areEqual(scopeSuffix, "<none>") || (scopeSuffix != null ? scopeSuffix : scope) == null) {
            return pref.key;
        }

        String base;
        if (scopeSuffix == null) {
            base = scope;
        } else {
            base = scopeSuffix;
        }
        return z5_2.j("PS/", base, "/", pref.key);
    }

    /**
     * remove under the name that the EPG refresh uses: the stored value is dropped.
     */
    public static void reset(ConfigRegistry setting, String str) {
        remove(setting, str);
    }

    /** Deletes the registry's value kept for the profile: remove with the profile as scope. */
    public static void deleteForProfile(ConfigRegistry setting, String profileId) {
        remove(setting, profileId);
    }

    /** Sets the preference's value kept for the profile (null clears it). */
    public static void clearForProfile(Preference setting, String value, String profileId) {
        putPreference(setting, value, profileId);
    }

    public static void remove(ConfigRegistry setting, String str) {
        String strBuildKey = buildKey(setting, str);
        // The memory copy goes first, so a get cannot return the removed value from cache.
        memoryCache.remove(strBuildKey);
        if (setting.prefsBacked) {
            ((PrefStore) prefs.getValue()).remove(strBuildKey);
            return;
        }
        // Disk-backed keys are not deleted here; the key is handed to NetworkUtils.scheduleDefault
        // in a SettingUpdateAction.
        NetworkUtils.scheduleDefault(new SettingUpdateAction(strBuildKey, 1));
    }

    public static void putGlobalString(String s, String str) {
        // A null value deletes the key instead of storing null.
        if (str != null) {
            ((PrefStore) prefs.getValue()).putString("*/" + s, str);
            return;
        }
        ((PrefStore) prefs.getValue()).remove("*/" + s);
    }

    /**
     * putGlobalString under the name that the EPG and guide use for their numbered values.
     */
    public static void put(String key, String value) {
        putGlobalString(key, value);
    }

    public static void put(ConfigRegistry setting, CacheEntry entry, String str) {
        byte[] bytes = entry.toBytes();
        // When toBytes gives null, nothing is written and any copy already in memory stays.
        if (bytes == null) {
            return;
        }
        String strBuildKey = buildKey(setting, str);
        // An entry over 1000 bytes is not cached, and its older copy is dropped so get cannot
        // serve the old value.
        if (bytes.length > 1000) {
            memoryCache.remove(strBuildKey);
        } else {
            memoryCache.put(strBuildKey, bytes);
        }
        if (setting.prefsBacked) {
            ((PrefStore) prefs.getValue()).putBytes(strBuildKey, bytes);
            return;
        }
        // Disk-backed entries are written by a DispatchTask handed to NetworkUtils.scheduleDefault
        // rather than in this call.
        NetworkUtils.scheduleDefault(new DispatchTask(strBuildKey, 14, bytes));
    }

    /** Copies the preference's value as str sees it to another preference key (a profile's). */
    public static void copyTo(Preference setting, String targetKey, String str) {
        // The value is read with str as the scope, through indexCache. targetKey is used as given,
        // with no buildPreferenceKey call, so it must already be a full key such as profileKey
        // returns.
        String value = getPreference(setting, str);
        indexCache.put(targetKey, value);
        if (value != null) {
            ((PrefStore) prefs.getValue()).putString("p/" + targetKey, value);
        } else {
            ((PrefStore) prefs.getValue()).remove("p/" + targetKey);
        }
    }

    public static void putPreference(Preference setting, String value, String str) {
        String valueBuildPreferenceKey = buildPreferenceKey(setting, str);
        // indexCache is updated before the PrefStore, and a null value is cached too, so later
        // getPreference calls fall through to the now-removed "p/" key and return null.
        indexCache.put(valueBuildPreferenceKey, value);
        if (value != null) {
            ((PrefStore) prefs.getValue()).putString("p/" + valueBuildPreferenceKey, value);
            return;
        }
        ((PrefStore) prefs.getValue()).remove("p/" + valueBuildPreferenceKey);
    }

    /**
     * Ints and longs pass through unchanged, and byte arrays go through ByteMasker.mask in both
     * the encode and decode directions.
     */
    public static final class IdentityCodec implements Codec {
        @Override
        public byte[] encodeBytes(byte[] bArr) {
            return ByteMasker.mask(bArr);
        }

        @Override
        public int encodeInt(int n) {
            return n;
        }

        @Override
        public long encodeLong(long n) {
            return n;
        }

        @Override
        public byte[] decodeBytes(byte[] bArr) {
            return ByteMasker.mask(bArr);
        }

        @Override
        public int decodeInt(int n) {
            return n;
        }

        @Override
        public long decodeLong(long n) {
            return n;
        }
    }

    /**
     * Handler of the legacy key-value store: a damaged store file is discarded rather than
     * recovered, since its content is only copied over once.
     */
    public static final class MmkvCallback implements com.tencent.mmkv.MMKVHandler {
    }

    /** The settings store, as the profile copy flushes it. */
    public static final Store store = new Store();

    public static final class Store {
        /**
         * Flushes the PrefStore that prefs holds.
         */
        public final void flush() {
            ((PrefStore) prefs.getValue()).flush();
        }
    }

    public static final class CacheStoreHolder {
    }

    /**
     * Told when the settings store's file could not be read or written: it is reported as a
     * non-fatal error, and the store goes on with what it holds.
     */
    public static final class StoreCallback implements PrefStore.Logger {
        @Override
        public final void error(String name, Exception e) {
            NetworkUtils.reportException(e, name);
        }
    }
}
