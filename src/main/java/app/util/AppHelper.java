/*
 * Static helpers shared across the app, grouped around a few data paths. The Parcel writers frame
 * each non-null value as a field: beginObjectHeader writes the id and a placeholder length, the
 * value is written, and finishObjectHeader goes back to patch in the real length, so the two must
 * always be called as a pair around one payload. collectSessionInfo gathers build, device and
 * process facts into a SessionInfo, and toJson and parseSessionInfo turn it to and from JSON under
 * the same keys. Stream lists are trimmed against per-channel blacklists, and channel cells get
 * status icons set up once and then toggled per channel. The remaining methods cover hashing,
 * argument checks, regex capture, gzip and coroutine results.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import d4.TagMatchException;

import kotlin.text.Charsets;
import app.text.NumberParser;
import app.text.StringChecks;

import kotlinx.coroutines.CompletedExceptionally;
import app.util2.InterruptibleBlock;
import app.util2.StreamUtils;

import app.core.HashAlgorithms;
import app.core.UiUtils;

import app.collections.EmptySets;
import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.channels.ChannelLists;
import app.channels.Duplicates;
import app.channels.Favorites;
import app.channels.RuntimeUtils;

import nd.AppContext;
import nd.BuildInfo;
import nd.CorePlugin;
import nd.ExtraPropertiesProvider;
import nd.HostedLibrary;
import nd.SessionInfo;

import app.model.TracerPlugin;
import app.serial.PluginRegistry;

import ha.Dimension;
import app.lang.Pair;
import app.lang.Result;

import ja.ObjectMap;
import ja.ObjectSet;

import app.trace.ExpiryCache;
import app.model2.Channel;
import app.model2.Channel2;
import app.streams.MediaTrack;
import app.display.PlaybackState;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import app.core.DeviceIds;
import xd.SessionHolder;
import app.process.ProcessName;
import qd.InstallerLookup;
import pa.ThrowableHelper;

import f3.Lifecycle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

/**
 * Also serves as a Lifecycle whose isAvailable always reports true and whose shutdown does
 * nothing.
 */
public class AppHelper implements Lifecycle {
    /**
     * Caches isAndroid's probe: null until the first call, then TRUE or FALSE for the rest of the
     * process.
     */
    public static Boolean androidAvailable;
    public static AppHelper instance;

    /**
     * A null binder writes nothing at all, so a reader sees the field as absent; the other write
     * methods that take an object skip null the same way.
     */
    public static void writeIBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, start);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values) {
        if (values == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeIntArray(values);
        finishObjectHeader(parcel, start);
    }

    public static void writeLongArray(Parcel parcel, int id, long[] values) {
        if (values == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeLongArray(values);
        finishObjectHeader(parcel, start);
    }

    /**
     * flags is handed to writeToParcel unchanged, and the payload length is whatever writeToParcel
     * emitted.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, start);
    }

    /**
     * Payload layout is the element count, then for each element either a 0 for null or a byte
     * size followed by the element's bytes; flags are passed to every element.
     */
    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Each element is prefixed with its byte size, patched in after writing
                int sizePosition = parcel.dataPosition();
                // The 1 only reserves the int slot that is overwritten a few lines below.
                parcel.writeInt(1);
                int elementStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int elementEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                // Example: with the size slot at 40, an element that starts at 44 and ends at 56
                // gets 12 patched into 40, and writing resumes at 56.
                parcel.writeInt(elementEnd - elementStart);
                parcel.setDataPosition(elementEnd);
            }
        }
        finishObjectHeader(parcel, start);
    }

    /**
     * Uses the same layout as writeTypedArray, but each element is written with flags 0. Each
     * entry is cast to Parcelable as it is reached, so a non-Parcelable entry throws
     * ClassCastException partway through the write.
     */
    public static void writeTypedList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int elementStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int elementEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(elementEnd - elementStart);
                parcel.setDataPosition(elementEnd);
            }
        }
        finishObjectHeader(parcel, start);
    }

    // Writes the field id with a placeholder length; returns the position where the payload starts
    public static int beginObjectHeader(Parcel parcel, int id) {
        // OR-ing in 0xffff0000 sets the high 16 bits to all ones, the form in which the length
        // travels in the next int rather than inside the header. Ids must therefore fit in 16
        // bits. Example: id 3 becomes 0xffff0003.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        // The returned position sits just past the placeholder, and finishObjectHeader relies on
        // this by stepping back 4 bytes.
        return parcel.dataPosition();
    }

    // Patches the payload length written by beginObjectHeader
    public static void finishObjectHeader(Parcel parcel, int start) {
        // Example: a header at 100 puts the placeholder at 104 and start at 108. After a 20-byte
        // payload, end is 128, so 20 goes into 104 and the position returns to 128 for the next
        // field.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Packs a size known in advance into the high 16 bits beside the id; e.g. id 3 with size 8
     * gives 0x00080003. No patching follows. The size must stay below 0xffff, since all ones in
     * the high half is the form beginObjectHeader uses.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id | size << 16);
    }

    public static final boolean verifyCacheEntry(ExpiryCache cache, String key) {
        // True only when the key has a non-null expiry that is still in the future. Missing keys
        // and entries stored without an expiry both read as not valid. Example: expiry 6000 passes
        // at time 5999 but not at 6000.
        Long expiry = (Long) ((Map) ((AtomicReference) cache.entries.getValue()).get()).get(key);
        return expiry != null && System.currentTimeMillis() < expiry;
    }

    public static final void putWithExpiryCache(ObjectMap entries, String key, Long ttlMs) {
        Long expiry;
        // A non-positive ttl stores a null expiry, so the key exists but never passes
        // verifyCacheEntry. Example: ttl 5000 at time 1000 stores 6000.
        if (ttlMs <= 0L) {
            expiry = null;
        } else {
            long now = System.currentTimeMillis();
            expiry = ttlMs + now;
        }
        entries.put(key, expiry);
    }

    /**
     * Goes through ThrowableHelper.instance rather than calling Throwable directly. The identity
     * test comes first because Throwable.addSuppressed rejects being given the throwable itself.
     */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            ThrowableHelper.instance.addSuppressed(error, suppressed);
        }
    }

    /**
     * Takes the message before the condition; the message is evaluated even when the check passes.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw, with no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Build constants come from AppContext.buildInfo, the session id from SessionHolder, and
     * hardware facts from Build, followed by derived flags and a property map. The Context must
     * reach the application context, content resolver, package manager and phone service.
     */
    public static final SessionInfo collectSessionInfo(Context context) {
        BuildInfo buildInfo = AppContext.buildInfo;
        String versionName = buildInfo.versionName;
        long versionCode = buildInfo.versionCode;
        String packageName = buildInfo.packageName;
        String environment = buildInfo.environment;
        String buildUuid = buildInfo.buildUuid;
        String sessionId = SessionHolder.sessionId;
        String device = Build.MODEL;
        String deviceId = DeviceIds.cachedId;
        // Double-checked lazy init. The unlocked read skips the lock once an id exists, and the
        // second read inside the lock stops two threads from both generating one, so this path
        // calls DeviceIds.generate at most once per process.
        if (deviceId == null) {
            synchronized (DeviceIds.lock) {
                deviceId = DeviceIds.cachedId;
                if (deviceId == null) {
                    deviceId = DeviceIds.generate(context.getApplicationContext());
                    DeviceIds.cachedId = deviceId;
                }
            }
        }
        String vendor = Build.MANUFACTURER;
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // 100 and 200 are the framework's foreground and visible importance levels. Any other
        // level, such as a service or cached process, counts as background.
        int importance = info.importance;
        boolean inBackground = !(importance == 100 || importance == 200);
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String product = Build.PRODUCT;
        int emulator;
        // The device counts as an emulator when the product is one of the SDK images or no
        // android_id is available.
        if (!"sdk".equals(product) && !"google_sdk".equals(product) && androidId != null) {
            emulator = 0;
        } else {
            emulator = 1;
        }
        String tags = Build.TAGS;
        boolean rooted;
        // Rooted is true when Superuser.apk exists, even on an emulator. It is also true on a
        // non-emulator whose tags contain test-keys or that has /system/xbin/su. Example: a real
        // device with release-keys tags and neither file ends with rooted false.
        if ((emulator != 0 || tags == null || !StringChecks.contains(tags, "test-keys", false))
                && !new File("/system/app/Superuser.apk").exists()) {
            File su = new File("/system/xbin/su");
            if (emulator != 0 || !su.exists()) {
                rooted = false;
            } else {
                rooted = true;
            }
        } else {
            rooted = true;
        }
        ObjectMap props = new ObjectMap<>();
        Context applicationContext = context.getApplicationContext();
        // Application-supplied properties go in first. Any exception from the provider is
        // swallowed, so the device keys below are still collected.
        if (applicationContext instanceof ExtraPropertiesProvider) {
            try {
                props.putAll(((ExtraPropertiesProvider) applicationContext).getProperties());
            } catch (Throwable e) {}
        }
        props.put("board", Build.BOARD);
        props.put("brand", Build.BRAND);
        props.put("cpuABI", TextUtils.join(", ", Build.SUPPORTED_ABIS));
        props.put("device", Build.DEVICE);
        props.put("manufacturer", Build.MANUFACTURER);
        props.put("model", Build.MODEL);
        props.put("cpuCount", String.valueOf(Runtime.getRuntime().availableProcessors()));
        props.put("osVersionSdkInt", String.valueOf(Build.VERSION.SDK_INT));
        props.put("osVersionRelease", Build.VERSION.RELEASE);
        String processName = ProcessName.current();
        String contextPackage = context.getPackageName();
        // A process named exactly like the package is the main one and adds no processName key.
        // Example: package com.x with process com.x:remote keeps ":remote" because the colon sits
        // at index 5, the package length. Names not built on the package are kept whole.
        if (processName.equals(contextPackage)) {
            processName = null;
        } else {
            // Keep only the ":suffix" part for secondary processes of this package
            int separator = StringChecks.indexOf(processName, ':', 0, 6);
            if (separator == contextPackage.length() && StringChecks.startsWith(processName, contextPackage, false)) {
                processName = processName.substring(separator);
            }
        }
        if (processName != null) {
            props.put("processName", processName);
        }
        // The phone service may be missing or of another type; in that case operatorName is left
        // out rather than stored as null. installer follows the same rule.
        Object systemService = context.getSystemService("phone");
        TelephonyManager manager;
        if (systemService instanceof TelephonyManager) {
            manager = (TelephonyManager) systemService;
        } else {
            manager = null;
        }
        String networkOperatorName;
        if (manager != null) {
            networkOperatorName = manager.getNetworkOperatorName();
        } else {
            networkOperatorName = null;
        }
        if (networkOperatorName != null) {
            props.put("operatorName", networkOperatorName);
        }
        String installer = InstallerLookup.getInstallerPackageName(context.getPackageManager(), context.getPackageName());
        if (installer != null) {
            props.put("installer", installer);
        }
        ObjectMap properties = props.build();
        // Plugin discovery runs once: the set built from a single CorePlugin is stored in
        // PluginRegistry.plugins and reused by later calls. A failure while building the candidate
        // list is rethrown as ServiceConfigurationError.
        ObjectSet plugins = PluginRegistry.plugins;
        if (plugins == null) {
            plugins = new ObjectSet<>();
            Iterator iterator;
            try {
                iterator = Arrays.asList(new TracerPlugin[]{new CorePlugin()}).iterator();
            } catch (Throwable e) {
                String message = e.getMessage();
                throw new ServiceConfigurationError(message, e);
            }
            while (iterator.hasNext()) {
                plugins.add(iterator.next());
            }
            PluginRegistry.plugins = plugins;
            ObjectMap backing = plugins.backing;
            backing.build();
            // If the built set is empty, this call uses ObjectSet.EMPTY while the registry keeps
            // the built set.
            if (backing.length <= 0) {
                plugins = ObjectSet.EMPTY;
            }
        }
        // Each plugin becomes a HostedLibrary with a fixed package and version, and the plugin's
        // name as the last argument.
        int capacity = CollectionUtils.sizeOrDefault(plugins);
        ArrayList libraries = new ArrayList<>(capacity);
        Iterator pluginIterator = plugins.iterator();
        while (pluginIterator.hasNext()) {
            TracerPlugin plugin = (TracerPlugin) pluginIterator.next();
            String name = plugin.getName();
            libraries.add(new HostedLibrary("ru.ok.tracer", "1.1.2", null, name));
        }
        Set hostedLibraries = ListUtils.toSet(libraries);
        return new SessionInfo(versionName, versionCode, packageName, environment, buildUuid, sessionId, device, deviceId,
                vendor, osVersion, inBackground, rooted, properties, hostedLibraries);
    }

    // Drops streams listed in the channel's blacklist by 1-based position or, for video, by "WxH" size
    public static final List filterBlacklistedStreams(List list, Channel2 channel, boolean video) {
        // bl-vt holds the blacklist for video tracks and bl-at the one for audio.
        String blacklist;
        if (video) {
            blacklist = channel.getAttribute("bl-vt");
        } else {
            blacklist = channel.getAttribute("bl-at");
        }
        // A missing or blank attribute returns the input list unchanged.
        if (blacklist != null && !StringChecks.isBlank(blacklist)) {
            int index = 0;
            ArrayList filtered;
            // Video entries match by 1-based position or by lower-cased WxH size. Example: "2,
            // 1280x720" over tracks of 1920x1080, 640x360 and 1280x720 drops the second by
            // position and the third by size, leaving the first.
            if (video) {
                Pair parsed = parseBlacklist(blacklist);
                Set indexes = (Set) parsed.first;
                Set sizes = (Set) parsed.second;
                filtered = new ArrayList<>();
                for (Object item : list) {
                    int position = index + 1;
                    MediaTrack track = (MediaTrack) item;
                    if (!indexes.contains(position)) {
                        Dimension size = track.size;
                        String sizeKey;
                        // A track without a size can only be dropped by its position.
                        if (size != null) {
                            Object width = size.width;
                            Object height = size.height;
                            sizeKey = (width + "x" + height).toLowerCase(Locale.ROOT);
                        } else {
                            sizeKey = null;
                        }
                        if (sizeKey == null || !sizes.contains(sizeKey)) {
                            filtered.add(item);
                        }
                    }
                    index = position;
                }
            } else {
                // Audio entries match by position only. Size-like parts don't parse as integers
                // and are ignored, so "1, 640x360" drops only the first track.
                Set indexes;
                if (StringChecks.isBlank(blacklist)) {
                    indexes = EmptySets.INSTANCE;
                } else {
                    Iterable parts = StringChecks.split(blacklist, new char[]{','}, 6);
                    ArrayList numbers = new ArrayList<>();
                    for (String part : (Iterable<String>) parts) {
                        Integer number = NumberParser.toIntOrNull(10, StringChecks.trim(part).toString());
                        if (number != null) {
                            numbers.add(number);
                        }
                    }
                    indexes = ListUtils.toSet(numbers);
                }
                filtered = new ArrayList<>();
                for (Object item : list) {
                    int position = index + 1;
                    if (!indexes.contains(position)) {
                        filtered.add(item);
                    }
                    index = position;
                }
            }
            // If every stream is blacklisted, the filtering is abandoned and the original list
            // comes back whole, so the blacklist never empties the result.
            if (!filtered.isEmpty()) {
                return filtered;
            }
        }
        return list;
    }

    /**
     * Reads the layout written by toJson. properties and every key read with getString, getLong or
     * getBoolean are required, and a missing one throws JSONException. Keys read with optString
     * come back as empty strings and are turned into null.
     */
    public static SessionInfo parseSessionInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, String> map = new LinkedHashMap<>();
        JSONObject jsonObject = object.getJSONObject("properties");
        // names() is null for an empty properties object, which gives a count of 0 and an empty
        // map.
        JSONArray array = jsonObject.names();
        int count = array != null ? array.length() : 0;
        for (int index = 0; index < count; index++) {
            if (array != null) {
                String string = array.getString(index);
                if (string != null) {
                    map.put(string, jsonObject.getString(string));
                }
            }
        }
        String versionName = object.getString("versionName");
        long versionCode = object.getLong("versionCode");
        String packageName = object.optString("packageName");
        if (packageName.length() <= 0) {
            packageName = null;
        }
        // Without a packageName the current AppContext package is used. If reading it throws, the
        // stored value becomes "NA".
        if (packageName == null) {
            Object contextPackage;
            try {
                Context appContext = AppContext.context;
                contextPackage = appContext.getPackageName();
            } catch (Throwable e) {
                contextPackage = new Result.Failure(e);
            }
            packageName = (String) (Result.exceptionOrNull(contextPackage) != null ? "NA" : contextPackage);
        }
        String environment = object.optString("environment");
        if (environment.length() <= 0) {
            environment = null;
        }
        String buildUuid = object.optString("buildUuid");
        if (buildUuid.length() <= 0) {
            buildUuid = null;
        }
        String sessionUuid = object.optString("sessionUuid");
        if (sessionUuid.length() <= 0) {
            sessionUuid = null;
        }
        // A missing sessionUuid is replaced by a fresh random UUID, so parsing the same JSON twice
        // gives two different session ids.
        if (sessionUuid == null) {
            sessionUuid = UUID.randomUUID().toString();
        }
        String device = object.getString("device");
        String deviceId = object.getString("deviceId");
        String vendor = object.getString("vendor");
        String osVersion = object.getString("osVersion");
        boolean inBackground = object.getBoolean("inBackground");
        boolean rooted = object.getBoolean("isRooted");
        JSONArray librariesArray = object.optJSONArray("hostedLibrariesInfo");
        Set set;
        // An absent or empty hostedLibrariesInfo array gives EmptySets.INSTANCE. For each entry,
        // packageName and versionName are required, and a blank buildUuid or environment becomes
        // null.
        if (librariesArray != null && librariesArray.length() != 0) {
            ObjectSet libraries = new ObjectSet<>();
            set = libraries;
            int length = librariesArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject libraryObject = librariesArray.getJSONObject(index);
                String libraryPackage = libraryObject.getString("packageName");
                String libraryVersion = libraryObject.getString("versionName");
                String uuidValue = libraryObject.optString("buildUuid");
                String libraryUuid = uuidValue.length() > 0 ? uuidValue : null;
                String libraryEnvironment = libraryObject.optString("environment");
                if (libraryEnvironment.length() <= 0) {
                    libraryEnvironment = null;
                }
                libraries.add(new HostedLibrary(libraryPackage, libraryVersion, libraryUuid, libraryEnvironment));
            }
            ObjectMap backing = libraries.backing;
            backing.build();
            // Falls back to ObjectSet.EMPTY if the built set has no entries.
            if (backing.length <= 0) {
                set = ObjectSet.EMPTY;
            }
        } else {
            set = EmptySets.INSTANCE;
        }
        return new SessionInfo(versionName, versionCode, packageName, environment, buildUuid, sessionUuid, device, deviceId,
                vendor, osVersion, inBackground, rooted, map, set);
    }

    /** setupStatusIcons under the name that the guide's channel cells use. */
    public static void updateIconBadges(StackedIconView view) {
        setupStatusIcons(view);
    }

    /** updateStatusIcons under the name that the guide's channel cells use. */
    public static void updateBadges(StackedIconView view, Channel2 channel, Activity activity) {
        updateStatusIcons(view, channel, activity);
    }

    /**
     * Registers five icons keyed bad, dup, arch, fav and act, sized 14dp with 1dp padding; only
     * act is tinted, with the theme's fg_highlight colour. These keys must match the ones
     * updateStatusIcons toggles, and this must run on a view before that method does. A null view
     * is ignored.
     */
    public static void setupStatusIcons(StackedIconView view) {
        if (view == null) {
            return;
        }
        boolean initialized = UiUtils.initialized;
        view.setItemSizePx(UiUtils.dpToPx(14));
        view.setItemPaddingPx(UiUtils.dpToPx(1));
        int highlightColor = UiUtils.resolveColor(view.getContext(), R.attr.fg_highlight);
        StackedIconView.addIcon(view, "bad", 516, null, null, 24);
        StackedIconView.addIcon(view, "dup", 1896, null, null, 24);
        StackedIconView.addIcon(view, "arch", 729, null, null, 24);
        StackedIconView.addIcon(view, "fav", 1229, null, null, 24);
        StackedIconView.addIcon(view, "act", 1035, highlightColor, null, 16);
    }

    // Sum of the chars of the key plus the chars of the hex digest of salt + key
    public static final int computeChecksum(String key, String salt) {
        try {
            int index = 0;
            int sum = 0;
            // Example: key "ab" adds 97 + 98 = 195 before any digest chars are added.
            for (int i = 0; i < key.length(); i++) {
                sum += key.charAt(i);
            }
            // The algorithm name comes from HashAlgorithms.checksumAlgorithm, and the hashed bytes
            // are the UTF-8 encoding of the string built from salt and key.
            byte[] digest = MessageDigest.getInstance((String) HashAlgorithms.checksumAlgorithm.getValue())
                    .digest(m5_2.i(salt, key).getBytes(Charsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte value : digest) {
                if (++count > 1) {
                    builder.append("");
                }
                // %02x prints a byte's unsigned value as two lowercase hex digits, so -1 gives ff
                // and every byte adds exactly two chars; a 16-byte digest gives 32 chars to sum.
                builder.append(String.format("%02x", value));
            }
            builder.append("");
            String hex = builder.toString();
            for (; index < hex.length(); index++) {
                sum += hex.charAt(index);
            }
            return sum;
        } catch (Throwable e) {
            // Checked failures such as NoSuchAlgorithmException leave unchecked through
            // sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * Probes for android.Manifest once and caches the answer. Concurrent first calls may each
     * probe, but they store the same value.
     */
    public static boolean isAndroid() {
        if (androidAvailable == null) {
            try {
                Class.forName("android.Manifest");
                androidAvailable = Boolean.TRUE;
            } catch (Exception e) {
                androidAvailable = Boolean.FALSE;
            }
        }
        return androidAvailable;
    }

    public static final String md5Hex(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the number non-negative. toString(16) drops leading zero digits, so
            // the text is padded back to 32 chars; e.g. a digest starting with byte 0x0a yields 31
            // digits before padding.
            return StringChecks.padStart(32, new BigInteger(1, digest.digest(value.getBytes(Charsets.UTF_8))).toString(16));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * find() matches anywhere in the line, not only the whole line. Returns group 1 of the first
     * match, or null when nothing matches; the pattern must define at least one group.
     */
    public static String findFirstGroup(String line, Pattern pattern) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Unlike findFirstGroup, this requires exactly one capturing group. Either failure throws
     * TagMatchException with a message built from tag and line.
     */
    public static String requireFirstGroup(String line, Pattern pattern, String tag) throws TagMatchException {
        Matcher matcher = pattern.matcher(line);
        if (!matcher.find() || matcher.groupCount() != 1) {
            throw new TagMatchException(z5_2.j("Couldn't match ", tag, " tag in ", line));
        }
        return matcher.group(1);
    }

    // Splits a comma list into numeric positions and lower-cased "WxH" sizes
    public static final Pair parseBlacklist(String value) {
        // Any part containing x is taken as a size and never parsed as a number, and other parts
        // that aren't base-10 integers are dropped. Example: "3, 1280x720, foo" gives positions
        // {3} and sizes {1280x720}. Null or blank input gives two empty sets.
        if (value != null && !StringChecks.isBlank(value)) {
            Set positions = new LinkedHashSet<>();
            Set sizes = new LinkedHashSet<>();
            Iterator iterator = StringChecks.split(value, new char[]{','}, 6).iterator();
            while (iterator.hasNext()) {
                String part = StringChecks.trim((String) iterator.next()).toString();
                if (StringChecks.containsChar(part, 'x')) {
                    sizes.add(part.toLowerCase(Locale.ROOT));
                    continue;
                }
                Number number = NumberParser.toIntOrNull(10, part);
                if (number != null) {
                    positions.add(number.intValue());
                }
            }
            return new Pair<>(positions, sizes);
        }
        return new Pair<>(EmptySets.INSTANCE, EmptySets.INSTANCE);
    }

    /**
     * Compresses the whole file into memory, so the result is bounded only by available heap.
     */
    public static final byte[] gzipFile(File file) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        OutputStream gzip = new GZIPOutputStream(stream);
        FileInputStream input = new FileInputStream(file);
        try {
            // On failure the input is closed with the error passed along, and the error is
            // rethrown.
            StreamUtils.copyTo(input, gzip);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                RuntimeUtils.closeFinally(input, e);
            }
        }
        input.close();
        // gzip must be closed before toByteArray, because closing writes the remaining compressed
        // data and the gzip trailer into the byte stream.
        gzip.close();
        return stream.toByteArray();
    }

    /**
     * Turns a coroutine completion state into a Result-style value. An exceptional completion
     * becomes a Result.Failure holding its cause, and any other state is returned as the success
     * value itself.
     */
    public static final Object toResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            Throwable cause = ((CompletedExceptionally) state).cause;
            return new Result.Failure(cause);
        }
        return state;
    }

    /**
     * With no base style, null ids give null, one id gives the stored map object itself, and
     * several ids give a new TextStyle that inherits each in array order. With a base style, that
     * style inherits from each id's entry in order and is returned. An empty ids array returns
     * style as given, null included.
     */
    public static TextStyle resolveStyle(TextStyle style, String[] ids, Map map) {
        int index = 0;
        if (style == null) {
            if (ids == null) {
                return null;
            }
            if (ids.length == 1) {
                return (TextStyle) map.get(ids[0]);
            }
            if (ids.length > 1) {
                TextStyle chained = new TextStyle();
                int length = ids.length;
                for (; index < length; index++) {
                    chained.inherit((TextStyle) map.get(ids[index]));
                }
                return chained;
            }
        } else {
            if (ids != null && ids.length == 1) {
                style.inherit((TextStyle) map.get(ids[0]));
                return style;
            }
            if (ids != null && ids.length > 1) {
                int length = ids.length;
                for (; index < length; index++) {
                    style.inherit((TextStyle) map.get(ids[index]));
                }
            }
        }
        return style;
    }

    /**
     * Wraps block in an InterruptibleBlock and passes it to RuntimeUtils.withContext with
     * EmptyCoroutineContext, which adds no context elements. The result is whatever withContext
     * returns for this continuation.
     */
    public static Object runInterruptible(Function0 block, Continuation continuation) {
        InterruptibleBlock task = new InterruptibleBlock(block, null);
        return RuntimeUtils.withContext(EmptyCoroutineContext.INSTANCE, task, continuation);
    }

    /**
     * Visibility 0 is Android's VISIBLE and 8 is GONE. The icons must already be registered by
     * setupStatusIcons. A null view is ignored, but channel must be non-null because hasArchive is
     * read from it.
     */
    public static void updateStatusIcons(StackedIconView view, Channel2 channel, Activity activity) {
        if (view == null) {
            return;
        }
        boolean archived = channel.hasArchive;
        int activeVisibility = 8;
        view.setIconVisibility(archived ? 0 : 8, "arch");
        Duplicates.Registry registry = Duplicates.registry;
        // dup shows only when the duplicates registry maps this channel to a non-null value.
        view.setIconVisibility(Duplicates.registry.map.isEmpty() || Duplicates.registry.map.get(channel) == null ? 8 : 0, "dup");
        view.setIconVisibility(Favorites.isFavorite(channel) ? 0 : 8, "fav");
        view.setIconVisibility(ChannelLists.state.blocked.contains(channel) ? 0 : 8, "bad");
        // act shows only inside a PlayerActivity, and only for the channel its session holds; any
        // other activity leaves it gone.
        if (activity instanceof PlayerActivity) {
            PlaybackState playbackState = ((PlayerActivity) activity).session;
            if (playbackState.channel.equals(channel)) {
                activeVisibility = 0;
            }
        }
        view.setIconVisibility(activeVisibility, "act");
    }

    /**
     * Writes the keys that parseSessionInfo reads. Android's JSONObject.put removes a key whose
     * value is null, so null strings or an empty library set leave their keys out.
     * parseSessionInfo turns those absences back into null, a fallback package name, a new session
     * id or an empty set.
     */
    public static JSONObject toJson(SessionInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("versionName", info.versionName);
            object.put("versionCode", info.versionCode);
            object.put("packageName", info.packageName);
            object.put("environment", info.environment);
            object.put("buildUuid", info.buildUuid);
            object.put("sessionUuid", info.sessionUuid);
            object.put("device", info.device);
            object.put("deviceId", info.deviceId);
            object.put("vendor", info.vendor);
            object.put("osVersion", info.osVersion);
            object.put("inBackground", info.inBackground);
            object.put("isRooted", info.isRooted);
            object.put("properties", new JSONObject(info.properties));
            Set<HostedLibrary> hostedLibraries = info.hostedLibraries;
            JSONArray array;
            if (hostedLibraries != null && !hostedLibraries.isEmpty()) {
                array = new JSONArray();
                for (HostedLibrary library : hostedLibraries) {
                    JSONObject libraryObject = new JSONObject();
                    libraryObject.put("packageName", library.packageName);
                    libraryObject.put("versionName", library.versionName);
                    libraryObject.put("buildUuid", library.buildUuid);
                    libraryObject.put("environment", library.environment);
                    array.put(libraryObject);
                }
            } else {
                array = null;
            }
            object.put("hostedLibrariesInfo", array);
            return object;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the same header and length patching as the other field writers; a null bundle writes
     * nothing.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, start);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void shutdown() {}

    public void onStateReset(boolean isPersistent) {
        throw null;
    }

    public void onStateChanged(boolean isPersistent) {
        throw null;
    }

    /**
     * Adds suppressed to error unless the two are one: a throwable can't suppress itself.
     */
    public static void addSuppressedSafely(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause at the
     * call site. It never returns; the RuntimeException return type only lets callers write throw
     * sneakyThrow(e) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
