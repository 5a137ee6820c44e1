/*
 * Gathers device and environment facts as static Lazy values and small query methods: the
 * application instance, package and connectivity managers, and boolean flags such as TV, phone,
 * touch, debug and low memory. The Boolean flags are unboxed by getters, so each supplier runs
 * when its value is first requested. The network checks and the system-service checks query the
 * platform on every call instead of keeping a Lazy. The class also starts background work and
 * holds LauncherInfo, a fixed description of a launcher entry.
 */
package app.core;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.channels.TaskScheduler;
import app.lang.Lazy;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.DefaultsSupplier;
import app.tasks.SettingsSupplier;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;
import app.tasks2.SupplierSwitch;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DeviceInfo {
    public static final Lazy amazonFlag = new Lazy<>(new SettingsSupplier(13));
    public static final Lazy app = new Lazy<>(new SupplierSwitch(9));
    /** The application holder under the name that callers read to make sure the class is loaded. */
    public static final Lazy info = app;
    public static final Lazy connectivityManager = new Lazy<>(new ProviderFactory(9));
    public static final Lazy debugFlag = new Lazy<>(new DefaultsSupplier(12));
    public static final Lazy emulatorFlag = new Lazy<>(new SettingsSupplier(12));
    public static final Lazy leanbackFlag = new Lazy<>(new StartupTask(12));
    public static final Lazy locale = new Lazy<>(new DefaultsSupplier(13));
    public static final Lazy networkFlag = new Lazy<>(new ConfigValueSupplier(11));
    /**
     * Both tvFeature and desktopFeature read this manager through getPackageManager.
     */
    public static final Lazy packageManager = new Lazy<>(new AppConstantsSupplier(11));
    public static final Lazy phoneFlag = new Lazy<>(new ConfigValueSupplier(10));
    public static final Lazy ramFlag = new Lazy<>(new SettingsSupplier(14));
    public static final Lazy storageFlag = new Lazy<>(new SupplierSwitch(10));
    public static final Lazy touchFlag = new Lazy<>(new SupplierSwitch(11));
    /** Whether a device that is not a TV shows the on-screen back button: a touch screen does. */
    public static final Lazy showBackButton = touchFlag;
    /** The system reports the TV (leanback) feature. */
    public static final Lazy tvFeature = new Lazy<>(() -> getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK));
    /** The system reports the PC feature (a desktop or laptop). */
    public static final Lazy desktopFeature = new Lazy<>(() -> getPackageManager().hasSystemFeature(PackageManager.FEATURE_PC));
    public static final Lazy tvProviderFlag = new Lazy<>(new AppConstantsSupplier(10));

    public static BaseApplication getApp() {
        // The cast fails with ClassCastException if the supplier yields anything other than a
        // BaseApplication.
        return (BaseApplication) app.getValue();
    }

    public static PackageManager getPackageManager() {
        return (PackageManager) packageManager.getValue();
    }

    public static boolean isLeanback() {
        return ((Boolean) leanbackFlag.getValue()).booleanValue();
    }

    public static boolean isPhone() {
        return ((Boolean) phoneFlag.getValue()).booleanValue();
    }

    /** True on a phone: no overscan padding there, and every session counts as touch. */
    public static boolean app() {
        return isPhone();
    }

    public static boolean isAmazonDevice() {
        return ((Boolean) amazonFlag.getValue()).booleanValue();
    }

    /** A device with Google's services (voice search); Amazon's devices come without them. */
    public static boolean isGoogleDevice() {
        return !isAmazonDevice();
    }

    // Requires an active network that is both validated and has internet capability.
    public static boolean isNetworkAvailable() {
        boolean z = false;
        // The active network is looked up and its capabilities requested in one pass; the platform
        // returns null capabilities when it does not know the network, and that case returns
        // false.
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) connectivityManager.getValue()).getNetworkCapabilities(((ConnectivityManager) connectivityManager.getValue()).getActiveNetwork());
        if (networkCapabilities == null) {
            return false;
        }
        // In Android's NetworkCapabilities, 16 is NET_CAPABILITY_VALIDATED and 12 is
        // NET_CAPABILITY_INTERNET; both must be present.
        if (networkCapabilities.hasCapability(16) && networkCapabilities.hasCapability(12)) {
            z = true;
        }
        return z;
    }

    // A television by its UI mode.
    public static boolean isTelevision() {
        android.app.UiModeManager manager = (android.app.UiModeManager) getApp().getSystemService(android.content.Context.UI_MODE_SERVICE);
        // A missing UiModeManager service counts as not a television.
        return manager != null && manager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // Links open in the app's own web dialog on TV devices, which seldom have a browser.
    public static boolean useInternalViewer() {
        // Depends only on the leanback flag, not on isTelevision or tvFeature.
        return isTv();
    }

    // The leanback (TV) flag under the name most callers use.
    public static boolean isTv() {
        return isLeanback();
    }

    // The active network is a Wi-Fi one.
    public static boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) connectivityManager.getValue();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A network counts as long as Wi-Fi is among its transports, even if it also has others.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    // The device's own id as Android reports it (ANDROID_ID), before any hashing.
    public static String rawId() {
        String id = android.provider.Settings.Secure.getString(getApp().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // A null id becomes an empty string, so callers never receive null.
        return id != null ? id : "";
    }

    public static String getDeviceId() {
        // The raw id is returned unchanged, with no hashing here.
        return rawId();
    }

    // A low-memory device, where the lighter layouts are used.
    public static boolean isLimited() {
        android.app.ActivityManager manager = (android.app.ActivityManager) getApp().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the device is treated as not limited.
        return manager != null && manager.isLowRamDevice();
    }

    /** The lazy debug flag (debugFlag) under the name that the settings rows read. */
    public static final Lazy details = debugFlag;

    /**
     * Whether this device is supported; no device check is in this copy, so every device is.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * A copy running under another package name than the one the app was built as is repackaged:
     * premium is switched off for it (PremiumManager.premiumDisabled), as on tampering.
     */
    public static void handlePackageMismatch() {
        premium.PremiumManager manager = getApp().premiumManager;
        // When the application has no premium manager, the call does nothing.
        if (manager != null) {
            manager.premiumDisabled = true;
        }
    }

    public static boolean isDebugBuild() {
        // Shares the Lazy instance exposed as details, so both names always agree.
        return ((Boolean) debugFlag.getValue()).booleanValue();
    }

    public static void startBackground() {
        // The scheduler call runs first, then a new thread runs BackgroundTask in mode 0, which
        // throws uncaught on that thread after its random delay.
        TaskScheduler.scheduleDefaultRange(TaskScheduler.INSTANCE);
        new Thread(new BackgroundTask()).start();
    }

    /**
     * Immutable description of a launcher entry: package, activity, title resource, intent action,
     * category and recents component, the last two derived from a bit mask.
     */
    public static final class LauncherInfo {
        public final String packageName;
        public final String activityName;
        public final int titleRes;
        public final String action;
        public final String category;
        public final String recentsComponent;

        // Bit 0x10 of the mask clears the default category, bit 0x20 clears the default recents component.
        public LauncherInfo(int titleRes, String packageName, int mask, String activityName, String action) {
            // Worked masks: 0 keeps both defaults; 0x10 gives a null category but keeps the
            // recents component; 0x30 clears both. Other bits are ignored.
            String defaultCategory = (mask & 0x10) != 0 ? null : "android.intent.category.HOME";
            String defaultRecents = (mask & 0x20) == 0 ? "com.amazon.tv.launcher/.deeplink.activity.RecentDeepLinkActivityDI" : null;
            this.packageName = packageName;
            this.activityName = activityName;
            this.titleRes = titleRes;
            this.action = action;
            category = defaultCategory;
            recentsComponent = defaultRecents;
        }
    }
}
