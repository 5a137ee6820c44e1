/*
 * Base for the app's screens that sets up their look and lifecycle wiring. attachBaseContext
 * applies the saved language. onCreate layers the stored theme style, ThemeApplier's styles and
 * the font weight, then sets the fullscreen flags and display mode. Resume, pause and stop send an
 * ActivityState to every state listener, and resume and pause also log the screen tag. Resume also
 * schedules a MultiAction for each PlaybackEvents listener and registers this activity's own
 * LifecycleListener, which pause removes again. Activity results go through debug backup and
 * restore handling for codes 1012 and 1013, then to a one-shot callback for the request code, and
 * otherwise to all result listeners.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import app.backup.BackupOptions;
import app.backup.BackupOptions2;
import app.backup.SessionSnapshot;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.LocaleHelper;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.display.DisplayModeSwitcher;
import app.encoding.TextCharsets;
import app.functions.Callback;
import kotlin.jvm.functions.Function3;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.util.ObjectUtils;
import app.playback.EventLog;
import app.settings.AppFlags;
import app.settings.Settings2;
import app.settings.ThemeStyle;
import app.tasks.TaskRunner;
import app.tasks2.MultiAction;
import app.units.UnitLabels;
import app.util2.MiscUtils;

import appnovatica.tv.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

public abstract class BaseActivity extends d1.q_2 {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int NO_FLAGS;
    public final ConcurrentSkipListSet<Integer> pendingCodes = new ConcurrentSkipListSet<>();
    /**
     * Pairs of an id and a callback that gets an ActivityState on every resume, pause and stop.
     * Iteration runs over a snapshot, so a callback may add or remove entries while it is being
     * notified.
     */
    public final CopyOnWriteArrayList<Pair<String, Callback<ActivityState, Unit>>> stateListeners = new CopyOnWriteArrayList<>();
    // The same list under the name that dialogs use when they register their callback by id.
    public final CopyOnWriteArrayList<Pair<String, Callback<ActivityState, Unit>>> dialogCallbacks = stateListeners;
    /**
     * One-shot result callbacks keyed by request code; onActivityResult takes an entry out before
     * calling it.
     */
    public final SparseArray<Callback<Intent, Unit>> resultCallbacks = new SparseArray<>();
    /** The same callbacks under the name that the picker tasks use. */
    public final SparseArray<Callback<Intent, Unit>> resultHandlers = resultCallbacks;
    /**
     * Called in list order with the request code, result code and intent for every result that no
     * one-shot callback claimed.
     */
    public final ArrayList<Pair<Integer, Function3<Integer, Integer, Intent, Unit>>> resultListeners = new ArrayList<>();
    /**
     * Built on first use and the same instance after that, so the removal in onPause finds the
     * object that onResume added.
     */
    public final Lazy listener = new Lazy(new TaskRunner(19, this));

    /** ThemeApplier under the name that the dialogs which change the theme or language call. */
    public static final class Companion {
        public static void applyTheme(Resources.Theme theme) {
            ThemeApplier.applyTheme(theme);
        }
    }

    /**
     * Layers up to three styles over a theme: the base style for the theme-mode setting, then the
     * priority and group styles of the themes named by the secondary and tertiary settings. Each
     * applyStyle call passes force true, so later styles overwrite the attributes set before them.
     */
    public static final class ThemeApplier {
        public static void applyTheme(Resources.Theme theme) {
            Settings2 settings2 = Settings2.themeNameSetting;
            // The getClass calls only throw NullPointerException when a setting is null.
            settings2.getClass();
            Settings2 themeSetting = Settings2.themeModeSetting;
            String string = settings2.getString(true);
            Integer themeAttrForMode;
            // Built-in theme modes first, otherwise a theme registered under that name.
            resolved:
            {
                if (string != null) {
                    int hashCode = string.hashCode();
                    String[] table = UnitLabels.labels;
                    // The case labels are hash codes of the expected strings. equals confirms each
                    // match, and a failed equals breaks out of the switch into the name lookup
                    // below.
                    switch (hashCode) {
                        case 113064:
                            if (!string.equals(Closeables.hiddenString(152170691297280L, table))) {
                                break;
                            }
                            themeSetting.getClass();
                            // A built-in mode passes its mode number to Settings2.styleFor and
                            // uses the sortOrder of the result as the style resource.
                            themeAttrForMode = Settings2.styleFor(Integer.MIN_VALUE, true).sortOrder;
                            break resolved;
                        case 3505087:
                            if (!string.equals(Closeables.hiddenString(152209346002944L, table))) {
                                break;
                            }
                            themeSetting.getClass();
                            themeAttrForMode = Settings2.styleFor(0, true).sortOrder;
                            break resolved;
                        case 3505099:
                            if (!string.equals(Closeables.hiddenString(152230820839424L, table))) {
                                break;
                            }
                            themeSetting.getClass();
                            themeAttrForMode = Settings2.styleFor(-1, true).sortOrder;
                            break resolved;
                        case 3505100:
                            if (!string.equals(Closeables.hiddenString(152187871166464L, table))) {
                                break;
                            }
                            themeSetting.getClass();
                            themeAttrForMode = Settings2.styleFor(1, true).sortOrder;
                            break resolved;
                        default:
                            break;
                    }
                }
                // Reached on a null setting or when no built-in mode matched. The first ThemeStyle
                // with an equal name wins, and if none matches the value stays null.
                ThemeStyle themeStyle = null;
                Iterator it = ((Iterable) ThemeStyle.themeLookup.getValue()).iterator();
                while (it.hasNext()) {
                    ThemeStyle candidate = (ThemeStyle) it.next();
                    if (ObjectUtils.areEqual(candidate.name, string)) {
                        themeStyle = candidate;
                        break;
                    }
                }
                themeAttrForMode = themeStyle != null ? themeStyle.sortOrder : null;
            }
            // A null value falls back to the second element of themeOptions, so a base style is
            // always applied.
            theme.applyStyle(themeAttrForMode != null ? themeAttrForMode.intValue() : ((Number) ((Pair) ThemeStyle.themeOptions.getValue()).second).intValue(), true);
            // An unset or unknown secondary name applies nothing; a known one applies its priority
            // field as a style.
            String string2 = Settings2.secondarySetting.getString(true);
            if (string2 != null) {
                ThemeStyle.ThemeRegistry.ThemeInfo themeInfo = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(string2);
                Integer valueOf = themeInfo != null ? Integer.valueOf(themeInfo.priority) : null;
                if (valueOf != null) {
                    int intValue = valueOf.intValue();
                    theme.applyStyle(intValue, true);
                }
            }
            // The tertiary setting works the same way, but uses the group field.
            String string3 = Settings2.tertiarySetting.getString(true);
            if (string3 != null) {
                ThemeStyle.ThemeRegistry.ThemeInfo themeInfo2 = (ThemeStyle.ThemeRegistry.ThemeInfo) ((Map) ThemeStyle.themesByName.getValue()).get(string3);
                Integer valueOf2 = themeInfo2 != null ? Integer.valueOf(themeInfo2.group) : null;
                if (valueOf2 != null) {
                    int intValue2 = valueOf2.intValue();
                    theme.applyStyle(intValue2, true);
                }
            }
        }
    }

    static {
        NO_FLAGS = 0;
    }

    /**
     * Runs the activity's own back handling; the fragment manager may refuse it after the state
     * is saved, which callers catch.
     */
    public static void handleBackPressed(BaseActivity activity) {
        activity.onBackPressed();
    }

    public static void applyFullscreenFlags(Window window) {
        if (window == null) {
            return;
        }
        // 1798 also hides the navigation bar, 1284 keeps it visible.
        int i = 1798;
        // 1284 is used only when the immersive setting is on and DeviceInfo.isDebugBuild() is
        // true; otherwise 1798 stays. Worked: 1798 | 0x1800 = 7942 and 1284 | 0x1800 = 7428.
        if (Settings2.immersiveSetting.get(true)) {
            Lazy lazy = DeviceInfo.app;
            if (DeviceInfo.isDebugBuild()) {
                i = 1284;
            }
        }
        // 0x1800: immersive sticky mode
        window.getDecorView().setSystemUiVisibility(i | 0x1800);
    }

    /**
     * Decides whether onCreate adds the keep-screen-on flag.
     */
    public boolean isPlayerScreen() {
        return this instanceof PlayerActivity;
    }

    public void onReady() {
    }

    @Override
    public void attachBaseContext(Context context) {
        // The base context is wrapped here, before any resources load, so the activity's strings
        // and layouts use the language from LocaleHelper.getLanguage.
        super.attachBaseContext(LocaleHelper.applyLocale(context, LocaleHelper.getLanguage(context), false));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        SparseArray<Callback<Intent, Unit>> sparseArray = this.resultCallbacks;
        try {
            // 1012 writes a backup to the chosen file, 1013 restores one from it.
            if (AppFlags.debugEnabled && i2 == -1) {
                // This branch is taken only with AppFlags.debugEnabled and RESULT_OK (-1). Codes
                // other than 1012 and 1013 pass straight to the callback lookup below.
                if (i != 1012) {
                    if (i == 1013) {
                        InputStream openInputStream = getContentResolver().openInputStream(intent != null ? intent.getData() : null);
                        // A null stream ends the restore without any message.
                        if (openInputStream != null) {
                            try {
                                // A nonzero result from restoreSession counts as failure and shows
                                // the error text; zero shows the restart notice.
                                if (SessionSnapshot.restoreSession(new String(MiscUtils.readAllBytes(openInputStream), TextCharsets.UTF_8), new BackupOptions2(120), null) != 0) {
                                    boolean displayApiBroken = UiHelper.displayApiBroken;
                                    UiHelper.showMessage(this, BaseApplication.AppAccess.get().getString(R.string.error_occurred), null);
                                } else {
                                    boolean displayApiBroken = UiHelper.displayApiBroken;
                                    UiHelper.showMessage(this, BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart), null);
                                }
                                Unit unit = Unit.INSTANCE;
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    // Closes the stream with the original throwable kept, then
                                    // rethrows it to the outer Exception handler. The output
                                    // stream below is handled the same way.
                                    Closeables.closeSuppressed(openInputStream, th);
                                    throw th2;
                                }
                            }
                            openInputStream.close();
                        }
                    }
                } else {
                    // A null snapshot shows the nothing-to-backup message and returns early, so
                    // for that result neither the callbacks nor super run.
                    String saveSession = SessionSnapshot.saveSession(new BackupOptions(true, true, true, true, false, 48));
                    if (saveSession != null) {
                        OutputStream openOutputStream = getContentResolver().openOutputStream(intent != null ? intent.getData() : null);
                        if (openOutputStream != null) {
                            try {
                                // The session text is written as UTF-8, the same charset the 1013
                                // restore uses to read it.
                                byte[] bytes = saveSession.getBytes(TextCharsets.UTF_8);
                                openOutputStream.write(bytes);
                                Unit unit2 = Unit.INSTANCE;
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    Closeables.closeSuppressed(openOutputStream, th);
                                    throw th2;
                                }
                            }
                            openOutputStream.close();
                        }
                    } else {
                        boolean displayApiBroken = UiHelper.displayApiBroken;
                        UiHelper.showMessage(this, BaseApplication.AppAccess.get().getString(R.string.nothing_to_backup), null);
                        return;
                    }
                }
            }
            // Successful 1012 and 1013 handling still falls through here, so a callback registered
            // under those codes also runs.
            Callback<Intent, Unit> callback = sparseArray.get(i);
            if (callback != null) {
                // Removed before the result check, so a cancelled or empty result also clears it
                // and it fires at most once.
                sparseArray.remove(i);
                // The callback sees only RESULT_OK with a non-null intent. Either way the method
                // returns without reaching super.
                if (i2 == -1 && intent != null) {
                    callback.invoke(intent);
                    return;
                }
                return;
            }
            // Listeners get every result, including failed ones and ones with a null intent.
            ArrayList<Pair<Integer, Function3<Integer, Integer, Intent, Unit>>> arrayList = this.resultListeners;
            int size = arrayList.size();
            for (int i3 = 0; i3 < size; i3++) {
                ((Function3) ((Pair) arrayList.get(i3)).second).invoke(Integer.valueOf(i), Integer.valueOf(i2), intent);
            }
        } catch (Exception e) {
            // Any Exception from the file handling or a callback is reported with the request
            // code, for example "rc=1013", and super is skipped.
            Lazy lazy = NetworkUtils.mainHandler;
            NetworkUtils.reportException(e, "rc=" + i);
            return;
        }
        // Reached only when no one-shot callback matched and nothing threw.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onCreate(bundle);
        // The stored style goes first, then ThemeApplier's layers, then the font weight. Each
        // forced applyStyle overrides the earlier ones, so this order decides which wins.
        getTheme().applyStyle(Settings2.themeStyleSetting.getInt(), true);
        ThemeApplier.applyTheme(getTheme());
        applyFontWeight();
        applyFullscreenFlags(getWindow());
        if (isPlayerScreen()) {
            // 128 is FLAG_KEEP_SCREEN_ON, which keeps the display lit on the player screen.
            getWindow().addFlags(128);
        }
        DisplayModeSwitcher.applySavedMode(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onPause();
        // Listeners hear of the pause after the framework's onPause has run.
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            ((Callback) ((Pair) it.next()).second).invoke(new ActivityState(2));
        }
        EventLog.logValue("pause_act", getScreenTag());
        CopyOnWriteArrayList<PlaybackEvents.Listener> copyOnWriteArrayList = PlaybackEvents.listeners;
        LifecycleListener lifecycleListener = (LifecycleListener) this.listener.getValue();
        // Removes the instance that onResume added, so it is not in PlaybackEvents.listeners while
        // the screen is paused.
        PlaybackEvents.listeners.remove(lifecycleListener);
    }

    @Override
    public void onResume() {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onResume();
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            ((Callback) ((Pair) it.next()).second).invoke(new ActivityState(1));
        }
        boolean displayApiBroken = UiHelper.displayApiBroken;
        UiHelper.applyWindowPadding(getWindow());
        EventLog.logValue("resume_act", getScreenTag());
        View decorView = getWindow().getDecorView();
        if (decorView != null && decorView.isInTouchMode()) {
            // This class sets the flag but never clears it.
            UiHelper.touchModeActive = true;
        }
        // Each registered playback listener gets a MultiAction bound to this activity, run through
        // TaskScheduler rather than inline. The loop runs before this activity's own listener is
        // added below, so that listener is not scheduled on this resume.
        Iterator it2 = PlaybackEvents.listeners.iterator();
        while (true) {
            TaskScheduler lazy3 = TaskScheduler.instance;
            if (!it2.hasNext()) {
                break;
            } else {
                TaskScheduler.scheduleDefault(lazy3, new MultiAction((PlaybackEvents.Listener) it2.next(), 13, this));
            }
        }
        // The saved display mode is applied on every resume as well as in onCreate.
        DisplayModeSwitcher.applySavedMode(this);
        CopyOnWriteArrayList<PlaybackEvents.Listener> copyOnWriteArrayList = PlaybackEvents.listeners;
        PlaybackEvents.addListener((LifecycleListener) this.listener.getValue());
    }

    /** Once the window is attached and the screen is up, subclasses start their own work. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onReady();
    }

    @Override
    public void onStop() {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onStop();
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            ((Callback) ((Pair) it.next()).second).invoke(new ActivityState(3));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        Lazy lazy = NetworkUtils.mainHandler;
        super.onWindowFocusChanged(z);
        // Only gaining focus schedules the re-apply; losing focus does nothing beyond super.
        if (z) {
            // Re-apply the system UI flags shortly after focus returns.
            long longValue = (long) (Integer.valueOf(2).doubleValue() * 1000L);
            Runnable reapplyFlags = new Runnable() {
                @Override
                public final void run() {
                    Activity activity = BaseActivity.this;
                    try {
                        // The delayed run can come after the activity has started finishing, and
                        // in that case it leaves the window alone.
                        if (!activity.isFinishing()) {
                            BaseActivity.applyFullscreenFlags(activity.getWindow());
                        }
                    } catch (Exception e) {
                        // Failures are reported, not thrown, so they cannot escape on the main
                        // handler.
                        NetworkUtils.reportException(e, null);
                    }
                }
            };
            // The delay is 2 * 1000 = 2000 ms, so this takes the postDelayed branch. An immediate
            // post happens only for a delay of zero or less.
            if (longValue <= 0) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(reapplyFlags);
            } else {
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(reapplyFlags, longValue);
            }
        }
    }

    /**
     * Tag logged with each pause_act and resume_act event.
     */
    public abstract String getScreenTag();

    /**
     * Runs only on API 28 and above. Setting values -1, 0, 1 and 2 map to Narrow, Normal, Bold and
     * Heavy, and any other value falls back to Normal; for example, 1 selects FontWeight_Bold.
     */
    public final void applyFontWeight() {
        if (Build.VERSION.SDK_INT >= 28) {
            Resources.Theme theme = getTheme();
            Settings2 settings2 = Settings2.fontWeightSetting;
            settings2.getClass();
            int longValue = (int) settings2.getValue(true);
            int styleRes = longValue != -1 ? longValue != 0 ? longValue != 1 ? longValue != 2 ? R.style.FontWeight_Normal : R.style.FontWeight_Heavy : R.style.FontWeight_Bold : R.style.FontWeight_Normal : R.style.FontWeight_Narrow;
            theme.applyStyle(styleRes, true);
        }
    }
}
