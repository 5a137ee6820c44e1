/*
 * Runs one of two startup routines, chosen by mode, as a no-argument function. Mode 0 sets bit
 * 0x40 in the shared ProviderFlags.flags word, stores the premium state, applies settings and runs
 * migrations. Any other mode runs the main startup. It reports the active playlist providers,
 * checks the app's signature and runtime class, and prunes file playlists that lack auth data. It
 * also registers screen receivers and schedules many follow-up tasks at fixed or random delays.
 * The last of these is a mode 0 copy of this class two seconds later. Every flag update follows
 * the same order: compare with the old word, write it, then notify PlaybackEvents listeners.
 */
package app.actions;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import appnovatica.tv.AppOttTV;

import app.tasks2.DefaultConditionFactory;
import app.tasks2.StartupTask;

import app.channels.AppInitializer;
import app.channels.Closeables;
import app.channels.MigrationRunner;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.core.DeviceInfo;
import app.core.InstallId;
import app.core.SignatureUtils;

import app.core2.LockedCache;
import app.core2.NetworkUtils;

import app.core3.SourceParser;

import app.playback.BaseProvider;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playback.TmdbMetadata;

import app.playstate.ConfigLoader;
import app.playstate.Preference;

import app.receiver.IntentReceiver;
import app.receiver.ScreenOnReceiver;

import app.serial.StringUtils;

import app.settings.ActionMenu;
import app.settings.AppSettings;

import app.units.UnitLabels;

import premium.PremiumManager;

import app.prefs.PrefsProvider;

import app.ranges.IntProgression;

import app.collections.ListUtils;

import app.lang.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.analytics.EventSink;
import app.analytics.EventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Both branches return Unit.INSTANCE, so the value is only a completion marker for the scheduler
 * that runs this function.
 */
public final class AppStartupTask2 implements Function0 {
    /**
     * 0 selects the deferred premium and settings pass; every other value runs the main startup
     * path.
     */
    public final int mode;
    public final BaseApplication app;

    public AppStartupTask2(BaseApplication app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BaseApplication baseApplication = this.app;
                // OR-ing in 0x40 and comparing with the old word shows whether the bit was already
                // set. Listeners hear DefaultConditionFactory(23) only on a real change, so a
                // second run stays silent.
                int updatedFlags = ProviderFlags.flags | 0x40;
                if (updatedFlags != ProviderFlags.flags) {
                    ProviderFlags.flags = updatedFlags;
                    CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                    PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                }
                Preference preference = AppSettings.premium;
                PremiumManager premiumManager = baseApplication.premiumManager;
                // A missing premium manager is stored as not premium.
                preference.setValue(Boolean.valueOf(premiumManager != null ? premiumManager.isPremium() : false));
                // The bare getClass() calls throw only if the instance is null; their results are
                // unused, and applySettings is called statically.
                TaskScheduler.INSTANCE.getClass();
                AppInitializer appInitializer = TaskScheduler.loader;
                appInitializer.getClass();
                AppInitializer.applySettings(true);
                new MigrationRunner().runMigrations();
                return Unit.INSTANCE;
            default:
                BaseApplication baseApplication2 = this.app;
                String[] appStrings = UnitLabels.labels;
                boolean firstEntry = true;
                // Only the first active entry triggers the EventSink dispatch, with a one-key map
                // holding its provider id. Every entry, the first included, is then logged once
                // through EventLog. An empty list does neither.
                for (PlaylistStore.PlaylistEntry playlistEntry : PlaylistStore.activeItems) {
                    if (firstEntry) {
                        CopyOnWriteArrayList<EventListener> analyticsListeners = EventSink.listeners;
                        EventSink.dispatch(Closeables.hiddenString(199668734623744L, appStrings), Collections.singletonMap(Closeables.hiddenString(199711684296704L, appStrings), playlistEntry.provider.id));
                        firstEntry = false;
                    }
                    EventLog.logEvent(Closeables.hiddenString(199741749067776L, appStrings), Closeables.hiddenString(199836238348288L, appStrings), playlistEntry.provider.id);
                }
                TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
                // Queues AppStartupTask in mode 2 on the scheduler's default queue before any of
                // the checks below.
                TaskScheduler.scheduleDefault(taskScheduler, new AppStartupTask(baseApplication2, 2));
                Lazy lazy = DeviceInfo.app;
                // Debuggable builds and attached debuggers skip the signature check.
                if (Debug.isDebuggerConnected() || (2 & ((ApplicationInfo) DeviceInfo.networkFlag.getValue()).flags) != 0) {
                    DeviceInfo.startBackground();
                } else {
                    SignatureUtils signatureUtils = SignatureUtils.INSTANCE;
                    int[] signatureHashes = baseApplication2.signatureHashes();
                    signatureUtils.getClass();
                    // A failed check sets bit 0x200000 with the same change-only notification,
                    // then schedules the scheduler's default range.
                    if (!SignatureUtils.checkSignature(baseApplication2, signatureHashes)) {
                        int signatureFlags = 0x200000 | ProviderFlags.flags;
                        if (signatureFlags != ProviderFlags.flags) {
                            ProviderFlags.flags = signatureFlags;
                            CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                            PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                        }
                        TaskScheduler.scheduleDefaultRange(taskScheduler);
                    }
                }
                Lazy lazy2 = NetworkUtils.sharedLogger;
                // CacheSupplier mode 0 runs 2500 ms later.
                NetworkUtils.scheduleDelayed(2500L, new CacheSupplier(baseApplication2, 0));
                // The list holds 0 through 9, so the branch runs only when InstallId.value() % 10
                // is not among them. A negative id does that, because Java's remainder keeps the
                // sign: -13 % 10 is -3.
                if (!ListUtils.toList(new IntProgression(0, 9, 1)).contains(InstallId.value() % 10)) {
                    Closeables.hiddenString(26860725469184L);
                    // Sets bit 0x1000 and notifies on change, then calls TaskScheduler.startUp().
                    int installFlags = ProviderFlags.flags | 0x1000;
                    if (installFlags != ProviderFlags.flags) {
                        ProviderFlags.flags = installFlags;
                        CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                        PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                    }
                    TaskScheduler.startUp();
                }
                BaseApplication baseApplication3 = BaseApplication.instance;
                // The application object's exact runtime class is compared with AppOttTV, so a
                // subclass also fails this test and sets bit 0x2000.
                if (!AppOttTV.class.equals(BaseApplication.AppAccess.get().getClass())) {
                    Closeables.hiddenString(26877905338368L);
                    int classFlags = ProviderFlags.flags | 0x2000;
                    if (classFlags != ProviderFlags.flags) {
                        ProviderFlags.flags = classFlags;
                        CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                        PlaybackEvents.runOnListeners(new DefaultConditionFactory(23));
                    }
                    TaskScheduler.startUp();
                }
                // Turns second counts into millisecond delays: 5 * 1000 gives a 5000 ms wait for
                // AppStartupTask mode 0.
                double msPerSecond = 1000L;
                NetworkUtils.scheduleDelayed((long) (5 * msPerSecond), new AppStartupTask(baseApplication2, 0));
                // StartupTask mode 28 starts after a random delay between 10000 and 120000 ms.
                NetworkUtils.scheduleDelayed(StringUtils.randomBetween((long) (10 * msPerSecond), (long) (120 * msPerSecond)), new app.tasks.StartupTask(baseApplication2, 28));
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                SharedPreferences preferences = PrefsProvider.get(baseApplication2);
                Closeables.hiddenString(26895085207552L, appStrings);
                // Matches are collected first and removed afterward, so allItems is never changed
                // while it is being iterated. An entry is removed only if it is a file type and
                // its session exists without auth data; entries with no session stay.
                ArrayList arrayList = new ArrayList();
                for (Object obj : (Iterable) PlaylistStore.allItems) {
                    PlaylistStore.PlaylistEntry playlistEntry2 = (PlaylistStore.PlaylistEntry) obj;
                    if (playlistEntry2.isFileType()) {
                        BaseProvider session = playlistEntry2.session;
                        if (session != null && !session.hasAuthData()) {
                            arrayList.add(obj);
                        }
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) it.next();
                    PlaylistStore.INSTANCE.removeItem(entry, preferences);
                }
                Lazy cache = TmdbMetadata.cache;
                Lazy lazy4 = NetworkUtils.sharedLogger;
                NetworkUtils.scheduleDefault(new ChoiceSupplier(23));
                // Registers a ScreenOnReceiver bound to the activity tracker, plus a receiver for
                // the platform's screen-off broadcast.
                new ScreenOnReceiver(baseApplication2.getActivityTracker()).register(baseApplication2);
                new IntentReceiver(new String[]{"android.intent.action.SCREEN_OFF"}).register(baseApplication2);
                TaskScheduler.INSTANCE.getClass();
                AppInitializer appInitializer2 = TaskScheduler.loader;
                String decoded = Closeables.hiddenString(27036819128320L, appStrings);
                String appLabel = baseApplication2.getAppName();
                appInitializer2.getClass();
                // Stores the application name in ConfigLoader under a key looked up from the label
                // table.
                ConfigLoader.put(decoded, appLabel);
                // This block runs only when the debug menu flag is on. The fallback source is
                // checked as unique in the preference registry. If playlist items are active,
                // StartupTask(23) runs 2000 ms later.
                if (ActionMenu.MenuFlags.debugEnabled) {
                    Lazy defaultSource = SourceParser.defaultSource;
                    LockedCache<String, Preference> lockedCache = Preference.REGISTRY;
                    Preference.PreferenceQueries.requireUnique(SourceParser.fallbackSource);
                    PlaylistStore playlistStore2 = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasActiveItems()) {
                        NetworkUtils.scheduleDelayed((long) (2 * msPerSecond), new app.tasks.StartupTask(23));
                    }
                }
                // InitSupplier mode 0 runs at a random delay between minutesToMillis(1) and
                // minutesToMillis(10).
                NetworkUtils.scheduleDelayed(StringUtils.randomBetween(StringUtils.minutesToMillis(1), StringUtils.minutesToMillis(10)), new InitSupplier(baseApplication2, 0));
                LockedCache<String, Preference> lockedCache2 = Preference.REGISTRY;
                // Queues the mode 0 pass 2000 ms out, after all of this path's other work has been
                // scheduled.
                NetworkUtils.scheduleDelayed((long) (2 * msPerSecond), new AppStartupTask2(baseApplication2, 0));
                // Math.random() lies in [0, 1), so the delay is at least minutesToMillis(33) and
                // stays below minutesToMillis(33) plus minutesToMillis(14).
                Long valueOf = Long.valueOf(StringUtils.minutesToMillis(33) + ((long) (Math.random() * StringUtils.minutesToMillis(14))));
                StartupTask startupTask = new StartupTask(28);
                taskScheduler.getClass();
                TaskScheduler.schedule(valueOf, startupTask);
                CopyOnWriteArrayList<PlaybackEvents.Listener> eventListeners = PlaybackEvents.listeners;
                // Listeners get DefaultConditionFactory(24) as the final step of the main path.
                PlaybackEvents.runOnListeners(new DefaultConditionFactory(24));
                return Unit.INSTANCE;
        }
    }
}
