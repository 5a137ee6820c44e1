/*
 * Routes one callback interface to many unrelated handlers: the kind fixed at construction picks a
 * switch branch in a(), which casts target and the argument to the types that branch needs.
 * Branches cover seek-bar bubble text, provider log lines, scanning a reader, merging JSON fields,
 * counting channel numbers, first-activity application setup, parental code checks, backup
 * scheduling, writing JSON and a sort setting change. Most branches return Unit.INSTANCE, while
 * cases 10 and 12 return Booleans. dispatch and report only forward to a(), and anything thrown
 * inside leaves through rethrow$ as the same object.
 */
package app.tasks;

import android.app.Activity;
import android.os.Build;
import android.util.JsonReader;

import app.actions.AppStartupTask2;
import app.actions.CacheSupplier;
import app.actions.CacheTask;
import app.actions.InitSupplier;
import app.actions.UserAgentInterceptor;
import app.backup.BackupMenu;
import app.channels.ActivityCloser;
import app.channels.Closeables;
import app.channels.ParentalLock;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.core.FocusListener;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.epg.ChannelMerger;
import app.folder.VodNode;
import app.epg.search.ImageInterceptor;
import app.iptv.JsonFieldHandler;
import app.model2.Channel2;
import app.net.HttpLoader;
import app.playback.BasePlayer;
import app.playstate.CacheEntry;
import app.scheduling.ScheduledStep;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.Settings2;
import app.tasks2.ActionDispatcher2;
import app.tasks2.ApplyProviderDialog;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchingCallback;
import app.tasks2.MultiAction2;
import app.tasks2.MultiActionTask;
import app.ui.LauncherPanel;
import app.ui.actions.ActivityScreen;
import app.ui.actions.SettingsMenuBuilder;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;

import com.ramotion.fluidslider.FluidSlider;

import kotlin.Unit;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class TaskDispatcher implements TaggedCallback {
    /**
     * Values 0 through 17 have their own case, and any other value falls to the settings-menu
     * default; a kind paired with the wrong target type fails with ClassCastException.
     */
    public final int kind;
    /**
     * Its type depends on kind, for example a PlayerHud for 0, an ApplyProviderDialog for 1, a
     * BooleanRef for 2 and a CacheEntry for 4.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // a() under the name that the activity tracker calls for each created activity.
    public final Object dispatch(Object arg) {
        return a(arg);
    }

    /** Hands a progress or error line to the target (kind 1: the apply-provider log). */
    public final void report(String message) {
        a(message);
    }

    /**
     * The name argument is ignored; the entry becomes the target of the kind 4 branch.
     */
    public TaskDispatcher(String name, CacheEntry entry) {
        this.kind = 4;
        this.target = entry;
    }

    @Override
    public final Object a(Object arg) {
        try {
            switch (this.kind) {
                case 0: {
                    PlayerHud hud = (PlayerHud) this.target;
                    // The argument is the slider fraction; the target is that fraction of the
                    // current position, for example 0.5 of 600000 gives 300000.
                    float progress = (Float) arg;
                    PlaybackState s = hud.playerState;
                    if (s == null) s = (PlaybackState) null;
                    long target = (long) (s.getPosition() * progress);
                    PlaybackState ps = hud.playerState;
                    if (ps == null) ps = (PlaybackState) null;
                    // Seekable playback shows a wall-clock time: now plus NetworkUtils.timeOffset,
                    // minus the position's base time, plus target; with no positionInfo the base
                    // is 0.
                    if (ps.isSeekable()) {
                        PlaybackState s2 = hud.playerState;
                        if (s2 == null) s2 = (PlaybackState) null;
                        BasePlayer.PositionInfo pi = s2.positionInfo;
                        long base = pi != null ? pi.baseTime : 0L;
                        app.lang.Lazy clock = NetworkUtils.sharedLogger;
                        String text = TimeFormats.formatTime(
                                System.currentTimeMillis() + NetworkUtils.timeOffset - base + target);
                        FluidSlider fs = hud.seekBar;
                        if (fs == null) fs = (FluidSlider) null;
                        // Below 0.98 the time gets a "« " prefix; at 0.98 and above the plain time
                        // is shown.
                        fs.setBubbleText(progress < 0.98F ? app.text.Concat.concat("« ", text) : text);
                    } else {
                        // Other playback shows target as GMT-formatted text, and the result of
                        // db.k_2.a0 on that text and "0:" decides whether db.l_2.D0's output or
                        // the text itself is shown.
                        String text = TimeFormats.formatGmtTime(target);
                        boolean isHourOnly = db.k_2.a0(text, "0:", false);
                        String display = isHourOnly ? db.l_2.D0(':', text, text) : text;
                        FluidSlider fs2 = hud.seekBar;
                        if (fs2 == null) fs2 = (FluidSlider) null;
                        fs2.setBubbleText(display);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ((ApplyProviderDialog) this.target).appendText((String) arg);
                    return Unit.INSTANCE;
                }
                case 2: {
                    kotlin.jvm.internal.Ref.BooleanRef ref = (kotlin.jvm.internal.Ref.BooleanRef) this.target;
                    java.io.Reader reader = (java.io.Reader) arg;
                    Closeables.hiddenString(87286620356608L, UnitLabels.labels);
                    // The whole reader is consumed by eb.z_2.O into one string before the checks.
                    String text = eb.z_2.O(reader);
                    // The flag is set only when both db.l_2.c0 checks pass and the text is longer
                    // than 1024 characters; otherwise the BooleanRef keeps its earlier value, so a
                    // true set by an earlier call is never cleared here.
                    if (db.l_2.c0(text, Closeables.hiddenString(87316685127680L, UnitLabels.labels), false) &&
                            db.l_2.c0(text, Closeables.hiddenString(87351044866048L, UnitLabels.labels), false) &&
                            text.length() > 1024) {
                        ref.element = true;
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ChannelMerger merger = (ChannelMerger) this.target;
                    java.io.Reader reader = (java.io.Reader) arg;
                    Closeables.hiddenString(65167538782208L, UnitLabels.labels);
                    app.lang.Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                    // The reader is wrapped by JsonReaders.lenientReader, and its object fields go
                    // to a DispatchingCallback of kind 2 bound to the merger.
                    JsonReader jr = JsonReaders.lenientReader(reader);
                    try {
                        JsonReaders.readObjectFields(jr, new DispatchingCallback(jr, 2, merger));
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            Closeables.closeFinally(jr, t);
                        }
                    }
                    jr.close();
                    return Unit.INSTANCE;
                }
                case 4: {
                    CacheEntry entry = (CacheEntry) this.target;
                    PlaybackEvents.Listener listener = (PlaybackEvents.Listener) arg;
                    Closeables.hiddenString(12421045420032L, UnitLabels.labels);
                    java.util.Map extras = entry.extras;
                    // The value stored under one key of entry.extras is handed to
                    // FocusListener.onValue.
                    Object val = extras.get(Closeables.hiddenString(12433930321920L, UnitLabels.labels));
                    FocusListener.onValue(val);
                    // The listener is only dereferenced, so a null argument throws
                    // NullPointerException.
                    listener.getClass();
                    return Unit.INSTANCE;
                }
                case 5: {
                    ((ActionDispatcher2) this.target).invoke(Boolean.parseBoolean((String) arg));
                    return Unit.INSTANCE;
                }
                case 6: {
                    MultiAction2 m = (MultiAction2) this.target;
                    HttpLoader.Result response = (HttpLoader.Result) arg;
                    Closeables.hiddenString(139878494896128L, UnitLabels.labels);
                    Unit r;
                    // A failed response or an empty body passes null to the MultiAction2;
                    // otherwise the body is parsed by JsonReaders.parseStringMapSafe and that
                    // result is passed on.
                    if (response.success && response.body.length() != 0) {
                        app.lang.Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                        m.onResult(JsonReaders.parseStringMapSafe(response.body));
                        r = Unit.INSTANCE;
                    } else {
                        m.onResult(null);
                        r = Unit.INSTANCE;
                    }
                    return r;
                }
                case 7: {
                    android.util.SparseIntArray map = (android.util.SparseIntArray) this.target;
                    Channel2 ch = (Channel2) arg;
                    int num = ch.number;
                    // Counts channels per number: a missing key reads as 0, so after three
                    // channels numbered 5 the map holds 5 -> 3.
                    int cur = map.get(num, 0);
                    map.put(num, cur + 1);
                    return Unit.INSTANCE;
                }
                case 8: {
                    BaseApplication app = (BaseApplication) this.target;
                    Activity activity = (Activity) arg;
                    BaseApplication instance = BaseApplication.instance;
                    Closeables.hiddenString(26504243183616L, UnitLabels.labels);
                    // The started flag makes this block run once: the first created activity
                    // builds the image engine and schedules startup, and later activities only
                    // check the scheduler.
                    if (!app.started) {
                        app.started = true;
                        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                        // The image engine's HTTP client is an OkHttp client with a
                        // UserAgentInterceptor added.
                        clientBuilder.addInterceptor(new UserAgentInterceptor());
                        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);
                        w2.ImageEngine.Builder engineBuilder = new w2.ImageEngine.Builder(app);
                        engineBuilder.e = new ha.b_2<>(client);
                        w2.b_2.a_2 pipelineBuilder = new w2.b_2.a_2();
                        pipelineBuilder.e.add(new x2.v_2.a_2(0));
                        // API level 28 and above put x2.p_2.a_2 into the pipeline, and older
                        // releases put x2.o_2.a_2.
                        if (Build.VERSION.SDK_INT >= 28) {
                            pipelineBuilder.e.add(new x2.p_2.a_2());
                        } else {
                            pipelineBuilder.e.add(new x2.o_2.a_2());
                        }
                        pipelineBuilder.a.add(new ImageInterceptor());
                        engineBuilder.f = pipelineBuilder.c();
                        engineBuilder.c = new app.lang.Lazy<>(new CacheTask(app, 1));
                        engineBuilder.d = new app.lang.Lazy<>(new CacheSupplier(app, 1));
                        l3.o_2 options = engineBuilder.g;
                        // The builder's l3.o_2 options are copied with the third value forced to
                        // false, and its defaults below are copied with only the fifth value
                        // replaced by a k3.a_2.a_3 built from 100 and 2.
                        engineBuilder.g = new l3.o_2(options.a, options.b, false, options.d, options.e);
                        k3.a_2.a_3 sizeResolver = new k3.a_2.a_3(100, 2);
                        g3.b_2 defaults = engineBuilder.b;
                        engineBuilder.b = new g3.b_2(defaults.a, defaults.b, defaults.c,
                                defaults.d, sizeResolver, defaults.f, defaults.g, defaults.h,
                                defaults.i, defaults.j, defaults.k, defaults.l,
                                defaults.m, defaults.n, defaults.o);
                        w2.f_2 engine = engineBuilder.a();
                        synchronized (w2.ImageEngineProvider.class) {
                            // The engine is stored while holding the ImageEngineProvider class
                            // monitor.
                            w2.ImageEngineProvider.b = engine;
                        }
                        TaskScheduler scheduler = TaskScheduler.instance;
                        StartupTask startupTask = new StartupTask(app, 29);
                        InitSupplier initSupplier = new InitSupplier(app, 1);
                        AppStartupTask2 appStartup = new AppStartupTask2(app, 1);
                        ScheduledThreadPoolExecutor executor = TaskScheduler.executor;
                        // Startup steps are scheduled only when TaskScheduler already has an
                        // executor: the ScheduledStep chain runs 10 ms later, and with no executor
                        // nothing is scheduled.
                        if (executor == null) {
                            scheduler.getClass();
                        } else {
                            scheduler.getClass();
                            TaskScheduler.setExecutor(executor);
                            executor.schedule(
                                    new ScheduledStep(startupTask, executor, initSupplier, appStartup, 1),
                                    10L, TimeUnit.MILLISECONDS);
                        }
                        Class activityClass = activity.getClass();
                        // trimCounter records the first activity's class as -1 to -4 for the four
                        // named activity classes, and 0 for any other class.
                        if (activityClass.equals(studio.daldefen.ottnavigator.MainActivity.class)) {
                            app.trimCounter = -1;
                        } else if (activityClass.equals(studio.daldefen.ottnavigator.PlayerActivity.class)) {
                            app.trimCounter = -2;
                        } else if (activityClass.equals(studio.daldefen.ottnavigator.StudioActivity.class)) {
                            app.trimCounter = -3;
                        } else if (activityClass.equals(studio.daldefen.ottnavigator.VodPlayActivity.class)) {
                            app.trimCounter = -4;
                        } else {
                            app.trimCounter = 0;
                        }
                    } else {
                        // On later activities, when attached is false and the executor exists and
                        // is not shut down, nothing changes; otherwise attached is cleared, a
                        // fresh executor replaces the old one and AppConstantsSupplier(21) is
                        // scheduled.
                        if (!app.attached) {
                            TaskScheduler.instance.getClass();
                            ExecutorService executor = TaskScheduler.executor;
                            if (executor != null && !executor.isShutdown()) {
                                return Unit.INSTANCE;
                            }
                        }
                        app.attached = false;
                        TaskScheduler scheduler = TaskScheduler.instance;
                        scheduler.getClass();
                        TaskScheduler.setExecutor(TaskScheduler.createExecutor());
                        TaskScheduler.scheduleDefault(scheduler, new AppConstantsSupplier(21));
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    MainActivity2 activity = (MainActivity2) this.target;
                    Activity act = (Activity) arg;
                    app.lang.Pair state = MainActivity2.defaults;
                    // The activity argument is not used; only the target activity is refreshed.
                    activity.refresh();
                    return Unit.INSTANCE;
                }
                case 10: {
                    Activity activity = (Activity) this.target;
                    String input = (String) arg;
                    app.lang.Pair state = MainActivity2.defaults;
                    boolean authenticated = false;
                    // The code is accepted when b4.b_2.e holds for the input and the restricted
                    // code but not for codeSetting, which also sets unlockTime to the
                    // offset-adjusted current time; otherwise a b4.b_2.e hit on altCodeSetting
                    // closes the activity without touching unlockTime.
                    if (b4.b_2.e(input,
                            StringUtils.emptyToNull((String) ParentalLock.restrictedCode.getValue())) &&
                            !b4.b_2.e(input, Settings2.codeSetting.getString())) {
                        app.lang.Lazy clock = NetworkUtils.sharedLogger;
                        long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                        ParentalLock.unlockTime = now;
                        ActivityCloser.closeActivity(activity);
                        authenticated = true;
                    } else if (b4.b_2.e(input, Settings2.altCodeSetting.get(true))) {
                        ActivityCloser.closeActivity(activity);
                        authenticated = true;
                    }
                    // Tells the caller whether the code was accepted; when neither check passes,
                    // false is returned and the activity stays open.
                    return authenticated;
                }
                case 11: {
                    VodPlayController controller = (VodPlayController) this.target;
                    PlaybackEvents.Listener listener = (PlaybackEvents.Listener) arg;
                    // Attaches the listener to the controller's activity.
                    listener.onActivityAttached(controller.activity);
                    return Unit.INSTANCE;
                }
                case 12: {
                    LinkedList list = (LinkedList) this.target;
                    VodNode node = (VodNode) arg;
                    String path = node.info.title;
                    // Each title is pushed to the front, so visiting a node and then its parent
                    // leaves [parent, node]; the branch always returns FALSE.
                    list.addFirst(path);
                    return Boolean.FALSE;
                }
                case 13: {
                    BackupMenu menu = (BackupMenu) this.target;
                    String password = (String) arg;
                    DelayedProgressDialog dialog =
                            new DelayedProgressDialog(menu.activity, Integer.valueOf(10).longValue());
                    TaskScheduler scheduler = TaskScheduler.instance;
                    TaskScheduler.scheduleDefault(scheduler,
                            new MultiActionTask(menu, password, dialog, 5));
                    return Unit.INSTANCE;
                }
                case 14: {
                    LauncherPanel panel = (LauncherPanel) this.target;
                    MenuState state = (MenuState) arg;
                    Closeables.hiddenString(105832289140736L, UnitLabels.labels);
                    app.lang.Lazy lazy = ParentalLock.restrictedCode;
                    // The menu state argument is unused; ActionTask kind 20 for the panel runs
                    // through ParentalLock.runGuarded with the panel's context.
                    ActionTask unlocked = new ActionTask(20, panel);
                    ParentalLock.runGuarded(panel.context, unlocked);
                    return Unit.INSTANCE;
                }
                case 15: {
                    JSONObject json = (JSONObject) this.target;
                    java.io.OutputStream stream = (java.io.OutputStream) arg;
                    // The JSON text is encoded with the charset in db.a_2.b and written in one
                    // call; the stream is neither flushed nor closed here.
                    byte[] bytes = json.toString().getBytes(db.a_2.b);
                    stream.write(bytes);
                    return Unit.INSTANCE;
                }
                case 16: {
                    ActivityScreen screen = (ActivityScreen) this.target;
                    boolean checked = (Boolean) arg;
                    // Only an unchecked value shows the invalid_domain message on the screen's
                    // host; a checked value does nothing.
                    if (!checked) {
                        boolean shown = UiHelper.displayApiBroken;
                        d1.q_2 host = screen.g();
                        BaseApplication inst = BaseApplication.instance;
                        String msg = BaseApplication.AppAccess.get()
                                .getString(appnovatica.tv.R.string.invalid_domain);
                        Closeables.hiddenString(129141076656128L, UnitLabels.labels);
                        UiHelper.showMessage(host, msg, null);
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    JsonFieldHandler handler = (JsonFieldHandler) this.target;
                    String value = (String) arg;
                    Closeables.hiddenString(124188979363840L, UnitLabels.labels);
                    // Forwards the string unchanged to the field handler.
                    handler.invoke(value);
                    return Unit.INSTANCE;
                }
                default: {
                    SettingsMenuBuilder menuBuilder = (SettingsMenuBuilder) this.target;
                    String newVal = (String) arg;
                    // The chosen value is saved to selectionSetting and copied into the owner
                    // fragment's sort key, and then the fragment's content is refreshed with true.
                    AppSettings.selectionSetting.set(newVal);
                    VodFragment fragment = menuBuilder.owner;
                    fragment.navigationState.sortKey = newVal;
                    fragment.refreshContent(true);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves a() as the same object through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions (e.g. from OutputStream.write) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the original object is thrown and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
