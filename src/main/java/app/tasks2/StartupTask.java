/*
 * Groups small jobs that a caller picks by number. They toggle boolean settings, fetch localized
 * strings and system services, and build a UTC timestamp formatter. They also open the preference
 * store and move legacy MMKV data into it, check the app signature, and run a chain of runtime
 * checks that can end by starting the TaskScheduler. The cases keep no state of their own; they
 * read and write app-wide statics such as Settings2, EpgHolder.store and the PrefStore instance
 * map.
 */
package app.tasks2;

import android.app.UiModeManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import appnovatica.tv.AppOttTV;
import appnovatica.tv.R;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.lang.Lazy;
import kotlin.Unit;
import app.channels.ChannelJob;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.SignatureUtils;
import app.core2.LazyThreadLocal;
import app.core2.NetworkUtils;
import app.core3.Formatter;
import app.core3.HintBuilder;
import app.epg.EpgHolder;
import app.epg2.EpgStore;
import kotlin.jvm.functions.Function0;
import app.integrity.IntegrityFlag;
import kotlin.io.FilesKt;
import app.net.NetworkCache;
import app.util.ObjectUtils;
import app.playstate.ConfigLoader;
import app.playstate.Payload;
import app.serial.PrefStore;
import app.settings.Settings2;
import app.tasks.ConfigValueSupplier;
import app.text.StringChecks;
import app.units.UnitLabels;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.BaseApplication.AppAccess;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * Function0 whose compute() runs one of many unrelated jobs chosen by type; each case returns its own
 * result, Unit.INSTANCE when there is nothing to return, and 1060 for an unknown type.
 */
public final class StartupTask implements Function0 {
    /**
     * Selects the case that invoke runs; it is fixed at construction.
     */
    public final int type;

    public StartupTask(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.type;
        switch (i) {
            case 0:
                Object settings2 = Settings2.companion;
                Settings2 settings22 = Settings2.MENU_SWITCH;

                // Flips MENU_SWITCH by reading its current value and storing the negation through
                // the Settings2 companion; case 6 does the same for PANEL_SWITCH.
                Settings2.put(settings2, settings22, !settings22.getBoolean(true));
                return Unit.INSTANCE;
            case 1:
                BaseApplication baseApplication = BaseApplication.instance;
                // Cases 1 to 4 each look up one string resource through the current application on
                // every call, so the text follows the resources active at that moment.
                return AppAccess.get().getString(R.string.player_menu_2live);
            case 2:
                BaseApplication baseApplication2 = BaseApplication.instance;
                return AppAccess.get().getString(R.string.menu_settings);
            case 3:
                BaseApplication baseApplication3 = BaseApplication.instance;
                return AppAccess.get().getString(R.string.future_show_sheet_search_title);
            case 4:
                BaseApplication baseApplication4 = BaseApplication.instance;
                return AppAccess.get().getString(R.string.column_1_view);
            case 5:
                // Each call creates a new Handler on the main Looper, so callers that want one
                // shared handler must keep the result.
                return new Handler(Looper.getMainLooper());
            case 6:
                Object settings23 = Settings2.companion;
                Settings2 settings24 = Settings2.PANEL_SWITCH;

                Settings2.put(settings23, settings24, !settings24.getBoolean(true));
                return Unit.INSTANCE;
            case 7:
                // The long setting is narrowed to int, so a stored value outside int range would
                // wrap around.
                return Integer.valueOf((int) Settings2.NUMBER_SETTING.getLong(true));
            case 8:
                return Closeables.hiddenString(44062069489664L, UnitLabels.labels);
            case 9:
                return Closeables.hiddenString(43443594199040L, UnitLabels.labels);
            case 10:
                return Closeables.hiddenString(45105746542592L, UnitLabels.labels);
            case 11:
                // The pattern writes a literal Z after the time, so the zone is set to UTC to make
                // the text match. For example, midnight UTC formats with T00:00:00Z whatever the
                // device's own zone is.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat;
            case 12:
                Lazy lazy = DeviceInfo.app;
                Object systemService = DeviceInfo.getApp().getSystemService("uimode");
                UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
                // Mode type 4 is UI_MODE_TYPE_TELEVISION, so this is true only in TV mode; a
                // missing or unexpected service yields false.
                return Boolean.valueOf(uiModeManager != null && uiModeManager.getCurrentModeType() == 4);
            case 13:
                return Closeables.hiddenString(17252883628032L, UnitLabels.labels);
            case 14:
                return Closeables.hiddenString(17600775979008L, UnitLabels.labels);
            case 15:
                return Closeables.hiddenString(16076062588928L, UnitLabels.labels);
            case 16:
                return Closeables.hiddenString(16642998272000L, UnitLabels.labels);
            case 17:
                BaseApplication baseApplication5 = BaseApplication.instance;
                obj = AppAccess.get().getSystemService("connectivity");
                return (ConnectivityManager) obj;
            case 18:
                return Unit.INSTANCE;
            case 19:
                // Starts ChannelJob(1) on a new thread and returns at once without waiting for it.
                new Thread(new ChannelJob(1)).start();
                return Unit.INSTANCE;
            case 20:
                return Settings2.CONTENT_CODE.get(true);
            case 21:
                // hasStore is read before the store is opened, so it reflects whether the prf2
                // directory already existed from an earlier run.
                File file = new File(ConfigLoader.context.getFilesDir(), "prf2");
                boolean hasStore = file.exists() && file.isDirectory();
                PrefStore.Builder builder = new PrefStore.Builder(file.getAbsolutePath());
                builder.callback = new ConfigLoader.StoreCallback();
                // Stores are cached in PrefStore.Builder.INSTANCES under path plus name. The
                // second lookup inside the class lock makes sure only one PrefStore is built per
                // key, even with concurrent callers.
                String key = builder.path + builder.name;
                ConcurrentHashMap<String, PrefStore> concurrentHashMap = PrefStore.Builder.INSTANCES;
                PrefStore store = (PrefStore) concurrentHashMap.get(key);
                if (store == null) {
                    synchronized (PrefStore.Builder.class) {
                        store = (PrefStore) concurrentHashMap.get(key);
                        if (store == null) {
                            store = new PrefStore(builder.path, builder.name, null, builder.callback, 0);
                            concurrentHashMap.put(key, store);
                        }
                    }
                }
                // The legacy directory comes from BugClickListener(21) and is computed only when
                // its value is first needed.
                Lazy legacyDir = new Lazy(new BugClickListener(21));
                // the old MMKV data is copied over only while the new store does not exist yet
                if (!hasStore && ((File) legacyDir.getValue()).exists()) {
                    Lazy handler = NetworkUtils.mainHandler;
                    MMKV.initialize(ConfigLoader.context);
                    MMKV.f(new ConfigLoader.MmkvCallback());
                    MMKV mmkv = MMKV.defaultMMKV();
                    String[] allKeys = mmkv.a();
                    if (allKeys != null) {
                        for (String str : allKeys) {
                            if (!StringChecks.startsWith(str, "p/", false) && !StringChecks.startsWith(str, "*/", false)) {
                                if (StringChecks.startsWith(str, "PS/", false)) {
                                    // For example, "PS/a/p/x" splits into PS, a, p and x. That
                                    // gives a size of 4, above 3, with p as element 2, so it is
                                    // copied as a string. "PS/a/q/x" falls through to store.put
                                    // instead.
                                    List<String> list = StringChecks.split(str, new String[]{"/"}, 0, 6);
                                    if (list.size() > 3 && (ObjectUtils.areEqual(list.get(2), "p") || ObjectUtils.areEqual(list.get(2), "*"))) {
                                        store.putString(str, mmkv.decodeString(str));
                                        continue;
                                    }
                                }
                                store.put(str, mmkv.b(str));
                            } else {
                                store.putString(str, mmkv.decodeString(str));
                            }
                        }
                    }
                }
                // The legacy directory is deleted only on a run where the new store already
                // existed at the start. Data copied on the first run therefore stays in both
                // places until the next time this runs.
                if (hasStore && ((File) legacyDir.getValue()).exists()) {
                    FilesKt.deleteRecursively((File) legacyDir.getValue());
                }
                return store;
            case 22:
                return Payload.PayloadType.values();
            case 23:
                // Each call builds a new LazyThreadLocal around ConfigValueSupplier(22), so
                // callers that share values must keep one instance.
                return new LazyThreadLocal(new ConfigValueSupplier(22));
            case 24:
                // Returns nine hint entries in a fixed order, each built from one or two hint
                // objects.
                return Arrays.asList(new HintBuilder.HintEntry(new HintTitles(21)), new HintBuilder.HintEntry(new HintChecks(21)), new HintBuilder.HintEntry(new HintLabels(23)), new HintBuilder.HintEntry(new HintConditions(21), new HintConditions(20)), new HintBuilder.HintEntry(new HintTitles(20), new HintActions(13)), new HintBuilder.HintEntry(new HintMessages(16)), new HintBuilder.HintEntry(new HintTriggers(16)), new HintBuilder.HintEntry(new HintChecks(20), new HintActions(14)), new HintBuilder.HintEntry(new HintMessages(17), new HintTriggers(17)));
            case 25:
                // Like case 22, this returns an enum values() array, which is a fresh copy on
                // every call.
                return Formatter.values();
            case 26:
                SignatureUtils signatureUtils = SignatureUtils.INSTANCE;
                BaseApplication baseApplication6 = BaseApplication.instance;
                BaseApplication application = AppAccess.get();
                int[] sizes = AppAccess.get().signatureHashes();
                // The code starts at 240 when the signature check passes and at 242 when it fails,
                // then adds 4 when the running Application class is not AppOttTV. For example, a
                // matching signature under a different Application class gives 244. Only 240 marks
                // epgStore as verified.
                int i5 = !SignatureUtils.checkSignature(application, sizes) ? 242 : 240;
                if (!AppOttTV.class.equals(AppAccess.get().getClass())) {
                    i5 += 4;
                }
                EpgStore epgStore = EpgHolder.store;
                epgStore.verified = i5 == 240;
                return Unit.INSTANCE;
            case 27:
                boolean started = MainActivity.isRunning;
                return Settings2.MAIN_SCREEN_FLAG.getBoolean(true);
            case 28:
                BaseApplication baseApplication7 = BaseApplication.instance;
                String[] labels = UnitLabels.labels;
                ClassLoader classLoader = Closeables.class.getClassLoader();
                // each failed check leaves the block and ends in the report below
                checks:
                {
                    // Walks the class loader chain from Closeables' loader up through each parent.
                    // A loader whose class name matches one of four expected names is skipped; the
                    // hashCode picks the candidate and equals confirms it. Any other name is
                    // lowercased and searched for three marker substrings, and a match leaves the
                    // checks.
                    while (classLoader != null) {
                        String name = classLoader.getClass().getName();
                        classLoader = classLoader.getParent();
                        switch (name.hashCode()) {
                            case -2041564466:
                                if (name.equals(Closeables.hiddenString(21290152886272L, labels))) {
                                    continue;
                                }
                                break;
                            case -1352644364:
                                if (name.equals(Closeables.hiddenString(21131239096320L, labels))) {
                                    continue;
                                }
                                break;
                            case -334801531:
                                if (name.equals(Closeables.hiddenString(21414706937856L, labels))) {
                                    continue;
                                }
                                break;
                            case 1660782028:
                                if (name.equals(Closeables.hiddenString(21002390077440L, labels))) {
                                    continue;
                                }
                                break;
                            default:
                                break;
                        }
                        String lowerCase = name.toLowerCase(Locale.ROOT);
                        Closeables.hiddenString(21526376087552L, labels);
                        List<String> markers = Arrays.asList(new String[]{Closeables.hiddenString(21599390531584L, labels), Closeables.hiddenString(21629455302656L, labels), Closeables.hiddenString(21685289877504L, labels)});
                        boolean marked = false;
                        for (String marker : markers) {
                            if (StringChecks.contains(lowerCase, marker, false)) {
                                marked = true;
                                break;
                            }
                        }
                        if (!marked) {
                            continue;
                        }
                        Lazy handler = NetworkUtils.mainHandler;
                        Closeables.hiddenString(21715354648576L);
                        break checks;
                    }
                    // All three classes must share BaseApplication's loader; if any of them was
                    // loaded by a different loader, the checks end.
                    List<Class> classes = Arrays.asList(new Class[]{BaseApplication.class, TaskScheduler.class, SignatureUtils.class});
                    ClassLoader firstLoader = classes.get(0).getClassLoader();
                    for (Class clazz : classes) {
                        if (clazz.getClassLoader() != firstLoader) {
                            Lazy handler = NetworkUtils.mainHandler;
                            Closeables.hiddenString(21762599288832L);
                            break checks;
                        }
                    }
                    try {
                        // Each of three class names is looked up with Class.forName. Finding any
                        // one of them ends the checks, while ClassNotFoundException means that
                        // class is absent and the loop moves on.
                        for (String className : Arrays.asList(new String[]{Closeables.hiddenString(21809843929088L, labels), Closeables.hiddenString(21964462751744L, labels), Closeables.hiddenString(22067541966848L, labels)})) {
                            try {
                                Class.forName(className);
                                Lazy handler = NetworkUtils.mainHandler;
                                Closeables.hiddenString(22226455756800L);
                                break checks;
                            } catch (ClassNotFoundException e2) {
                            }
                        }
                        // Each method declared on BaseApplication is tested against two name
                        // prefixes and one substring, and the first match ends the checks.
                        Method[] declaredMethods = BaseApplication.class.getDeclaredMethods();
                        for (Method method : declaredMethods) {
                            String name2 = method.getName();
                            Closeables.hiddenString(22273700397056L, labels);
                            boolean matches = StringChecks.startsWith(name2, Closeables.hiddenString(22329534971904L, labels), false);
                            if (!matches) {
                                String name3 = method.getName();
                                Closeables.hiddenString(22355304775680L, labels);
                                matches = StringChecks.startsWith(name3, Closeables.hiddenString(22411139350528L, labels), false);
                            }
                            if (!matches) {
                                String name4 = method.getName();
                                Closeables.hiddenString(22436909154304L, labels);
                                matches = StringChecks.contains(name4, Closeables.hiddenString(22492743729152L, labels), true);
                            }
                            if (matches) {
                                Lazy handler = NetworkUtils.mainHandler;
                                Closeables.hiddenString(22514218565632L);
                                break checks;
                            }
                        }
                    } catch (Exception e3) {
                        // An exception from the reflection steps is caught here and, unlike the
                        // matches above, does not leave the block, so control goes on to the
                        // IntegrityFlag test.
                        Lazy handler = NetworkUtils.mainHandler;
                        Closeables.hiddenString(22561463205888L);
                    }
                    LazyThreadLocal<SparseArray<String>> arrayMap = NetworkCache.entries;
                    // When every check has passed and IntegrityFlag is not set, the case returns
                    // without reaching the report below; a set flag falls out of the block and
                    // reaches it.
                    if (!IntegrityFlag.instance.isSet()) {
                        return Unit.INSTANCE;
                    }
                }
                // Reached after every break out of checks and whenever IntegrityFlag is set; in
                // each of these cases it calls TaskScheduler.startUp before returning.
                Lazy reportHandler = NetworkUtils.mainHandler;
                Closeables.hiddenString(26830660698112L);
                TaskScheduler.startUp();
                return Unit.INSTANCE;
            default:
                return 1060;
        }
    }
}
