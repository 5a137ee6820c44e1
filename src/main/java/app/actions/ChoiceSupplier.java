/*
 * A single supplier that returns one of many unrelated values, chosen by the kind fixed at
 * construction. The values include localized labels, option maps for settings pickers, enum
 * arrays, shared flags, a one-provider list and two maintenance jobs. invoke switches on kind and
 * builds most results anew on each call. Kinds with no case of their own return Unit.INSTANCE.
 * Kind 23 prunes old and ".tmp" files from the metadata cache directory. Kind 24 clears cached
 * per-channel settings and labels whose keys the EPG repository no longer lists, unless they are
 * hidden, empty or default.
 */
package app.actions;

import android.text.format.DateFormat;

import appnovatica.tv.R;

import com.google.android.gms.internal.play_billing.z5_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.ChannelSorter;
import app.core.DeviceInfo;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import app.playback.Provider;
import app.playback.TmdbMetadata;
import app.providers.menu.ProviderMenu;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.ActionMenu;
import app.settings.AppSettings;
import app.settings.PlayerKeys;
import app.ui.ItemFactory;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import app.text.StringChecks;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioCache;

public final class ChoiceSupplier implements ua.a_2 {
    /**
     * Selects the branch taken by invoke and never changes after construction.
     */
    public final int kind;

    public ChoiceSupplier(int i10) {
        this.kind = i10;
    }

    /**
     * Fixes kind at 25, which has no case in invoke, so every call returns Unit.INSTANCE through
     * the default branch.
     */
    public ChoiceSupplier(ProviderMenu menu, Lazy lazy) {
        this.kind = 25;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        int i10 = this.kind;
        // Loop index shared by kinds 19 and 23. Kind 23 resets it and reuses it to count deleted
        // files.
        int i = 0;
        // Label table passed to every Closeables.hiddenString call below.
        String[] strArr = UnitLabels.labels;
        switch (i10) {
            case 0:
                {
                    // A cached value under "vod-video" wins. Only when it is absent is the
                    // vod_folder_movies resource used, with a leading lowercase letter replaced by
                    // its titlecase form. An empty resource string is returned unchanged.
                    String s = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                    if (s == null) {
                        s = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                        if (s.length() > 0) {
                            // Capitalize the first character of the label
                            StringBuilder builder = new StringBuilder();
                            char charAt = s.charAt(0);
                            s = z5_2.k(builder,
                                    Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                                    : String.valueOf(charAt), s, 1);
                        }
                    }
                    return s;
                }
            case 1:
                {
                    boolean started = MainActivity.started;
                    return null;
                }
            case 2:
                return Boolean.FALSE;
            case 3:
                return PlayerKeys.values();
            case 4:
                {
                    Lazy deviceApp = DeviceInfo.app;
                    // Three-way choice: debug builds get one key, and otherwise
                    // StudioCache.isDisabled decides between the other two.
                    return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(146905061392384L, strArr)
                            : StudioCache.isDisabled ? Closeables.hiddenString(146913651326976L, strArr)
                            : Closeables.hiddenString(146922241261568L, strArr);
                }
            case 5:
                return Closeables.hiddenString(146990960738304L, strArr);
            case 6:
                return Closeables.hiddenString(147081155051520L, strArr);
            case 7:
                {
                    Lazy deviceApp = DeviceInfo.app;
                    return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(146140557213696L, strArr)
                            : Closeables.hiddenString(146149147148288L, strArr);
                }
            case 8:
                {
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.animations);
                    Closeables.hiddenString(146664543223808L, strArr);
                    return string;
                }
            case 9:
                {
                    // Maps each percentage from 50 down to 10 in steps of 5 to its label, for
                    // example key "50" to "50%", keeping insertion order. The initial capacity is
                    // CapacityUtils.mapCapacity of the nine entries, raised to at least 16.
                    Iterable iterable = Arrays.asList(new Integer[]{50, 45, 40, 35, 30, 25, 20, 15, 10});
                    int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOf(iterable));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map map = new LinkedHashMap<>(initialCapacity);
                    for (Number number : (Iterable<Number>) iterable) {
                        int intValue = number.intValue();
                        map.put(String.valueOf(intValue), intValue + "%");
                    }
                    return map;
                }
            case 10:
                {
                    // One label key per ChannelSorter.SortMode: Provider, Name, Frequency and
                    // Number.
                    Pair[] pairs = new Pair[4];
                    String s = Closeables.hiddenString(154017527234560L, strArr);
                    ChannelSorter.SortMode mode = ChannelSorter.SortMode.Provider;
                    pairs[0] = new Pair<>(s, mode);
                    String s1 = Closeables.hiddenString(154039002071040L, strArr);
                    ChannelSorter.SortMode mode1 = ChannelSorter.SortMode.Name;
                    pairs[1] = new Pair<>(s1, mode1);
                    String s2 = Closeables.hiddenString(154060476907520L, strArr);
                    ChannelSorter.SortMode mode2 = ChannelSorter.SortMode.Frequency;
                    pairs[2] = new Pair<>(s2, mode2);
                    String s3 = Closeables.hiddenString(154081951744000L, strArr);
                    ChannelSorter.SortMode mode3 = ChannelSorter.SortMode.Number;
                    pairs[3] = new Pair<>(s3, mode3);
                    return MapUtils.mapOf(pairs);
                }
            case 11:
                {
                    Lazy deviceApp = DeviceInfo.app;
                    return DeviceInfo.isDebugBuild() ? Closeables.hiddenString(152591598092288L, strArr)
                            : Closeables.hiddenString(152617367896064L, strArr);
                }
            case 12:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Returns text rather than a Boolean: "true" when the system is not set to
                    // 24-hour time and "false" when it is.
                    return String.valueOf(!DateFormat.is24HourFormat(BaseApplication.AppAccess.get()));
                }
            case 13:
                {
                    // Eight label keys, each paired with the string resource for a screen
                    // position: the four corners and the centres of the four edges.
                    Pair[] pairs = new Pair[8];
                    String s = Closeables.hiddenString(153102699200512L, strArr);
                    Integer integer = R.string.settings_player_pip_position_tl;
                    pairs[0] = new Pair<>(s, integer);
                    String s1 = Closeables.hiddenString(153115584102400L, strArr);
                    Integer integer1 = R.string.pos_center_top;
                    pairs[1] = new Pair<>(s1, integer1);
                    String s2 = Closeables.hiddenString(153128469004288L, strArr);
                    Integer integer2 = R.string.settings_player_pip_position_tr;
                    pairs[2] = new Pair<>(s2, integer2);
                    String s3 = Closeables.hiddenString(153141353906176L, strArr);
                    Integer integer3 = R.string.pos_center_left;
                    pairs[3] = new Pair<>(s3, integer3);
                    String s4 = Closeables.hiddenString(153154238808064L, strArr);
                    Integer integer4 = R.string.pos_center_right;
                    pairs[4] = new Pair<>(s4, integer4);
                    String s5 = Closeables.hiddenString(153167123709952L, strArr);
                    Integer integer5 = R.string.settings_player_pip_position_bl;
                    pairs[5] = new Pair<>(s5, integer5);
                    String s6 = Closeables.hiddenString(153180008611840L, strArr);
                    Integer integer6 = R.string.pos_center_bottom;
                    pairs[6] = new Pair<>(s6, integer6);
                    String s7 = Closeables.hiddenString(153192893513728L, strArr);
                    Integer integer7 = R.string.settings_player_pip_position_br;
                    pairs[7] = new Pair<>(s7, integer7);
                    return MapUtils.mapOf(pairs);
                }
            case 14:
                return MainActivity2.AppFeatures.Live.kind.build();
            case 15:
                return ActionMenu.MenuFlags.debugEnabled;
            case 16:
                {
                    BaseApplication app = BaseApplication.instance;
                    String string2 = BaseApplication.AppAccess.get().getString(R.string.radio_stations);
                    Closeables.hiddenString(110612587741184L, strArr);
                    return string2;
                }
            case 17:
                return ActionMenu.MenuFlags.alwaysShown;
            case 18:
                {
                    // Builds a virtual category of type CategoryType.New, titled with the
                    // localized recently-added string.
                    CategoryType type = CategoryType.New;
                    String s = Closeables.hiddenString(27719718928384L, strArr);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.category_recently_added);
                    Closeables.hiddenString(27775553503232L, strArr);
                    return new Channel(type, s, string);
                }
            case 19:
                {
                    // Collects, in declaration order, the AgeRatings whose hidden flag is false,
                    // into a new list on each call.
                    AgeRatings[] ratings = AgeRatings.values();
                    ArrayList list = new ArrayList<>();
                    int length = ratings.length;
                    for (; i < length; i++) {
                        AgeRatings rating = ratings[i];
                        if (!rating.hidden) {
                            list.add(rating);
                        }
                    }
                    return list;
                }
            case 20:
                return AppSettings.scrollSpeedSetting.intValue();
            case 21:
                {
                    // Maps the integers 1 to 5 to one label each.
                    Pair[] pairs = new Pair[5];
                    Integer integer = 1;
                    String s = Closeables.hiddenString(35944581300224L, strArr);
                    pairs[0] = new Pair<>(integer, s);
                    Integer integer1 = 2;
                    String s1 = Closeables.hiddenString(35970351104000L, strArr);
                    pairs[1] = new Pair<>(integer1, s1);
                    Integer integer2 = 3;
                    String s2 = Closeables.hiddenString(36013300776960L, strArr);
                    pairs[2] = new Pair<>(integer2, s2);
                    Integer integer3 = 4;
                    String s3 = Closeables.hiddenString(36047660515328L, strArr);
                    pairs[3] = new Pair<>(integer3, s3);
                    Integer integer4 = 5;
                    String s4 = Closeables.hiddenString(36077725286400L, strArr);
                    pairs[4] = new Pair<>(integer4, s4);
                    return MapUtils.mapOf(pairs);
                }
            case 22:
                {
                    Provider provider;
                    // Returns a one-element list holding a Provider built from two
                    // Closeables.hiddenString values and an ItemFactory of kind 3, with the
                    // remaining constructor arguments as given.
                    return Collections.singletonList(provider = new Provider(Closeables.hiddenString(98444945391616L, strArr),
                            Closeables.hiddenString(98496484999168L, strArr), 0, new ItemFactory(3), 16, null, null, null, null,
                            null, null, 131020));
                }
            case 23:
                // Delete cached metadata files older than 30 days and leftover temporary files
                try {
                    Lazy logger = NetworkUtils.logger;
                    // Files last modified before this cutoff are deleted. The cutoff is the
                    // current time plus NetworkUtils.lastErrorTime minus 30 days. For example,
                    // with lastErrorTime at 0, anything untouched for over 30 days goes.
                    long cutoff = System.currentTimeMillis() + NetworkUtils.lastErrorTime - StringUtils.daysToMillis(30);
                    File[] files = ((File) TmdbMetadata.cache.getValue()).listFiles();
                    // listFiles returns null when the cache path is not a readable directory, and
                    // in that case nothing is deleted.
                    if (files != null) {
                        int length = files.length;
                        i = 0;
                        for (int index = 0; index < length; index++) {
                            File file = files[index];
                            // Only regular files are considered, and a file counts only if
                            // File.delete succeeds. Its name ending in ".tmp" is enough for
                            // deletion, whatever its age.
                            if (file.isFile()
                                    && (file.lastModified() < cutoff || StringChecks.endsWith(file.getName(), ".tmp", false))
                                    && file.delete()) {
                                i++;
                            }
                        }
                    }
                    if (i > 0) {
                        Lazy deletedLogger = NetworkUtils.logger;
                    }
                } catch (Exception e2) {
                    Lazy errorLogger = NetworkUtils.logger;
                }
                return Unit.INSTANCE;
            case 24:
                {
                    // Drop cached entries for programmes and channels that are no longer present
                    TaskScheduler.executor.getClass();
                    ChannelCache cache = TaskScheduler.provider;
                    cache.getClass();
                    // Names of the programmes the repository returns for the channel source. A
                    // cached setting whose key is among them is kept.
                    Iterable iterable = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 51);
                    int size = CollectionUtils.sizeOf(iterable);
                    ArrayList list = new ArrayList<>(size);
                    for (Channel2 programme : (Iterable<Channel2>) iterable) {
                        list.add(programme.name);
                    }
                    Set set = ListUtils.toSet(list);
                    for (LockedCache.CacheEntry entry : cache.channelSettings.entries()) {
                        String key = (String) entry.key;
                        ChannelInfo channelInfo = (ChannelInfo) entry.value;
                        // An entry is cleared by putting null only when its key is missing from
                        // the set, it is not marked hidden, and it is not empty. Hidden or empty
                        // settings therefore survive even for programmes that have gone.
                        if (!set.contains(key) && !ObjectUtils.areEqual(channelInfo.hidden, Boolean.TRUE)
                                && !channelInfo.isEmpty()) {
                            Lazy settingsLogger = NetworkUtils.logger;
                            cache.channelSettings.put(key, null);
                        }
                    }
                    // Runs the persistence throttle after the settings pass and before the labels
                    // pass.
                    cache.persistThrottle.run();
                    TaskScheduler.executor.getClass();
                    // Ids of the channels the repository reports as visible; labels for these ids
                    // are kept.
                    Iterable iterable1 = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                    int size1 = CollectionUtils.sizeOf(iterable1);
                    ArrayList list1 = new ArrayList<>(size1);
                    for (Channel channel : (Iterable<Channel>) iterable1) {
                        list1.add(channel.id);
                    }
                    Set set1 = ListUtils.toSet(list1);
                    for (LockedCache.CacheEntry entry : cache.channelLabels.entries()) {
                        String key = (String) entry.key;
                        ChannelMeta channelMeta = (ChannelMeta) entry.value;
                        // Keys starting with "/sys" are never cleared. Any other label is cleared
                        // only if its id is not visible, it is not marked hidden, and it is not in
                        // its default state.
                        if (!StringChecks.startsWith(key, "/sys", false) && !set1.contains(key)
                                && !ObjectUtils.areEqual(channelMeta.hidden, Boolean.TRUE) && !channelMeta.isDefault()) {
                            Lazy labelsLogger = NetworkUtils.logger;
                            cache.channelLabels.put(key, null);
                        }
                    }
                    cache.refreshThrottle.run();
                    Lazy logger = NetworkUtils.logger;
                    // Uses the same adjusted clock as kind 23, the current time plus
                    // NetworkUtils.lastErrorTime.
                    cache.nextRefreshTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    return Unit.INSTANCE;
                }
            default:
                // Also reached by kind 25 and by any kind above 24.
                return Unit.INSTANCE;
        }
    }
}
