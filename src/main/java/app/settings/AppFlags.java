package app.settings;

import app.receiver.Config;
import app.functions.Callback;
import app.ui.LauncherPanel;
import appnovatica.tv.AppOttTV;
import studio.daldefen.ottnavigator.StudioCache;
import app.util.ObjectUtils;

/**
 * Process-wide flags set once when the class loads; most are fixed constants, and only featureD,
 * featureG, appState, cachedLanguage and prefs can change later.
 */
public final class AppFlags {
    public static final boolean debugEnabled;
    public static final boolean featureC;
    public static boolean featureD;
    /** A VPN connection is available to require (the VPN-only settings apply). */
    public static boolean vpnAvailable;
    /** Premium features unlocked: never set here, since no premium or licence is verified (not premium). */
    public static boolean unlocked;
    public static boolean restrictedMode;
    public static final boolean featureE;
    public static final boolean featureF;
    public static boolean featureG;
    public static AppOttTV.AppState appState;
    public static String cachedLanguage;
    public static final NoOpHandler noOpHandler;
    public static app.util.ObjectUtils prefs;
    public static final boolean nonPhoneDevice;
    /** True on the Phone configuration: the reverse of nonPhoneDevice. */
    public static final boolean isPhone;
    public static final boolean featureJ;
    public static final boolean featureK;
    public static final boolean featureL;
    public static final boolean featureN;
    /** When set, XMLTV channel ids match the playlist's ids with their case; off, case is ignored. */
    /** An address that replaces the help page's; none is ever set, so the built-in page opens. */
    public static String linkOverride;
    public static boolean keepEpgIdCase;
    /** When set, EPG group titles keep their case in the index; off, they are lower-cased. */
    public static boolean keepGroupCase;
    /** Read by the main screen before it handles an intent; nothing sets it, so that pass is skipped. */
    public static b4.b_2 state;
    /** The start may wait for the clock and the network; the waitForNetwork setting decides. */
    public static boolean startupWaitEnabled = true;

    /**
     * Shared callback that ignores its launcher item and always returns null.
     */
    public static final class NoOpHandler implements Callback {
        public static final NoOpHandler INSTANCE = new NoOpHandler();

        public NoOpHandler() {
        }

        @Override
        public final Object invoke(Object obj) {
            LauncherPanel.LauncherItem launcherItem = (LauncherPanel.LauncherItem) obj;
            return null;
        }
    }

    static {
        boolean tvDevice = StudioCache.isTvDevice;
        // debugEnabled simply mirrors whether the device is a TV.
        debugEnabled = tvDevice;
        featureC = true;
        featureD = true;
        boolean enabled = !StudioCache.isDisabled;
        featureE = enabled;
        featureF = enabled;
        featureG = true;
        noOpHandler = NoOpHandler.INSTANCE;
        // True for every configuration except Phone, including TV and any other kind.
        nonPhoneDevice = !(Config.ConfigHolder.current() == Config.Phone);
        isPhone = !nonPhoneDevice;
        featureJ = true;
        featureK = true;
        featureL = true;
        featureN = true;
    }

    /** The community and help links follow the app's features, like featureE. */
    public static final boolean communityEnabled = featureE;
    /**
     * Feature flags under the names that the settings rows and the start read; like featureE they
     * follow the app's features (off when StudioCache is disabled).
     */
    public static final boolean advancedEnabled = featureE;
    public static final boolean featureAvailable = featureE;
    public static final boolean hasLibraryAccess = featureE;
    public static final boolean deviceHashEnabled = featureE;
}
