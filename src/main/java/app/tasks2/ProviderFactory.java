/*
 * Zero-argument supplier that returns one value chosen by selector. The values include settings,
 * localized strings, labels, system services, a date formatter, the default HTTP client, a disk
 * store, fresh containers or an ordered list of content sources. The factory keeps only selector,
 * so each call reads or builds its value afresh. Case 21 also creates a directory, and case 22
 * posts an ActivityRunner to the main handler.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import appnovatica.tv.R;

import app.util.ObjectUtils;
import app.core.DeviceInfo;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import ie.DefaultSource;
import ie.NamedSource;
import ie.Source;
import ie.SourceRegistry;
import app.channels.CacheKeys;
import app.channels.ChannelSelection;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.http.HttpFetcher;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.DiskStore;
import premium.PremiumManager;
import premium.PremiumManager.ActivityRunner;
import app.epg.search.CreditsParser;
import app.settings.AppSettings;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import app.ui.BaseActivity;
import app.units.UnitLabels;

public final class ProviderFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the case in invoke. Values 0 to 28 have their own case, and any other value returns
     * the TV-guide menu label.
     */
    public final int selector;

    public ProviderFactory(int selector) {
        this.selector = selector;
    }

    /**
     * Fixes selector at 22, the case that posts an ActivityRunner for the current activity.
     */
    public ProviderFactory(PremiumManager premiumManager) {
        this.selector = 22;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Context context = null;
        // Result of case 23 when the counter is not negative.
        boolean defaultResult = false;
        String[] labels = UnitLabels.labels;
        switch (selector) {
            case 0: {
                BaseApplication app = BaseApplication.instance;
                Context ctx = BaseApplication.AppAccess.get();
                String resString = ctx.getString(R.string.xt_compact_card);
                Context ctx_1 = BaseApplication.AppAccess.get();
                String resString_1 = ctx_1.getString(R.string.on_bottom);
                // The inputs are the xt_compact_card string, " 2 (", the on_bottom string and ")".
                return com.google.android.gms.internal.cast.m5_2.j(resString, " 2 (", resString_1, ")");
            }
            case 1:
                return Settings2.TOGGLE_SETTING.getBoolean(true);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return ObjectUtils.createDefault();
            case 4:
                // Cases 4 to 6 and 10 to 13 each return the Closeables.hiddenString label for a
                // fixed key over UnitLabels.labels.
                return Closeables.hiddenString(43963285241856L, labels);
            case 5:
                return Closeables.hiddenString(43344809951232L, labels);
            case 6:
                return Closeables.hiddenString(45079976738816L, labels);
            case 7:
                // A new formatter per call, giving the full weekday, the day number and the full
                // month name in the device's default locale.
                return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault());
            case 8: {
                Lazy lazy = DeviceInfo.app;
                Context app = DeviceInfo.getApp();
                // "input" and "connectivity" are the platform's names for the input and
                // connectivity system services.
                return (InputManager) app.getSystemService("input");
            }
            case 9: {
                Lazy lazy_0 = DeviceInfo.app;
                Context app_0 = DeviceInfo.getApp();
                return (ConnectivityManager) app_0.getSystemService("connectivity");
            }
            case 10:
                return Closeables.hiddenString(17188459118592L, labels);
            case 11:
                return Closeables.hiddenString(16415365005312L, labels);
            case 12:
                return Closeables.hiddenString(16020228014080L, labels);
            case 13:
                return Closeables.hiddenString(16582868729856L, labels);
            // Assembles the source candidates: four keyed pairs, the first a DefaultSource and the
            // rest NamedSources built from fixed labels, turned into a map by ia.z_2.L.
            case 14: {
                Pair[] pairArr = new Pair[4];
                String[] extraLabels = UnitLabels.labels;
                String key = Closeables.hiddenString(773094113280L, extraLabels);
                DefaultSource defaultSource = new DefaultSource();
                pairArr[0] = new Pair<>(key, defaultSource);
                String key_1 = Closeables.hiddenString(790273982464L, extraLabels);
                String arg_1 = Closeables.hiddenString(807453851648L, extraLabels);
                NamedSource source_1 = new NamedSource(arg_1);
                pairArr[1] = new Pair<>(key_1, source_1);
                String key_2 = Closeables.hiddenString(970662608896L, extraLabels);
                String arg_2 = Closeables.hiddenString(987842478080L, extraLabels);
                NamedSource source_2 = new NamedSource(arg_2);
                pairArr[2] = new Pair<>(key_2, source_2);
                String key_3 = Closeables.hiddenString(1112396529664L, extraLabels);
                String arg_3 = Closeables.hiddenString(1129576398848L, extraLabels);
                NamedSource source_3 = new NamedSource(arg_3);
                pairArr[3] = new Pair<>(key_3, source_3);
                Map m = ia.z_2.L(pairArr);
                LinkedHashMap linkedHashMaps = new LinkedHashMap<>();
                // Keys listed in SourceRegistry.excludedKeys are dropped, and a LinkedHashMap
                // keeps the remaining candidates in the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
                    if (!SourceRegistry.excludedKeys.contains(entry.getKey())) {
                        linkedHashMaps.put(entry.getKey(), entry.getValue());
                    }
                }
                String typeKey = SourceRegistry.preferredKey;
                SourceRegistry.SourceList result;
                // With a null preferredKey all remaining sources are shuffled. Otherwise ia.q_2.e0
                // receives a one-element list and the other sources, as set out in the two
                // branches below.
                if (typeKey != null) {
                    // For a key passing the db.l_2.c0 check, the one-element list is a new
                    // NamedSource for the key itself, and the others are all remaining sources,
                    // unshuffled and in map order.
                    if (db.l_2.c0(typeKey, Closeables.hiddenString(1284195221504L, extraLabels), false)) {
                        List of = Collections.singletonList(new NamedSource(typeKey));
                        int size = linkedHashMaps.size();
                        ArrayList values = new ArrayList<>(size);
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMaps.entrySet()) {
                            values.add((Source) entry.getValue());
                        }
                        ArrayList combined = ia.q_2.e0(of, values);
                        result = new SourceRegistry.SourceList(combined);
                    } else {
                        // For any other key, its own source from the map forms the one-element
                        // list and every other remaining source is shuffled. For example, four
                        // candidates with one excluded and preferredKey naming another leave two
                        // sources to shuffle.
                        LinkedHashMap linkedHashMaps_1 = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMaps.entrySet()) {
                            if (!ObjectUtils.areEqual(entry.getKey(), typeKey)) {
                                linkedHashMaps_1.put(entry.getKey(), entry.getValue());
                            }
                        }
                        int size = linkedHashMaps_1.size();
                        ArrayList others = new ArrayList<>(size);
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMaps_1.entrySet()) {
                            others.add((Source) entry.getValue());
                        }
                        List preferred = Collections.singletonList(linkedHashMaps.get(typeKey));
                        List shuffled = ia.q_2.r0(others);
                        Collections.shuffle(shuffled);
                        ArrayList combined = ia.q_2.e0(preferred, shuffled);
                        result = new SourceRegistry.SourceList(combined);
                    }
                } else {
                    List list = ia.q_2.r0(linkedHashMaps.values());
                    Collections.shuffle(list);
                    result = new SourceRegistry.SourceList(list);
                }
                return result;
            }
            case 15:
                // Arrays.asList returns a fixed-size list, so adding or removing an element throws
                // UnsupportedOperationException.
                return Arrays.asList(1, 2, 3);
            case 16:
                // String concatenation turns a null primaryIds into "null+".
                return CacheKeys.primaryIds + "+";
            case 17:
                // getClass throws NullPointerException when TaskScheduler.instance or its loader
                // is null, so this case fails before reading the selection.
                TaskScheduler.instance.getClass();
                TaskScheduler.loader.getClass();
                return ChannelSelection.getSelectedIds();
            case 18: {
                ConfigRegistry registry = ConfigRegistry.instance;
                registry.getClass();
                // Extras come from the registry's cache entry; a missing entry or null extras fall
                // back to EmptyMaps.e.
                CacheEntry cacheEntry = ConfigLoader.load(registry, null);
                Map extras;
                if (cacheEntry != null) {
                    extras = cacheEntry.extras;
                    if (extras != null) {
                        return extras;
                    }
                }
                extras = app.collections.EmptyMaps.e;
                return extras;
            }
            case 19:
                return Settings2.VALUE_SETTING.get();
            case 20:
                return (okhttp3.OkHttpClient) HttpFetcher.defaultClient.getValue();
            case 21: {
                Context configContext = ConfigLoader.context;
                File filesDir = (configContext != null ? configContext : context).getFilesDir();
                // The store sits in a "blob" folder under the files directory; mkdirs creates it
                // when missing and leaves an existing one alone.
                File file = new File(filesDir, "blob");
                file.mkdirs();
                return new DiskStore(file);
            }
            case 22: {
                BaseApplication app = BaseApplication.instance;
                // Only a BaseActivity from the activity tracker gets an ActivityRunner; any other
                // activity, or none, returns Unit without posting.
                Activity activity = BaseApplication.AppAccess.get().getActivityTracker().getActivity();
                if (activity != null && activity instanceof BaseActivity) {
                    Lazy handlerLazy = NetworkUtils.mainHandler;
                    long delay = Integer.valueOf(-1).longValue();
                    ActivityRunner activityRunner = new ActivityRunner(activity);
                    // The delay is -1, so the delay <= 0 branch posts the runner straight to the
                    // main handler instead of using postDelayed.
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(activityRunner);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(activityRunner, delay);
                    }
                }
                return Unit.INSTANCE;
            }
            case 23:
                // The long is cast to int before the sign test, so only its low 32 bits count:
                // 4294967295 becomes -1 and yields true, while 5 yields false.
                return (int) Settings2.COUNTER_SETTING.getLong(true) < 0 ? true : defaultResult;
            case 24:
                return AppSettings.OPTION.get();
            case 25:
                return new CreditsParser();
            case 26:
                // A fresh map on each call, with an initial capacity of 200.
                return new HashMap<>(200);
            case 27: {
                Pair sharedPair = MainActivity2.defaults;
                return Settings2.MAIN_TOGGLE_SETTING.getBoolean(true);
            }
            case 28: {
                BaseApplication app = BaseApplication.instance;
                Context ctx_2 = BaseApplication.AppAccess.get();
                String resString_2 = ctx_2.getString(R.string.menu_settings);
                return resString_2;
            }
            default: {
                BaseApplication app = BaseApplication.instance;
                Context ctx_3 = BaseApplication.AppAccess.get();
                String resString_3 = ctx_3.getString(R.string.menu_tv_guide);
                return resString_3;
            }
        }
    }
}
