package studio.daldefen.ottnavigator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import app.core2.ActivityTracker;
import app.core2.CurrentActivityHolder;
import app.tasks.TaskDispatcher;

import premium.PremiumManager;

/**
 * The Application named in the manifest: the app singleton that the rest of the code reaches
 * through {@link #instance} or {@link AppAccess#get()}. It tracks the foreground activity, starts
 * the one-time setup on the first activity, and holds the premium manager whose answer gates the
 * premium features.
 */
public class BaseApplication extends Application implements gg.ExitHandler {
    public static BaseApplication instance;
    /** AppAccess under the name that some callers use. */
    public static final AppAccess Companion = new AppAccess();

    /**
     * Resumed-activity count and the current activity, kept by the lifecycle tracker.
     */
    public final CurrentActivityHolder activityTracker = new CurrentActivityHolder();

    public PremiumManager premiumManager;

    /**
     * Set by the first activity callback, which builds the image engine and schedules startup.
     */
    public boolean started;

    /**
     * Cleared by a later activity callback, which then renews the shared executor.
     */
    public boolean attached;

    /**
     * Which activity started the process: -1 main, -2 player, -3 studio, -4 VOD player, 0 other.
     */
    public int trimCounter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The settings store lives in the app's files folder.
        app.playstate.ConfigLoader.context = this;
        instance = this;
        CurrentActivityHolder.appContext = this;
        // Crash reports: the logger saves the earlier default handler and installs its own, and
        // takes the non-fatal errors that NetworkUtils reports.
        app.crash.ReportLogger reportLogger = new app.crash.ReportLogger();
        reportLogger.init(this);
        app.report.ErrorReporters.reporters.add((error, params) -> reportLogger.logException(error, params));
        premiumManager = new PremiumManager(this);
        // Every created activity goes to TaskDispatcher kind 8, which runs the one-time setup on
        // the first one.
        registerActivityLifecycleCallbacks(new ActivityTracker(new TaskDispatcher(8, this), activityTracker));
    }

    public final CurrentActivityHolder getActivityTracker() {
        return activityTracker;
    }

    /**
     * True only while the premium manager reports an active purchase or trial. Every premium
     * feature (parental lock, studio, archive offer, search key, display-mode switch…) asks this.
     */
    public final boolean isTrialActive() {
        PremiumManager manager = premiumManager;
        return manager != null && manager.isPremium();
    }

    /**
     * Premium features (the edit lock, say) ask this: isTrialActive under their name.
     */
    public final boolean isLicensed() {
        return isTrialActive();
    }

    /**
     * The app is ready once its first activity has run the startup setup.
     */
    public final boolean isReady() {
        return started;
    }

    public final boolean isTvDevice() {
        return MainActivity.TvFlags.isTvDevice();
    }

    public final boolean isTouchDevice() {
        return !isTvDevice();
    }

    public final String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public final String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The package the app was built as; a different running package name marks a repackaged copy.
     */
    public final String getOriginalPackageName() {
        return "appnovatica.tv";
    }

    /**
     * The distribution the build belongs to, shown in the device info line.
     */
    public String getVariant() {
        return "main";
    }

    /**
     * Checksums of the signing certificates this build accepts. The accepted checksums are not in
     * this copy of the code; 0 matches no certificate, so the signature check stays in force (an
     * empty array would make SignatureUtils.checkSignature pass).
     */
    public int[] signatureHashes() {
        return new int[]{0};
    }

    public final boolean isChecksEnabled() {
        return true;
    }

    /**
     * The salt of the certificate checksums.
     */
    public final String getChecksumKey() {
        return getPackageName();
    }

    public final boolean supportsShortcuts() {
        // ShortcutManager exists from API 25.
        return Build.VERSION.SDK_INT >= 25;
    }

    public final boolean isBypassCheckEnabled() {
        return false;
    }

    /**
     * Adds the build's own rows to the spread-the-word sheet, after its rate row; this build has
     * no store page or share link of its own, so it adds none.
     */
    public void logStartup(app.tasks2.BottomSheet sheet, Activity activity) {
    }

    /**
     * Ends the app: the caller has finished its task already. With relaunch, the launcher activity
     * is started again in a new task first. The process is then killed so that all state is
     * rebuilt on the next start.
     */
    public final void restartApp(Activity activity, boolean relaunch) {
        if (relaunch) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Called by the crash handler when no earlier default handler is left to chain to.
     */
    @Override
    public void exit(Activity activity, boolean restart) {
        restartApp(activity, restart);
    }

    /**
     * Static access to the running application.
     */
    public static final class AppAccess {
        /** The accessor under the name that callers reach it by. */
        public static final AppAccess Companion = new AppAccess();

        public static BaseApplication get() {
            return instance;
        }

        /** The running application, as a context. */
        public final BaseApplication getContext() {
            return instance;
        }
    }
}
