/*
 * Maps a small integer id, fixed when the object is built, to one value produced on demand by
 * invoke(): resource labels, looked-up labels, divider items, option maps, a launcher entry list,
 * a channel, a preferences editor or a side-effecting clear. Nothing is cached in the instance, so
 * each call re-reads the app context, settings, caches and device kind at that moment. The
 * launcher entries built for id 17 themselves hold new instances with ids 18 to 21, so changing
 * those branches changes what those entries receive. Only id 24 writes app state, and only id 13
 * fills a cache.
 */
package app.actions;

import app.channels.Closeables;
import app.tasks2.PairAction2;
import app.tasks2.RowFormatter;
import app.tasks2.SwitchActionHandler;

import com.google.android.gms.internal.play_billing.z5_2;

import app.core.DeviceInfo;
import app.core.UiHelper;

import app.channels.ModeCache;
import app.channels.TaskScheduler;

import app.playstate.ConfigLoader;
import app.playstate.FieldMapper;
import app.playstate.PlayStateMapper;

import app.core3.DefaultValueProvider;

import app.settings.AppSettings;
import app.settings.Settings2;
import app.settings.SettingsCallback;
import app.settings.SettingsFunction;
import app.settings.SettingsLabelFormatter;
import app.settings.SettingsLabelFunction;
import app.settings.SettingsTextSupplier;
import app.settings.SettingsValueSupplier;

import app.ui.ActionDispatcher;
import app.ui.FeatureFactory;
import app.ui.ItemFactory;
import app.ui.LauncherPanel;
import app.ui.MenuFactory;

import app.layout.LayoutCallbacks;
import app.playback.CategoryType;
import app.model2.Channel;
import app.units.UnitLabels;

import appnovatica.tv.R;

import app.serial.CharUtils;

import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.MapUtils;

import app.items.DividerItem;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * One Function0 whose provide() result depends solely on the $id fixed at construction; each id
 * selects an independent branch, and ids outside 0..24 fall to the default branch.
 */
public final class SettingValueProvider implements ua.a_2 {
    /**
     * Set once by the constructor and never changed, so every invoke() on one instance takes the
     * same switch branch.
     */
    public final int $id;

    /**
     * Accepts any int without checking it; a negative or too-large id still builds, and it only
     * shows up as the default result when invoked.
     */
    public SettingValueProvider(int n) {
        this.$id = n;
    }

    /**
     * Returns a value whose type varies by id: a String, DividerItem, Boolean, Map, List, Channel,
     * Integer, the editor from Settings2 preferences, Unit.INSTANCE, or null for id 3.
     * Callers must know which id they hold before casting.
     */
    @Override
    public final Object invoke() {
        // Each branch assigns this exactly once before its break, so the single return at the end
        // hands back whatever that branch built.
        Object label;
        // Every hidden-string lookup below names this same array, so it is read once up front.
        String[] stringArray = UnitLabels.labels;
        switch (this.$id) {
            case 0: {
                // The text comes from the context returned by AppAccess.get() rather than from the
                // static instance read above, and it is resolved on every call.
                BaseApplication app = BaseApplication.instance;
                label = BaseApplication.AppAccess.get().getString(R.string.menu_search);
                break;
            }
            case 1:
                // A new DividerItem is made on each call, so two invocations never share an
                // instance; ids 1 and 2 differ only in the number they pass.
                label = new DividerItem(93);
                break;
            case 2:
                label = new DividerItem(90);
                break;
            case 3: {
                boolean running = MainActivity.running;
                // Id 3 always yields null, so callers holding this id must not dereference the
                // result.
                label = null;
                break;
            }
            case 4: {
                BaseApplication app = BaseApplication.instance;
                label = BaseApplication.AppAccess.get().getString(R.string.play_switch_codec_ext);
                break;
            }
            case 5:
                // This is a boxed constant, so callers of id 5 can cast the result straight to
                // Boolean.
                label = Boolean.TRUE;
                break;
            case 6: {
                BaseApplication app = BaseApplication.instance;
                label = BaseApplication.AppAccess.get().getString(R.string.media_tracks);
                break;
            }
            case 7:
                // Ids 7, 8 and 9 each return the string looked up from the shared labels array
                // under their own long key; nothing else is read.
                label = Closeables.hiddenString(146930831196160L, stringArray);
                break;
            case 8:
                label = Closeables.hiddenString(147021025509376L, stringArray);
                break;
            case 9:
                label = Closeables.hiddenString(147098334920704L, stringArray);
                break;
            case 10: {
                // The two fixed entries come first, and each pairs a looked-up key with a resource
                // label for the column or the row view.
                Pair[] pairs = new Pair[2];
                String columnKey = Closeables.hiddenString(146157737082880L, stringArray);
                BaseApplication app = BaseApplication.instance;
                String columnLabel = BaseApplication.AppAccess.get().getString(R.string.column_1_view);
                Closeables.hiddenString(146170621984768L, stringArray);
                pairs[0] = new Pair<>(columnKey, columnLabel);
                String rowKey = Closeables.hiddenString(146235046494208L, stringArray);
                String rowLabel = BaseApplication.AppAccess.get().getString(R.string.row_1_view);
                Closeables.hiddenString(146247931396096L, stringArray);
                pairs[1] = new Pair<>(rowKey, rowLabel);
                Map fixedViews = MapUtils.mapOf(pairs);
                // numeric view options 2..20, each mapped to itself
                IntProgression range = new IntProgression(2, 20, 1);
                // The map is pre-sized from the range's element count, which is 19 for 2..20
                // inclusive, and the next line raises any smaller capacity to 16.
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(range));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map numberedViews = new LinkedHashMap<>(initialCapacity);
                Iterator iterator = range.iterator();
                // This reads the iterator's hasNext field directly instead of calling hasNext(),
                // which is why the concrete IntRangeIterator cast is needed.
                while (((IntRangeIterator) iterator).hasNext) {
                    int value = ((IntRangeIterator) iterator).nextInt();
                    // Key and value are the same decimal text, so the loop yields "2"->"2" through
                    // "20"->"20" in insertion order.
                    numberedViews.put(String.valueOf(value), String.valueOf(value));
                }
                // This combines the two fixed entries with the numeric ones, and the combined map
                // is what id 10 returns.
                label = MapUtils.plus(fixedViews, numberedViews);
                break;
            }
            case 11: {
                BaseApplication app = BaseApplication.instance;
                // The context is fetched but unused; the label comes only from the hidden-string lookup.
                BaseApplication.AppAccess.get();
                label = Closeables.hiddenString(146741852635136L, stringArray);
                break;
            }
            case 12: {
                Lazy info = DeviceInfo.info;
                // Picks one of two lookups by device kind: the first key when isTv() is true, the
                // second otherwise.
                label = DeviceInfo.isTv() ? Closeables.hiddenString(152299540316160L, stringArray) : Closeables.hiddenString(152325310119936L, stringArray);
                break;
            }
            case 13: {
                Boolean cached = ModeCache.compactMode;
                boolean compact;
                // A cached flag skips the settings read; while the cache is still null, the stored
                // setting is read and written back, so later calls of this id use the cache.
                if (cached != null) {
                    compact = cached;
                } else {
                    compact = Settings2.compactMode.get(true);
                    ModeCache.compactMode = compact;
                }
                String value;
                // The TV/non-TV pair applies only when compact mode is off and the start screen
                // number is zero or more. For example, compact off with start screen -1 takes the
                // else branch, and so does compact on with any start screen.
                if (!compact && (int) Settings2.startScreen.getNumber(true) >= 0) {
                    Lazy info = DeviceInfo.info;
                    value = DeviceInfo.isTv() ? Closeables.hiddenString(152372554760192L, stringArray) : Closeables.hiddenString(152402619531264L, stringArray);
                } else {
                    value = Closeables.hiddenString(152346784956416L, stringArray);
                }
                label = value;
                break;
            }
            case 14: {
                Lazy info = DeviceInfo.info;
                // This makes the same device-kind choice as id 12, but with its own pair of keys.
                label = DeviceInfo.isTv() ? Closeables.hiddenString(152638842732544L, stringArray) : Closeables.hiddenString(152660317569024L, stringArray);
                break;
            }
            case 15: {
                Lazy info = DeviceInfo.info;
                // This makes the same device-kind choice again, with a third pair of keys.
                label = DeviceInfo.isTv() ? Closeables.hiddenString(152759101816832L, stringArray) : Closeables.hiddenString(152784871620608L, stringArray);
                break;
            }
            case 16:
                // Hands back the object from preferences().edit() as is, not a setting value, so
                // callers of id 16 cast it to that editor type.
                label = Settings2.Companion.preferences().edit();
                break;
            case 17:
                // Builds a fixed-size list of 22 launcher entries in array order, and the callback
                // objects and trailing ints are passed through unchanged. Several entries receive
                // new SettingValueProvider instances: id 19 for the separator, 21 for the input
                // entry, 20 for the recent entry and 18 for the extra entry, so their values come
                // from branches of this same switch. Fresh entries are built on each call.
                label = Arrays.asList(new LauncherPanel.LauncherItem[]{
                        new LauncherPanel.PlaceholderItem(Closeables.hiddenString(108641197752320L, stringArray), null, new LauncherLabelCallbacks(19), new LauncherIconCallbacks(20), new RowFormatter(7), null, new SettingsFunction(26), 34),
                        new LauncherPanel.ShortcutItem(AppSettings.launcherButton1, Closeables.hiddenString(105858058944512L, stringArray)),
                        new LauncherPanel.ShortcutItem(AppSettings.launcherButton2, Closeables.hiddenString(105875238813696L, stringArray)),
                        new LauncherPanel.ShortcutItem(AppSettings.launcherButton3, Closeables.hiddenString(105892418682880L, stringArray)),
                        new LauncherPanel.AppItem(AppSettings.launcherButton4, Closeables.hiddenString(105909598552064L, stringArray)),
                        new LauncherPanel.AppItem(AppSettings.launcherButton5, Closeables.hiddenString(105931073388544L, stringArray)),
                        new LauncherPanel.AppItem(AppSettings.launcherButton6, Closeables.hiddenString(105952548225024L, stringArray)),
                        new LauncherPanel.ActionItem(AppSettings.launcherButton7, Closeables.hiddenString(105974023061504L, stringArray)),
                        new LauncherPanel.ActionItem(AppSettings.launcherButton8, Closeables.hiddenString(105995497897984L, stringArray)),
                        new LauncherPanel.ActionItem(AppSettings.launcherButton9, Closeables.hiddenString(106016972734464L, stringArray)),
                        new LauncherPanel.PinnedItem(Closeables.hiddenString(107292578021376L, stringArray), null, new DefaultValueProvider(22), new LauncherVisibilityCallbacks(14), new FieldMapper(6), null, new ActionDispatcher(1), 162),
                        new LauncherPanel.SearchItem(Closeables.hiddenString(106987635343360L, stringArray), null, new LauncherCallbacks(23), new LauncherActionCallbacks(18), new LayoutCallbacks(6), null, new FeatureFactory(0), 162),
                        new LauncherPanel.ProviderItem(Closeables.hiddenString(106382044954624L, stringArray), null, new LauncherCallbacks(21), new LauncherActionCallbacks(17), new LayoutCallbacks(5), null, new SettingsLabelFormatter(29), 34),
                        new LauncherPanel.FolderItem(Closeables.hiddenString(109504486178816L, stringArray), null, new LauncherIconCallbacks(18), new DefaultValueProvider(23), new SwitchActionHandler(8), null, new SettingsValueSupplier(29), 34),
                        new LauncherPanel.SeparatorItem(Closeables.hiddenString(137481903144960L, stringArray), null, new SettingValueProvider(19), new LauncherCallbacks(20), new SwitchActionHandler(8), null, new SettingsCallback(29), 34),
                        new LauncherPanel.FavoriteItem(Closeables.hiddenString(108293305401344L, stringArray), null, new LauncherIconCallbacks(22), new DefaultValueProvider(25), new SwitchActionHandler(10), null, new ItemFactory(1), 34),
                        // The input and widget tiles take the default check (bit 64): the callbacks in its place
                        // answered a provider source and an icon, which the order dialog read as the check.
                        new LauncherPanel.InputItem(Closeables.hiddenString(106592498352128L, stringArray), null, new SettingValueProvider(21), new LauncherCallbacks(24), new SwitchActionHandler(10), null, null, 226),
                        new LauncherPanel.RecentItem(Closeables.hiddenString(107833743900672L, stringArray), new LauncherVisibilityCallbacks(17), new SettingValueProvider(20), new LauncherCallbacks(22), new SwitchActionHandler(9), null, new MenuFactory(0), 32),
                        new LauncherPanel.ExtraItem(Closeables.hiddenString(110582522970112L, stringArray), null, new ChoiceSupplier(16), new SettingValueProvider(18), new PlayStateMapper(5), null, new SettingsLabelFunction(27), 34),
                        new LauncherPanel.WidgetItem(Closeables.hiddenString(107468671680512L, stringArray), new LauncherCallbacks(19), new LauncherActionCallbacks(16), new LauncherLabelCallbacks(17), new PairAction2(8), null, null, 96),
                        new LauncherPanel.SettingsItem(),
                        new LauncherPanel.HiddenItem(Closeables.hiddenString(108804406509568L, stringArray), new LauncherVisibilityCallbacks(15), null, null, new FieldMapper(7), null, new ActionDispatcher(2), 44)});
                break;
            case 18:
                // The value is autoboxed to Integer, and the extra launcher entry built in id 17
                // holds an instance that yields it.
                label = 1080;
                break;
            case 19: {
                // A cached string under "vod-series" is returned as it is, without capitalization;
                // the resource string is used and adjusted only when that entry is absent.
                String string = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
                if (string == null) {
                    string = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
                    // capitalize the first letter
                    if (string.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char first = string.charAt(0);
                        string = z5_2.k(builder,
                                Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                : String.valueOf(first), string, 1);
                    }
                }
                label = string;
                break;
            }
            case 20: {
                BaseApplication app = BaseApplication.instance;
                // The resource title is resolved on each call and is the value returned for id 20,
                // which the recent launcher entry in id 17 receives.
                String title = BaseApplication.AppAccess.get().getString(R.string.studio_mode_title);
                Closeables.hiddenString(107868103639040L, stringArray);
                label = title;
                break;
            }
            case 21: {
                // This uses the same precedence and capitalization as id 19, but with the "vod"
                // cache key and the media library resource; the input launcher entry in id 17
                // receives the value.
                String string = studio.daldefen.ottnavigator.StudioCache.cache.get("vod");
                if (string == null) {
                    string = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                    // capitalize the first letter
                    if (string.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char first = string.charAt(0);
                        string = z5_2.k(builder,
                                Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault())
                                : String.valueOf(first), string, 1);
                    }
                }
                label = string;
                break;
            }
            case 22: {
                CategoryType type = CategoryType.PROVIDER;
                String key = Closeables.hiddenString(27839978012672L, stringArray);
                BaseApplication app = BaseApplication.instance;
                String title = BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider);
                Closeables.hiddenString(27878632718336L, stringArray);
                // A new Channel in the provider category is built on each call, from the looked-up
                // key and the resource title.
                label = new Channel(type, key, title);
                break;
            }
            case 23: {
                // Keys 1 to 5 map to five looked-up strings, and mapOf builds the result from the
                // pairs in this order.
                Pair[] pairs = new Pair[5];
                pairs[0] = new Pair<>(1, Closeables.hiddenString(36112085024768L, stringArray));
                pairs[1] = new Pair<>(2, Closeables.hiddenString(36137854828544L, stringArray));
                pairs[2] = new Pair<>(3, Closeables.hiddenString(36167919599616L, stringArray));
                pairs[3] = new Pair<>(4, Closeables.hiddenString(36197984370688L, stringArray));
                pairs[4] = new Pair<>(5, Closeables.hiddenString(36223754174464L, stringArray));
                label = MapUtils.mapOf(pairs);
                break;
            }
            case 24:
                // Clears the recent list (favoriteIds), in memory and in its stored setting "119",
                // as the Recent category's "clear list" row.
                // The returned Unit only marks that this id is a
                // side-effect action.
                TaskScheduler.channelSource.favoriteIds = EmptyLists.EMPTY;
                // The in-memory list is cleared before the stored setting is written; calling id
                // 24 again writes the same empty values, so repeated calls leave the same end
                // state.
                ConfigLoader.putGlobalString("119", "");
                label = Unit.INSTANCE;
                break;
            default: {
                // Any id below 0 or above 24, for example -1 or 25, lands here and gets the result
                // of dp(170), computed on each call.
                boolean ready = UiHelper.ready;
                label = UiHelper.dp(170);
                break;
            }
        }
        // This is the only exit, so every branch's value, including the null from id 3, leaves
        // through here.
        return label;
    }
}
