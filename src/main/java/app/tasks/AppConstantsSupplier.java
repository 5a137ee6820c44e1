/*
 * Maps an integer kind, fixed at construction, to one value computed anew on every invoke call.
 * The values include settings reads, localized labels, device feature checks, a sorted map of
 * name-number pairs, and configured thread pool and HTTP client objects. Control enters only
 * through invoke, which switches on kind. Kind 3 flips a preference and kind 21 stops six
 * schedulers and resets parental-lock fields; both return Unit.INSTANCE rather than a value.
 */
package app.tasks;

import app.core2.NamedThreadFactory;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import app.channels.Closeables;
import app.channels.EpgRepository;
import app.ui.actions.NameComparator;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.channels.TaskScheduler2;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import app.core.Environment;
import app.core.ImageUrls;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.core3.ProviderTypes;
import app.core3.SubtitleParser;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import remote.RemoteRequest;
import app.http.HttpFetcher;
import app.lang.Pair;
import kotlin.Unit;
import app.playstate.Preference;
import app.serial.CharUtils;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.units.UnitLabels;

import appnovatica.tv.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import premium.PremiumManager;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Function0 supplying assorted app-wide values and objects by kind; each call builds a fresh value,
 * so callers needing one shared instance must cache it.
 */
public final class AppConstantsSupplier implements Function0 {
    /**
     * Selects the branch invoke runs; being final, one instance yields the same kind of value on
     * every call.
     */
    public final int kind;

    public AppConstantsSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Result for kind 4 whenever the premium limit is discarded below.
        int i = 0;
        switch (this.kind) {
            case 0:
                return Settings2.descriptionEnabled.getBoolean(true);
            case 1:
                // A cached label under the key vod-video wins; only when it is absent is the
                // localized movies folder name used and its first letter adjusted.
                String str = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
                if (str == null) {
                    str = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
                    // Guards charAt(0), so an empty resource string is returned unchanged; only a
                    // lowercase first character is title-cased, and any other first character is
                    // passed along as its own string.
                    if (str.length() > 0) {
                        // Capitalize the first letter
                        StringBuilder builder = new StringBuilder();
                        char charAt = str.charAt(0);
                        str = z5_2.k(builder,
                                Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                                : String.valueOf(charAt), str, 1);
                    }
                }
                return str;
            case 2:
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.xt_compact_card), " (",
                        BaseApplication.AppAccess.get().getString(R.string.on_bottom), ")");
            case 3:
                Preference preference = AppSettings.quickToggle;
                // Stores the negation of isAvailable() into the same preference, so the result
                // depends on what isAvailable reports at the moment of the call.
                preference.setValue(!preference.isAvailable());
                return Unit.INSTANCE;
            case 4:
                // The stored long is narrowed to int, so values outside the int range wrap.
                Integer valueOf = Integer.valueOf((int) Settings2.premiumLimit.getLong(true));
                // A nonzero limit is kept only while a trial is active and is otherwise dropped,
                // giving 0; a zero limit gives 0 either way. For example, limit 5 with no trial
                // gives 0, and limit 5 during a trial gives 5.
                if (valueOf.intValue() != 0 && !BaseApplication.AppAccess.get().isTrialActive()) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    i = valueOf.intValue();
                }
                return Integer.valueOf(i);
            case 5:
                return Closeables.hiddenString(43877385895936L, UnitLabels.labels);
            case 6:
                return Closeables.hiddenString(43267500539904L, UnitLabels.labels);
            case 7:
                return Integer.valueOf(UiHelper.scaled(4));
            case 8:
                return Closeables.hiddenString(45058501902336L, UnitLabels.labels);
            case 9:
                return Closeables.hiddenString(5325759447040L, UnitLabels.labels);
            case 10:
                // True whenever the org.chromium.arc feature is present; otherwise from API 27 the
                // android.hardware.type.pc feature decides, and below API 27 the answer is false.
                if (!DeviceInfo.getPackageManager().hasSystemFeature("org.chromium.arc")) {
                    if (Build.VERSION.SDK_INT >= 27) {
                        return Boolean.valueOf(DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.type.pc"));
                    }
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 11:
                return DeviceInfo.getApp().getPackageManager();
            case 12:
                return Environment.create();
            case 13:
                return Closeables.hiddenString(17132624543744L, UnitLabels.labels);
            case 14:
                return Closeables.hiddenString(17523466567680L, UnitLabels.labels);
            case 15:
                return Uri.parse(ImageUrls.imageUrl(Closeables.hiddenString(15985868275712L, UnitLabels.labels)));
            case 16:
                return Closeables.hiddenString(16350940495872L, UnitLabels.labels);
            case 17:
                return Closeables.hiddenString(16956530884608L, UnitLabels.labels);
            case 18:
                // Style 0 is Typeface.NORMAL.
                return Typeface.create("sans-serif-condensed", 0);
            case 19:
                // Field 1 is Calendar.YEAR, so this is the current year in the default time zone.
                return Integer.valueOf(Calendar.getInstance().get(1));
            case 20:
                TaskScheduler.INSTANCE.getClass();
                // The getClass call only dereferences INSTANCE; the static channels scheduler is
                // what gets queried.
                return EpgRepository.getProgramsForChannel(TaskScheduler.channels, null, false, 63);
            case 21:
                // Stops the loader, provider, channels, cache, filter and categories schedulers in
                // that order, before the premium check and the parental-lock reset.
                for (TaskScheduler2 taskScheduler2 : Arrays.asList(new TaskScheduler2[]{TaskScheduler.loader,
                        TaskScheduler.provider, TaskScheduler.channels, TaskScheduler.cache,
                        TaskScheduler.filter, TaskScheduler.categories})) {
                    taskScheduler2.onStop();
                }
                // The premium step is skipped when no manager exists, but the parental-lock fields
                // below are reset in either case.
                PremiumManager premiumManager = BaseApplication.AppAccess.get().premiumManager;
                if (premiumManager != null) {
                    premiumManager.checkTampering();
                }
                ParentalLock.unlockTime = 0L;
                ParentalLock.contentUnlockTime = 0L;
                ParentalLock.sessionUnlocked = false;
                return Unit.INSTANCE;
            case 22:
                // Fifteen pairs whose map order is decided by the NameComparator(1) sort, not by
                // their order here.
                Pair[] pairArr = new Pair[15];
                pairArr[0] = new Pair("ball", 1207);
                pairArr[1] = new Pair("baby", 1677);
                pairArr[2] = new Pair("music", 1880);
                pairArr[3] = new Pair("game", 662);
                pairArr[4] = new Pair("bike", 162);
                pairArr[5] = new Pair("chess", 2133);
                pairArr[6] = new Pair("bus", 230);
                pairArr[7] = new Pair("beach", 145);
                pairArr[8] = new Pair("travel", 2242);
                pairArr[9] = new Pair("cat", 282);
                pairArr[10] = new Pair("elephant", 1988);
                pairArr[11] = new Pair("worker", 1460);
                pairArr[12] = new Pair("sofa", 1208);
                pairArr[13] = new Pair("golf", 2081);
                pairArr[14] = new Pair("cash", 275);
                return MapUtils.toMap(ListUtils.sortedWith(Arrays.asList(pairArr), new NameComparator(1)));
            case 23:
                int availableProcessors = Runtime.getRuntime().availableProcessors();
                // Core size is the processor count clamped to 6 through 12: 4 cores give 6, 8 give
                // 8, 16 give 12.
                int min = Math.min(12, Math.max(6, availableProcessors));
                ThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(min);
                threadPoolExecutor.setThreadFactory(new NamedThreadFactory());
                // The maximum is 16 or twice the cores, whichever is larger: 4 or 8 cores give 16,
                // 12 cores give 24.
                threadPoolExecutor.setMaximumPoolSize(Math.max(16, availableProcessors * 2));
                return threadPoolExecutor;
            case 24:
                okhttp3.OkHttpClient.Builder builder2 = new okhttp3.OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Connect timeout 15 s, write and read timeouts 30 s each; these are set before
                // the interceptors run, so any of them may change them.
                builder2.connectTimeout(15000L, timeUnit);
                builder2.writeTimeout(30000L, timeUnit);
                builder2.readTimeout(30000L, timeUnit);
                // Each function in HttpFetcher.interceptors receives the builder in list order and
                // may adjust it before the client is created.
                Iterator<kotlin.jvm.functions.Function1<okhttp3.OkHttpClient.Builder, Unit>> it = HttpFetcher.interceptors.iterator();
                while (it.hasNext()) {
                    it.next().invoke(builder2);
                }
                return new okhttp3.OkHttpClient(builder2);
            case 25:
                return Closeables.hiddenString(140655883976704L, UnitLabels.labels);
            case 26:
                return new RemoteRequest();
            case 27:
                return ProviderTypes.values();
            case 28:
                return new SubtitleParser();
            default:
                // Any kind without its own case, including negatives, lands here.
                return new HashMap(200);
        }
    }
}
