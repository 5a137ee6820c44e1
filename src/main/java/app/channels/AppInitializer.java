/*
 * Sets up the app's channel side at start and offers static helpers over stored settings. onStart
 * copies settings into static fields through applySettings, posts a PendingRefresh on the shared
 * handler, and sets bit 8 of ProviderFlags, announcing the change to listeners only when the bit
 * was newly set. It then publishes the names from setting "131" to StudioCache.namesLiveData and
 * schedules a migration task after a random delay. The other helpers read settings through
 * DeviceInfo key mapping and ConfigLoader, choose a channel's codec or the selected playlist ids,
 * and store a channel's codec.
 */
package app.channels;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.core.LaunchCounter;
import app.core.NodeComparators;
import app.core2.NetworkUtils;
import app.device.DeviceCheck;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playstate.ConfigLoader;
import app.actions.ProviderFlags;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks.UserAction;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.MultiTask2;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.util2.MiscUtils;
import app.text.StringChecks;
import app.serial.StringUtils;
import app.lang.Pair;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import unnamed.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppInitializer extends TaskScheduler2 {
    @Override
    public final void onStart() {
        // A failure here is only logged, so the refresh, flag and migration steps below still run
        // with whatever statics were set before the throw.
        try {
            applySettings(false);

        } catch (Exception exception) {
            EventLog.logException(exception);
        }

        // With a delay of -1 the check below always picks post, so the refresh runs as soon as the
        // handler reaches it.
        long delay = Integer.valueOf(-1).longValue();
        PendingRefresh refresh = new PendingRefresh();

        if (delay <= 0L) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(refresh);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refresh, delay);
        }

        // OR with 8 sets bit 3; comparing with the old value keeps the event from repeating. For
        // example, flags 5 becomes 13 and fires event 23, while flags 13 stays 13 and fires
        // nothing.
        int flags = ProviderFlags.flags;
        flags = flags | 8;

        if (flags != ProviderFlags.flags) {
            ProviderFlags.flags = flags;

            PlaybackEvents.notifyListeners(new DefaultConditionFactory(23));
        }

        MutableLiveData liveData = StudioCache.namesLiveData;

        // The setting is split on commas and blank pieces are dropped, so "a,,b" publishes [a, b].
        String key = getSetting("131");
        String key2 = StringUtils.nullIfBlank(key);

        Object value;
        if (key2 != null) {

            Iterable parts = StringChecks.splitStrings(key2, new String[]{","}, 0, 6);
            List<String> names = new ArrayList<>();
            value = names;

            for (String part : (Iterable<String>) parts) {

                String trimmed = StringUtils.nullIfBlank(part);

                if (trimmed != null) {
                    names.add(trimmed);
                }
            }
        } else {
            // A missing or blank setting publishes the shared empty list, so observers never
            // receive null.
            value = EmptyLists.EMPTY_LIST;
        }

        liveData.setValue(value);

        if (LaunchCounter.count >= 0) {

            MigrationRunner migrationRunner = new MigrationRunner();

            int[] channelIds = BaseApplication.AppAccess.get().signatureHashes();

            // The bounds are 7 × 1000 = 7000 ms and 15 × 1000 = 15000 ms, so randomBetween sets
            // the migration 7 to 15 seconds after start; MultiTask2 mode 10 carries the runner and
            // the signature hash array.
            double doubleValue = Integer.valueOf(7).doubleValue();
            double factor = 1000L;
            NetworkUtils.scheduleDelayed(
                StringUtils.randomBetween((long) (doubleValue * factor), (long) (Integer.valueOf(15).doubleValue() * factor)),
                new MultiTask2(migrationRunner, 10, channelIds)
            );
        }
    }

    @Override
    public final void onStop() {

    }

    /**
     * The stored codec wins only if it is still a first value in the codec table and, for codec 3,
     * only if DeviceCheck.isSupported. Otherwise the "cdc" attribute keys are tried in order, and
     * 0 is returned when none fits. Example: stored 3 on an unsupported device with cdc "x,y",
     * where x maps to 3 and y to 1, returns 1.
     */
    public static int resolveChannelType(Channel2 channel2) {
        Number codec = channel2.settings().codec;

        if (codec != null) {
            int intValue = codec.intValue();

            // Collects the codec numbers that the table currently offers, taken from the first
            // element of each pair.
            Iterable pairs = Settings2.Companion.codecTable().values();
            List<Integer> list = new ArrayList<>(CollectionUtils.size(pairs));
            for (Pair pair : (Iterable<Pair>) pairs) {
                list.add(Integer.valueOf(((Number) pair.first).intValue()));
            }

            // a codec that is no longer offered is ignored
            if (!list.contains(intValue)) {
                codec = null;
            }

            if (codec != null) {
                int intValue2 = codec.intValue();

                if (intValue2 != 3 || DeviceCheck.isSupported()) {
                    return intValue2;
                }
            }
        }

        String extraString = channel2.getAttribute("cdc");

        if (extraString != null) {
            List cdcList = StringChecks.splitStrings(extraString, new String[]{","}, 0, 6);

            for (String key : (List<String>) cdcList) {
                Pair pair = (Pair) Settings2.Companion.codecTable().get(key);
                // Keys that are not in the codec table are skipped, not treated as errors.
                if (pair == null) continue;

                Number codecValue = (Number) pair.first;
                if (codecValue.intValue() == 3 && !DeviceCheck.isSupported())
                {
                    continue;
                }

                return codecValue.intValue();
            }
        }

        return 0;
    }

    /**
     * Returns the stored ids only if at least one equals the id of an active playlist entry. No
     * active entries, a null, blank or "0" setting, or no match gives an empty array. On a match
     * the setting is split again and every id is returned, including ones that match nothing. For
     * example, "4,x" with active id 4 gives [4, 0].
     */
    public static int[] getSelectedIds() {
        List<PlaylistStore.PlaylistEntry> items = PlaylistStore.activeItems;
        if (items.isEmpty()) {
            return new int[0];
        }

        String key = AppSettings.selectedPlaylists.read();

        if (key != null && !StringChecks.isBlank(key) && !key.equals("0")) {

            Iterable parts = StringChecks.splitChars(key, new char[]{','}, 6);

            List<Integer> list1 = new ArrayList<>(CollectionUtils.size(parts));
            int i2;

            for (String part : (Iterable<String>) parts) {
                // A piece that does not parse becomes 0 instead of failing the whole list.
                i2 = MiscUtils.parseIntOrDefault(0, part);
                list1.add(i2);
            }

            // the ids are used only when at least one of them is still an active item
            if (!list1.isEmpty()) {
                for (int value : list1) {
                    if (items.isEmpty() != true) {
                        for (PlaylistStore.PlaylistEntry item : items) {
                            if (item.id == value) {
                                Iterable parts5 = StringChecks.splitChars(key, new char[]{','}, 6);

                                List<Integer> list5 = new ArrayList<>(CollectionUtils.size(parts5));
                                int i4;

                                for (String part5 : (Iterable<String>) parts5) {
                                    i4 = MiscUtils.parseIntOrDefault(0, part5);
                                    list5.add(i4);
                                }

                                return ListUtils.toIntArray(list5);
                            }
                        }
                    }
                }
            }

            return new int[0];
        }

        return new int[0];
    }

    /**
     * Reads setting "121" as an int; a missing or unparseable value gives 100.
     */
    public static int getRetryLimit() {
        String value = getSetting("121");

        if (value == null) {
            return 100;
        }

        return MiscUtils.parseIntOrDefault(100, value);
    }

    /**
     * A missing setting or one that is not a valid long gives 0, so callers cannot tell "unset"
     * from "0".
     */
    public static long getLongSetting(AppInitializer initializer, String str) {
        String setting = getSetting(str);
        if (setting == null) {
            return 0L;
        }

        try {
            long parsedValue = Long.parseLong(setting);
            return parsedValue;
        } catch (NumberFormatException exception) {
            return 0L;
        }
    }

    /** getSetting under the form that the live screen calls, with the settings holder first. */
    public static String readSetting(AppInitializer initializer, String key) {
        return getSetting(key);
    }

    public static String getSetting(String key) {
        String str2;

        String value;
        // Each key is mapped through DeviceInfo.keyFor before the global string lookup; the
        // branches below return the stored value, or null when nothing is stored.
        String valueKey = DeviceInfo.INSTANCE.keyFor(key);
        value = ConfigLoader.getGlobalString(valueKey);

        if (value == null)
        {
            str2 = null;
        }

        else
        {
            str2 = value;
        }

        return str2;
    }

    /** getSetting under the name that the quota reader uses. */
    public static String readValue(String key) {
        return getSetting(key);
    }

    public static String getStringSetting(AppInitializer initializer, String key) {
        return getSetting(key);
    }

    /**
     * The flag is passed to each setting getter, except the user agent, which is always read with
     * true. Call again to refresh the static copies after settings change.
     */
    public static void applySettings(boolean flag) {
        ModeCache.compactMode = Settings2.compactModeSetting.getBoolean(flag);

        boolean started = Settings2.autoStartSetting.getBoolean(flag);
        TaskScheduler.started = started;

        // The interval in minutes is cast to int and then multiplied by 60000L as a long, so 5
        // gives 300000 ms; syncClockOffset runs between the two interval updates.
        NetworkUtils.lastErrorTime = (int) Settings2.errorIntervalSetting.getLong(flag) * 60000L;
        NetworkUtils.syncClockOffset();
        NetworkUtils.lastReportTime = (int) Settings2.reportIntervalSetting.getLong(flag) * 60000L;

        StreamResolver.preferredSourceType = Settings2.sourceTypeSetting.getString(flag);

        NodeComparators.groupFirst = Settings2.groupFirstSetting.getBoolean(flag);
        NodeComparators.sortByName = Settings2.sortByNameSetting.getBoolean(flag);

        String value = StringUtils.nullIfBlank(Settings2.userAgentSetting.getString(true));

        // A blank user agent leaves the current provider in place, not cleared.
        if (value != null) {
            UserAction userAction = new UserAction(12, value);
            HttpFetcher.userAgentProvider = userAction;
        }

        NodeComparators.reverseOrder = Settings2.reverseOrderSetting.getBoolean(flag);
    }

    /**
     * Stores under "110" the current time plus lastErrorTime, plus a jitter only when flag is
     * true. For example, now 1000000, lastErrorTime 300000 and flag false store "1300000".
     */
    public static void saveLastSync(boolean flag) {
        long jitter = StringUtils.jitter(7);
        long value;
        if (true == flag) {
            value = jitter;
        } else {
            value = 0L;
        }

        long finalValue = System.currentTimeMillis() + NetworkUtils.lastErrorTime + value;
        ConfigLoader.putGlobalString("110", Long.valueOf(finalValue).toString());
    }

    /** Sets the player that the channel launches with; null returns it to the default: see setChannelPriority. */
    public static void launchChannel(Channel2 channel, Integer player) {
        setChannelPriority(channel, player);
    }

    /**
     * Null, or a value equal to the default codec setting, clears the channel's codec, so only
     * non-default choices are stored (default 1: passing 1 stores null). The provider's persist
     * throttle is triggered after the field is set.
     */
    public static void setChannelPriority(Channel2 channel2, Integer num) {
        int intValue;

        Integer numberValue = null;
        if (num != null) {
            intValue = num.intValue();
            int defaultPriority = Settings2.defaultCodecSetting.getInt();

            // the default value is not stored
            if (intValue == defaultPriority) {
                numberValue = null;
            } else {
                numberValue = num;
            }
        }
        ChannelInfo channelInfo = channel2.settings();
        channelInfo.codec = numberValue;

        ChannelCache channelCache = TaskScheduler.provider;

        channelCache.persistThrottle.trigger();
    }
}
