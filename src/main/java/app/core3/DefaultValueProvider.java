/*
 * Supplies a value chosen by the kind code given at construction, so one class can serve as many
 * different suppliers. b() switches on kind and does one of three things: returns a constant,
 * builds a fresh map, list or object, or runs a side effect and returns Unit. ProfileMatcher, for
 * example, wraps kind 0 in a Lazy to get its serial table, so that table is built once there. b()
 * itself caches nothing, and every call recomputes or repeats its effect.
 */
package app.core3;

import app.channels.Closeables;
import appnovatica.tv.R;

import com.google.android.gms.internal.cast.n5_2;

import ia.q_2;
import app.collections.EmptyMaps;
import ia.z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.channels.PlaybackEvents;
import app.core.DeviceInfo;
import app.items.DividerItem;
import app.model2.Channel;
import app.playback.CategoryType;
import app.playback.Provider;
import app.playback.ShortcutRegistry;
import app.playback.ShortcutUpdater;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.settings.SettingsLabelFunction;
import app.sorting.Sorting;
import app.ui.ActionDispatcher;
import app.units.UnitLabels;
import app.work.ProgramTask;
import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.StudioCache;

/**
 * Each instance stands for one fixed value source; the helper methods below are static and share
 * no state apart from the application singletons they read.
 */
public final class DefaultValueProvider implements ua.a_2 {

    /**
     * Fixed at construction. Values 0 through 28 pick their own case, and any other value,
     * negatives included, falls to the cache-directory branch.
     */
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Dispatches on kind to a helper or an inline value. Results mix Map, List, String, Boolean,
     * Integer, DividerItem, Channel, File and Unit, so each caller must cast to the type its kind
     * yields.
     */
    @Override
    public final Object b() {
        int selector = this.kind;
        switch (selector) {
            case 0:
                // This is the table ProfileMatcher matches device serial tails against.
                return serialSuffixIds();

            case 1:
                return genericResolutionHints();

            case 2:
                return defaultSeedCategories();

            case 3:
                return registerPlaybackShortcutUpdater();

            case 4:
                return startProgramTask();

            case 5:
                // Returned boxed as an Integer, since b() returns Object.
                return 1248;

            case 6:
                // Each call yields a new DividerItem, so identity differs between calls even for
                // the same kind.
                return new DividerItem(15);

            case 7:
                return new DividerItem(89);

            case 8:
            {
                BaseApplication app = BaseApplication.instance;
                // Read from resources on every call, so the text follows the current locale at
                // call time.
                return BaseApplication.AppAccess.get()
                        .getString(R.string.radio_stations);
            }

            case 9:
                return androidTvRemoteHelp();

            case 10:
            {
                Object companion = PlayerKeys.companion;
                // Always TRUE; the PlayerKeys.companion read does not affect the result.
                return Boolean.TRUE;
            }

            case 11:
                return Closeables.hiddenString(146896471457792L, UnitLabels.labels);

            case 12:
                return Closeables.hiddenString(146406845186048L, UnitLabels.labels);

            case 13:
                return Closeables.hiddenString(147068270149632L, UnitLabels.labels);

            case 14:
                return Closeables.hiddenString(146131967279104L, UnitLabels.labels);

            case 15:
                return themeAnimationLabels();

            case 16:
                return tmdbApiKeyPreview();

            case 17:
                return fontNameToStyleResource();

            case 18:
                return feedbackEndpointUrl();

            case 19:
                return fixedLabel();

            case 20:
                return networkErrorHintsMap();

            case 21:
            {
                Settings2.companion.getClass();
                // getClass() throws if the companion is null, so that check happens before
                // current() is called.
                return Settings2.Companion.current();
            }

            case 22:
                return resolveLiveTabTitle();

            case 23:
                return MainActivity2.AppFeatures.Movies.title.get();

            case 24:
                return MainActivity2.AppFeatures.Settings.title.get();

            case 25:
                return MainActivity2.AppFeatures.Archive.title.get();

            case 26:
                return recentChannelsCategory();

            case 27:
                return rankedLabels();

            case 28:
                return defaultLiveVodProviders();

            // Reached by every kind not listed above, not only 29.
            default:
                return tmdbDir();
        }
    }

    /**
     * Starts from two long-keyed pairs with values 24 and 25, then rebuilds each pair with its key
     * turned into decimal text by String.valueOf. The string keys can then be compared with a
     * substring of a serial, as ProfileMatcher does.
     */
    private static Map serialSuffixIds() {
        app.lang.Pair[] pairs = new app.lang.Pair[2];
        pairs[0] = new app.lang.Pair<>(907276956453610L, 24);
        pairs[1] = new app.lang.Pair<>(456877126842092L, 25);
        Map map = z_2.L(pairs);
        // Pre-sized to the entry count, which is two here.
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long key = ((Number) entry.getKey()).longValue();
            int value = ((Number) entry.getValue()).intValue();
            list.add(new app.lang.Pair(String.valueOf(key), value));
        }
        return z_2.R(list);
    }

    /**
     * Adds every hint twice, bare and with one leading space, so the eight hints give sixteen
     * entries; for example "hd" yields "hd" and " hd". The list is handed with a
     * Sorting.ItemComparator to q_2.k0 for the returned List.
     */
    private static List genericResolutionHints() {
        Iterable iterable = Arrays.asList(new String[]{
                "sd", "hd", "hd 50fps", "fhd", "50fps", "uhd", "4k", "orig"
        });
        ArrayList list = new ArrayList<>(ia.k_2.H(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String hint = (String) iterator.next();
            list.add(hint);
            list.add(" " + hint);
        }
        return q_2.k0(list, new Sorting.ItemComparator<>());
    }

    /**
     * Three label strings in a fixed-size list from Arrays.asList, so callers cannot add or remove
     * entries.
     */
    private static List defaultSeedCategories() {
        return Arrays.asList(
                Closeables.hiddenString(2409476653056L, UnitLabels.labels),
                Closeables.hiddenString(2456721293312L, UnitLabels.labels),
                Closeables.hiddenString(2473901162496L, UnitLabels.labels)
        );
    }

    /**
     * Builds five help lines, each pairing an arrow glyph with text from string resources. Up
     * selects a channel, and long-pressed up selects with search. Left and right maximize with
     * prev/next, and long-pressed left and right set sound with prev/next. Down minimizes. The
     * lines and one more label string go to q_2.a0, whose String is returned.
     */
    private static String androidTvRemoteHelp() {
        int mode = StudioActivity.mode;
        BaseApplication app = BaseApplication.instance;
        String[] lines = new String[5];
        String selectChannel = BaseApplication.AppAccess.get()
                .getString(R.string.player_menu_select_channel_title);
        Closeables.hiddenString(3444563771392L, UnitLabels.labels);
        // String.concat needs a non-null argument, and getString supplies one for an existing
        // resource.
        lines[0] = "[\u2191] : ".concat(selectChannel);
        String longPress = BaseApplication.AppAccess.get()
                .getString(R.string.long_press);
        Closeables.hiddenString(3513283248128L, UnitLabels.labels);
        String selectChannel2 = BaseApplication.AppAccess.get()
                .getString(R.string.player_menu_select_channel_title);
        Closeables.hiddenString(3582002724864L, UnitLabels.labels);
        String search = BaseApplication.AppAccess.get()
                .getString(R.string.btn_search);
        Closeables.hiddenString(3650722201600L, UnitLabels.labels);
        lines[1] = StringFormat.concat(android.support.v4.media.a_2.m("[\u2191] (", longPress, ") : ", selectChannel2, " ("),
                search, ")");
        String maximize = BaseApplication.AppAccess.get()
                .getString(R.string.studio_mode_maximize);
        Closeables.hiddenString(3719441678336L, UnitLabels.labels);
        String prev = BaseApplication.AppAccess.get()
                .getString(R.string.cfg_play_action_prev);
        Closeables.hiddenString(3788161155072L, UnitLabels.labels);
        String next = BaseApplication.AppAccess.get()
                .getString(R.string.cfg_play_action_next);
        Closeables.hiddenString(3856880631808L, UnitLabels.labels);
        lines[2] = android.support.v4.media.a_2.m("[\u2190] [\u2192] : ", maximize, ". ", prev, " / ")
                .append(next).toString();
        String longPress2 = BaseApplication.AppAccess.get()
                .getString(R.string.long_press);
        Closeables.hiddenString(3925600108544L, UnitLabels.labels);
        String setSound = BaseApplication.AppAccess.get()
                .getString(R.string.studio_mode_set_sound);
        Closeables.hiddenString(3994319585280L, UnitLabels.labels);
        String prev2 = BaseApplication.AppAccess.get()
                .getString(R.string.cfg_play_action_prev);
        Closeables.hiddenString(4063039062016L, UnitLabels.labels);
        String next2 = BaseApplication.AppAccess.get()
                .getString(R.string.cfg_play_action_next);
        Closeables.hiddenString(4131758538752L, UnitLabels.labels);
        lines[3] = n5_2.k(android.support.v4.media.a_2.m("[\u2190] [\u2192] (", longPress2, "): ", setSound, ". "),
                prev2, "  / ", next2);
        String minimize = BaseApplication.AppAccess.get()
                .getString(R.string.studio_mode_minimize);
        Closeables.hiddenString(4200478015488L, UnitLabels.labels);
        lines[4] = "[\u2193] : ".concat(minimize);
        return q_2.a0(Arrays.asList(lines), Closeables.hiddenString(4264902524928L, UnitLabels.labels),
                null, null, null, 62);
    }

    /**
     * Each call adds a new ShortcutUpdater to PlaybackEvents, so calling b() twice for kind 3
     * registers two listeners; wrap it in a Lazy to register only once.
     */
    private static Object registerPlaybackShortcutUpdater() {
        BaseApplication app = BaseApplication.instance;
        Object scope = ShortcutRegistry.scope;
        Object listeners = PlaybackEvents.listeners;
        PlaybackEvents.addListener(new ShortcutUpdater());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Each call starts another ProgramTask with a label, EmptyMaps.e and no third argument;
     * repeated calls are not deduplicated here.
     */
    private static Object startProgramTask() {
        BaseApplication app = BaseApplication.instance;
        new ProgramTask().start(Closeables.hiddenString(138791868170240L, UnitLabels.labels), EmptyMaps.e, null);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Three entries, each mapping a label key to localized text from R.string.no,
     * R.string.less_animations and R.string.yes in that order.
     */
    private static Map themeAnimationLabels() {
        app.lang.Pair[] pairs = new app.lang.Pair[3];
        String noKey = Closeables.hiddenString(146424025055232L, UnitLabels.labels);
        BaseApplication app = BaseApplication.instance;
        String no = BaseApplication.AppAccess.get().getString(R.string.no);
        Closeables.hiddenString(146441204924416L, UnitLabels.labels);
        pairs[0] = new app.lang.Pair<>(noKey, no);
        String lessKey = Closeables.hiddenString(146505629433856L, UnitLabels.labels);
        String less = BaseApplication.AppAccess.get().getString(R.string.less_animations);
        Closeables.hiddenString(146518514335744L, UnitLabels.labels);
        pairs[1] = new app.lang.Pair<>(lessKey, less);
        String yesKey = Closeables.hiddenString(146582938845184L, UnitLabels.labels);
        String yes = BaseApplication.AppAccess.get().getString(R.string.yes);
        Closeables.hiddenString(146595823747072L, UnitLabels.labels);
        pairs[2] = new app.lang.Pair<>(yesKey, yes);
        return z_2.L(pairs);
    }

    /**
     * Picks one of two fixed strings by StudioCache.isDisabled, read at call time.
     */
    private static String tmdbApiKeyPreview() {
        return StudioCache.isDisabled
                ? Closeables.hiddenString(152252295675904L, UnitLabels.labels)
                : Closeables.hiddenString(152273770512384L, UnitLabels.labels);
    }

    /**
     * Five label keys, each mapped to the resource id of one FontStyle theme: Small, Large, Huge,
     * Giant and Normal.
     */
    private static Map fontNameToStyleResource() {
        return z_2.L(new app.lang.Pair[]{
                new app.lang.Pair<>(Closeables.hiddenString(153888678215680L, UnitLabels.labels), R.style.FontStyle_Small),
                new app.lang.Pair<>(Closeables.hiddenString(153914448019456L, UnitLabels.labels), R.style.FontStyle_Large),
                new app.lang.Pair<>(Closeables.hiddenString(153940217823232L, UnitLabels.labels), R.style.FontStyle_Huge),
                new app.lang.Pair<>(Closeables.hiddenString(153961692659712L, UnitLabels.labels), R.style.FontStyle_Giant),
                new app.lang.Pair<>(Closeables.hiddenString(153987462463488L, UnitLabels.labels), R.style.FontStyle_Normal)
        });
    }

    /**
     * Chooses between two fixed strings depending on DeviceInfo.isDebugBuild() at call time.
     */
    private static String feedbackEndpointUrl() {
        app.lang.Lazy info = DeviceInfo.info;
        return DeviceInfo.isDebugBuild()
                ? Closeables.hiddenString(152544353452032L, UnitLabels.labels)
                : Closeables.hiddenString(152570123255808L, UnitLabels.labels);
    }

    private static String fixedLabel() {
        return Closeables.hiddenString(153772714098688L, UnitLabels.labels);
    }

    /**
     * Integer codes 1 through 8, each mapped to its own label string; codes outside that range
     * have no entry.
     */
    private static Map networkErrorHintsMap() {
        return z_2.L(new app.lang.Pair[]{
                new app.lang.Pair<>(1, Closeables.hiddenString(152905130704896L, UnitLabels.labels)),
                new app.lang.Pair<>(2, Closeables.hiddenString(152922310574080L, UnitLabels.labels)),
                new app.lang.Pair<>(3, Closeables.hiddenString(152943785410560L, UnitLabels.labels)),
                new app.lang.Pair<>(4, Closeables.hiddenString(152965260247040L, UnitLabels.labels)),
                new app.lang.Pair<>(5, Closeables.hiddenString(152995325018112L, UnitLabels.labels)),
                new app.lang.Pair<>(6, Closeables.hiddenString(153021094821888L, UnitLabels.labels)),
                new app.lang.Pair<>(7, Closeables.hiddenString(153046864625664L, UnitLabels.labels)),
                new app.lang.Pair<>(8, Closeables.hiddenString(153072634429440L, UnitLabels.labels))
        });
    }

    /**
     * Prefers a cached override from StudioCache.cache and falls back to the menu_live resource
     * only when the lookup returns null. An empty cached string is returned as is.
     */
    private static String resolveLiveTabTitle() {
        String string = studio.daldefen.ottnavigator.StudioCache.cache.get(
                Closeables.hiddenString(107314052857856L, UnitLabels.labels));
        if (string == null) {
            string = BaseApplication.AppAccess.get().getString(R.string.menu_live);
            Closeables.hiddenString(107339822661632L, UnitLabels.labels);
        }
        return string;
    }

    /**
     * Builds a Recent-type Channel with a fixed id label and a localized title, used as a category
     * entry.
     */
    private static Channel recentChannelsCategory() {
        CategoryType type = CategoryType.Recent;
        String id = Closeables.hiddenString(27616639713280L, UnitLabels.labels);
        BaseApplication app = BaseApplication.instance;
        String title = BaseApplication.AppAccess.get()
                .getString(R.string.category_recent_channels);
        Closeables.hiddenString(27655294418944L, UnitLabels.labels);
        // A new Channel on each call.
        return new Channel(type, id, title);
    }

    /**
     * The two providers share every argument except their two labels, the function object
     * (ActionDispatcher(3) or SettingsLabelFunction(28)) and the fifth argument, which is 5 or 3.
     */
    private static List defaultLiveVodProviders() {
        return Arrays.asList(new Provider[]{
                new Provider(
                        Closeables.hiddenString(98286031601664L, UnitLabels.labels),
                        Closeables.hiddenString(98311801405440L, UnitLabels.labels),
                        2, new ActionDispatcher(3), 5, null,
                        null, null, null, null, null, 131012
                ),
                new Provider(
                        Closeables.hiddenString(98363341012992L, UnitLabels.labels),
                        Closeables.hiddenString(98376225914880L, UnitLabels.labels),
                        2, new SettingsLabelFunction(28), 3, null,
                        null, null, null, null, null, 131012
                )
        });
    }

    /**
     * Fifteen labels mapped to ranks 1 to 5. Two share rank 1, four rank 2, three rank 3, two rank
     * 4 and four rank 5.
     */
    private static Map rankedLabels() {
        return z_2.L(new app.lang.Pair[]{
                new app.lang.Pair<>(Closeables.hiddenString(35429185224704L, UnitLabels.labels), 1),
                new app.lang.Pair<>(Closeables.hiddenString(35454955028480L, UnitLabels.labels), 1),
                new app.lang.Pair<>(Closeables.hiddenString(35480724832256L, UnitLabels.labels), 2),
                new app.lang.Pair<>(Closeables.hiddenString(35523674505216L, UnitLabels.labels), 2),
                new app.lang.Pair<>(Closeables.hiddenString(35553739276288L, UnitLabels.labels), 2),
                new app.lang.Pair<>(Closeables.hiddenString(35583804047360L, UnitLabels.labels), 2),
                new app.lang.Pair<>(Closeables.hiddenString(35618163785728L, UnitLabels.labels), 3),
                new app.lang.Pair<>(Closeables.hiddenString(35639638622208L, UnitLabels.labels), 3),
                new app.lang.Pair<>(Closeables.hiddenString(35673998360576L, UnitLabels.labels), 3),
                new app.lang.Pair<>(Closeables.hiddenString(35704063131648L, UnitLabels.labels), 4),
                new app.lang.Pair<>(Closeables.hiddenString(35734127902720L, UnitLabels.labels), 4),
                new app.lang.Pair<>(Closeables.hiddenString(35759897706496L, UnitLabels.labels), 5),
                new app.lang.Pair<>(Closeables.hiddenString(35794257444864L, UnitLabels.labels), 5),
                new app.lang.Pair<>(Closeables.hiddenString(35841502085120L, UnitLabels.labels), 5),
                new app.lang.Pair<>(Closeables.hiddenString(35893041692672L, UnitLabels.labels), 5)
        });
    }

    /**
     * Resolves a "tmdb" folder inside the application cache directory and calls mkdirs() only when
     * it is absent; the same File path is returned either way.
     */
    private static File tmdbDir() {
        BaseApplication app = BaseApplication.instance;
        File cacheDir = BaseApplication.AppAccess.get().getCacheDir();
        File file = new File(cacheDir, "tmdb");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
