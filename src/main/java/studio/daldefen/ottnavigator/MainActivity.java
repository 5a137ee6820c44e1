/*
 * Hosts the main fragment, MainActivity2, and routes launch extras, ottnav deep links, search
 * intents, back presses and the search key to it. onCreate commits a new fragment, hands it a
 * pending channel id, seek pair and VOD id read from the launching intent, keeps it in
 * mainFragmentRef and then runs handleIntent. getActiveFragment returns that fragment only while
 * it passes its state checks, so the other methods either queue work on the committed fragment or
 * do nothing when it is not ready. A static weak reference exposes the current activity, and
 * isPortrait tracks orientation on TV devices only.
 */
package studio.daldefen.ottnavigator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.actions.ProviderFlags;
import app.actions.ViewAttachedRunnable;

import b4.b_2;

import app.ui.BaseActivity;
import app.ui.BaseFragment;

import com.AdDialog;

import app.core2.NetworkUtils;

import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core.UiHelper;

import d1.a_2;
import d1.d0_2;
import d1.k_2;

import app.lang.Lazy;

import app.lang.Pair;
import kotlin.Unit;

import app.ui.actions.ChannelLaunchRunnable;

import app.settings.ActionMenu;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;

import app.tasks2.SearchDialog;
import tasks.ValueInitializer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;

public final class MainActivity extends BaseActivity {
    /**
     * Set to true in onCreate on TV devices and updated in onConfigurationChanged for portrait or
     * landscape only. On other devices it is never written here.
     */
    public static boolean isPortrait;
    /**
     * Read by TvFlags.isTvDevice, which casts its value to Boolean.
     */
    public static final Lazy isTvLazy;
    /**
     * A weak reference, so this static field does not keep a destroyed activity alive.
     */
    public static WeakReference<MainActivity> instance;
    /**
     * Points at the fragment committed in onCreate, even before it is ready. handleIntent falls
     * back to it to queue ids when getActiveFragment returns null.
     */
    public WeakReference<MainActivity2> mainFragmentRef;
    /**
     * Time of the last warned back press, in System.currentTimeMillis() plus
     * NetworkUtils.lastErrorTime. It starts at 0, so the first press always warns.
     */
    public long lastBackPressTime;
    /**
     * When true, the next onCreate or onResume marks the fragment restoreRequested and clears the
     * flag.
     */
    public boolean needsReload;

    static {
        ValueInitializer initializer = new ValueInitializer(27);
        isTvLazy = new Lazy<>(initializer);
    }

    @Override
    public final String getScreenTag() {
        return (String) ImageUrls.writerUrl.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdDialog.Show(this);
        instance = new WeakReference<>(this);
        if (TvFlags.isTvDevice()) {
            // TV devices may turn freely and start as portrait until a configuration change
            // reports otherwise.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            isPortrait = true;
        }
        MainActivity2 fragment = new MainActivity2();
        // A restore is requested on first creation (no saved state) or when a reload is pending. A
        // recreation from saved state without a pending reload leaves restoreRequested false.
        if (needsReload || savedInstanceState == null) {
            fragment.restoreRequested = true;
            needsReload = false;
        }
        Intent intent = getIntent();
        String autoOpenChId = intent != null && intent.getExtras() != null ? intent.getExtras().getString("_auto_open_ch_id") : null;
        if (autoOpenChId != null) {
            fragment.pendingChannelId = autoOpenChId;
            Intent intent2 = getIntent();
            long autoOpenVidFrom = intent2 != null && intent2.getExtras() != null ? intent2.getExtras().getLong("_auto_open_vid_from") : 0L;
            Intent intent3 = getIntent();
            long autoOpenVidPos = intent3 != null && intent3.getExtras() != null ? intent3.getExtras().getLong("_auto_open_vid_pos") : 0L;
            // getLong returns 0 for a missing key, so a seek pair is set only when both values
            // were sent and positive. For example, from=0 with pos=5000 gives no seek.
            if (autoOpenVidFrom > 0 && autoOpenVidPos > 0) {
                fragment.pendingSeek = new Pair<>(autoOpenVidFrom, autoOpenVidPos);
            }
        }
        Intent intent4 = getIntent();
        String autoOpenVodId = intent4 != null && intent4.getExtras() != null ? intent4.getExtras().getString("_auto_open_vod_id") : null;
        if (autoOpenVodId != null) {
            fragment.pendingVodId = autoOpenVodId;
        }
        d0_2 manager = v();
        a_2 transaction = new a_2(manager);
        transaction.d(android.R.id.content, fragment);
        transaction.f(true);
        mainFragmentRef = new WeakReference<>(fragment);
        // Runs after mainFragmentRef is set, so a deep link in the launching intent can still be
        // queued on the new fragment when getActiveFragment rejects it.
        handleIntent(getIntent());
    }

    @Override
    public final void onResume() {
        // The pending reload is applied before super.onResume. The flag is cleared even when no
        // fragment is active, and the request is then dropped.
        if (needsReload) {
            MainActivity2 mainFragment2 = getActiveFragment();
            if (mainFragment2 != null) {
                mainFragment2.restoreRequested = true;
            }
            needsReload = false;
        }
        super.onResume();
    }

    @Override
    public final void onReady() {
        MainActivity2 fragment = getActiveFragment();
        if (fragment != null) {
            BaseApplication.AppAccess.get();
            View touchView = fragment.layout.view;
            long delayMillis = -1;
            // The task holds the fragment's view only weakly; a null view gives a null reference.
            WeakReference<View> viewRef = touchView != null ? new WeakReference<>(touchView) : null;
            ViewAttachedRunnable task = new ViewAttachedRunnable(viewRef, fragment);
            // delayMillis is -1, so the task is posted to the NetworkUtils handler at once.
            if (delayMillis <= 0L) {
                ((Handler) NetworkUtils.handler.getValue()).post(task);
                return;
            }
            ((Handler) NetworkUtils.handler.getValue()).postDelayed(task, delayMillis);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only TV devices track orientation here. Orientations other than portrait and landscape
        // leave isPortrait unchanged.
        if (TvFlags.isTvDevice()) {
            int i = newConfig.orientation;
            if (i != Configuration.ORIENTATION_PORTRAIT) {
                if (i != Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }
                isPortrait = false;
            } else {
                isPortrait = true;
            }
        }
    }

    /**
     * The main fragment, as the settings code names it.
     */
    public final MainActivity2 getMainController() {
        return getActiveFragment();
    }

    /**
     * Returns the committed fragment only if it is still referenced and all four state checks on
     * it pass; otherwise it returns null.
     */
    public final MainActivity2 getActiveFragment() {
        Reference<MainActivity2> reference = mainFragmentRef;
        MainActivity2 activeFragment = reference != null ? reference.get() : null;
        if (activeFragment != null && activeFragment.s() && !activeFragment.t()) {
            if (activeFragment.e >= 7 && !activeFragment.H) {
                return activeFragment;
            }
        }
        return null;
    }

    @Override
    public final void onBackPressed() {
        Reference reference;
        MainActivity2 activeFragment = getActiveFragment();
        // A missing fragment or hostRef yields null, which fails the BaseFragment test below.
        k_2 host = (activeFragment == null || (reference = activeFragment.hostRef) == null) ? null : (k_2) reference.get();
        if (host instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) host;
            if (baseFragment.s() && !baseFragment.t()) {
                View view = baseFragment.M;
                // A visible, window-attached overlay host swallows the press entirely.
                if (view != null && view.getWindowToken() != null && baseFragment.M.getVisibility() == View.VISIBLE && baseFragment.isOverlay()) {
                    return;
                }
            }
        }
        MainActivity2 fragment2 = getActiveFragment();
        // Only when the fragment is missing or declines the press does the exit flow below run.
        if (fragment2 == null || !fragment2.canHandleBack()) {
            boolean isDebugBuild = AppFlags.debugEnabled;
            boolean freemiumEnabled = ActionMenu.State.freemiumEnabled;
            // With the testing setting on and isTrialActive true, the press is ignored.
            if (Settings2.testing.get(true)) {
                BaseApplication app = BaseApplication.instance;
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    return;
                }
            }
            // the first press only warns, a second one within two seconds exits
            if (lastBackPressTime + 2000 < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                boolean uiEnabled = UiHelper.enabled;
                UiHelper.showMessage(this,
                        BaseApplication.AppAccess.get()
                        .getString(appnovatica.tv.R.string.press_back_once_more_to_exit), null);
                this.lastBackPressTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                return;
            }
            // With exitOnBack, the task is removed and restartApp is called instead of the default
            // back handling.
            if (AppSettings.exitOnBack.isEnabled()) {
                finishAndRemoveTask();
                BaseApplication.AppAccess.get().restartApp(this, false);
                return;
            }
            b().b();
        }
    }

    /**
     * Two passes over the intent. The first runs only when AppFlags.state is non-null; it treats
     * SEARCH the same way as the second pass and returns after opening the dialog, so no second
     * dialog opens. For VIEW it only evaluates the scheme check. The second pass handles SEARCH
     * and the ottnav deep links. Each hash branch is confirmed with equals, so a colliding string
     * cannot match.
     */
    public final void handleIntent(Intent intent) {
        b_2 state = AppFlags.state;
        if (state != null) {
            String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                int hashCode = action.hashCode();
                if (hashCode != -1173171990) {
                    if (hashCode == 2068413101 && action.equals("android.intent.action.SEARCH")) {
                        String queryStr = intent.getStringExtra("query");
                        // A null or empty query opens nothing and falls through.
                        if (queryStr != null && queryStr.length() != 0) {
                            new SearchDialog(this, Collections.singletonList(queryStr), null, null, 124);
                            return;
                        }
                    }
                } else if (action.equals("android.intent.action.VIEW")) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The result of this check is not used in this pass.
                        b_2.e(uri.getScheme(), "ottnav");
                    }
                }
            }
        }
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode != -1173171990) {
                if (hashCode == 2068413101 && action.equals("android.intent.action.SEARCH")) {
                    String queryStr = intent.getStringExtra("query");
                    if (queryStr != null && queryStr.length() != 0) {
                        new SearchDialog(this, Collections.singletonList(queryStr), null, null, 124);
                        return;
                    }
                }
            } else if (action.equals("android.intent.action.VIEW")) {
                // deep links of the form ottnav://channel/<id> and ottnav://vod/<id>
                Uri uri2 = intent.getData();
                if (uri2 != null && b_2.e(uri2.getScheme(), "ottnav")) {
                    String host = uri2.getHost();
                    if (host != null) {
                        int hashCode2 = host.hashCode();
                        if (hashCode2 != 116939) {
                            if (hashCode2 == 738950403 && host.equals("channel")) {
                                String pathSegment = uri2.getLastPathSegment();
                                if (pathSegment != null) {
                                    MainActivity2 fragment = getActiveFragment();
                                    if (fragment != null) {
                                        fragment.pendingChannelId = pathSegment;
                                        // Clearing pendingSeek keeps a seek pair from an earlier
                                        // launch from being applied to the linked channel.
                                        fragment.pendingSeek = null;
                                        // The channel opens immediately only when bit 2 of
                                        // ProviderFlags.flags is set; otherwise it stays pending
                                        // on the fragment.
                                        if ((ProviderFlags.flags & 2) == 2) {
                                            new ChannelLaunchRunnable(fragment.activityHandler, fragment).run();
                                        }
                                        Unit units = Unit.INSTANCE;
                                        return;
                                    }
                                    // With no ready fragment, the id is queued on the committed
                                    // fragment and stored on the intent under the key onCreate reads.
                                    MainActivity2 queued = mainFragmentRef != null ? mainFragmentRef.get() : null;
                                    if (queued != null) {
                                        queued.pendingChannelId = pathSegment;
                                        queued.pendingSeek = null;
                                    }
                                    intent.putExtra("_auto_open_ch_id", pathSegment);
                                    return;
                                }
                            }
                        } else if (host.equals("vod")) {
                            String pathSegment = uri2.getLastPathSegment();
                            if (pathSegment != null) {
                                MainActivity2 fragment = getActiveFragment();
                                if (fragment != null) {
                                    fragment.pendingVodId = pathSegment;
                                    // The VOD path is gated by bit 128 of ProviderFlags.flags,
                                    // where the channel path uses bit 2.
                                    if ((ProviderFlags.flags & 128) == 128) {
                                        new ChannelLaunchRunnable(fragment.activityHandler, fragment).run();
                                    }
                                    Unit units = Unit.INSTANCE;
                                    return;
                                }
                                // As with channels, an unready fragment gets the id queued and the
                                // intent stores it under the key onCreate reads.
                                MainActivity2 queued = mainFragmentRef != null ? mainFragmentRef.get() : null;
                                if (queued != null) {
                                    queued.pendingVodId = pathSegment;
                                }
                                intent.putExtra("_auto_open_vod_id", pathSegment);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while the activity runs take the same route as the launching one.
        handleIntent(intent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_SEARCH
        if (keyCode == 84) {
            Lazy appLazy = DeviceInfo.app;
            // The search key is intercepted only on Amazon devices, and it is consumed there
            // whether it opens search or shows the premium message.
            if (DeviceInfo.isAmazonDevice()) {
                BaseApplication app = BaseApplication.instance;
                // If isTrialActive returns true, search opens with no query; otherwise the
                // feature_requires_premium message is shown.
                if (BaseApplication.AppAccess.get().isTrialActive()) {
                    new SearchDialog(this, null, null, null, 110);
                } else {
                    boolean uiEnabled = UiHelper.enabled;
                    UiHelper.showMessage(this,
                            BaseApplication.AppAccess.get()
                            .getString(appnovatica.tv.R.string.feature_requires_premium), null);
                    Unit units = Unit.INSTANCE;
                }
                return true;
            }
        }
        // Other keys, and the search key on other devices, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** Read by callers only so that the class is loaded (the screen's companion). */
    public static boolean started, isRunning, running;

    /** TvFlags under the name that some callers use. */
    public static final TvFlags Companion = new TvFlags();

    /**
     * isTvDevice unboxes the lazy value, so a null value would throw a NullPointerException.
     */
    public static final class TvFlags {
        public static boolean isTvDevice() {
            return (Boolean) MainActivity.isTvLazy.getValue();
        }
    }
}
