/*
 * Holds the parental-lock state and the flows that gate actions behind a code. Two lazily loaded
 * codes, restricted and content restricted, each have a default value and a last-unlock time.
 * isLocked compares these times and an unlock timeout against the current time. runUnlocked and
 * runGuarded either run an action at once or show a number dialog that receives the action wrapped
 * in a FallbackAction. The set-code dialogs prefill the current code and pass an attempt number
 * along for retries.
 */
package app.channels;

import android.app.Activity;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.tasks.SettingsSupplier;
import app.tasks2.NumberInputDialog;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;
import app.tasks2.SupplierSwitch;
import app.tasks2.TextInputDialog;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import studio.daldefen.ottnavigator.BaseApplication;
import app.util.ObjectUtils;

public final class ParentalLock {

    // Time of the last successful unlock with the restricted code.
    public static long unlockTime;

    // Time of the last successful unlock with the content restricted code.
    public static long contentUnlockTime;

    /**
     * When true, isAccessAllowed returns true even while a parental code is set.
     */
    public static boolean sessionUnlocked;

    /**
     * The hide-adult-content setting as last read while parental control was on; null until read.
     */
    public static Boolean hideAdult;

    /**
     * Each Lazy computes its value on first getValue. isLocked compares each code with its
     * default.
     */
    public static Lazy<String> restrictedCode;

    public static final Lazy<String> restrictedCodeDefault;

    public static Lazy<String> contentRestrictedCode;

    public static final Lazy<String> contentRestrictedCodeDefault;

    static {
        SettingsSupplier settingsSupplier = new SettingsSupplier(27);
        restrictedCode = new Lazy<>(settingsSupplier);
        ProviderFactory providerFactory = new ProviderFactory(19);
        restrictedCodeDefault = new Lazy<>(providerFactory);
        StartupTask startupTask = new StartupTask(20);
        contentRestrictedCode = new Lazy<>(startupTask);
        SupplierSwitch supplierSwitch = new SupplierSwitch(20);
        contentRestrictedCodeDefault = new Lazy<>(supplierSwitch);
    }

    public static boolean isAccessAllowed() {
        // Access is allowed when no parental code is stored, the session is unlocked, or parental
        // control is off; any one of these is enough.
        return !isCodeSet() || sessionUnlocked || !AppSettings.parentalControl.getBoolean(true);
    }

    public static boolean isCodeSet() {
        return !AppSettings.parentalCode.isDefault();
    }

    // A mode is locked while its code is set and the unlock timeout has passed.
    public static boolean isLocked(int mode) {
        String code;
        String defaultCode;
        // Mode 1 selects the content code and its unlock time; every other mode, such as 0 or 2,
        // selects the restricted code.
        if (mode == 1) {
            code = contentRestrictedCode.getValue();
            defaultCode = contentRestrictedCodeDefault.getValue();
        } else {
            code = restrictedCode.getValue();
            defaultCode = restrictedCodeDefault.getValue();
        }
        // A null or empty code never locks.
        if (StringUtils.emptyToNull(code) == null) {
            return false;
        }
        // Nor does a code equal to its default value.
        if (ObjectUtils.areEqual(code, defaultCode)) {
            return false;
        }
        // Both times start at 0, so before a first unlock the mode is locked as soon as the
        // current time passes the timeout.
        long lastUnlock = mode == 1 ? contentUnlockTime : unlockTime;
        long timeoutMs = StringUtils.minutesToMillis((int) AppSettings.unlockTimeout.getLong(true));
        // Example: with a timeout of 300000 ms and a last unlock at 1000000, the mode stays open
        // until the current time plus the offset exceeds 1300000.
        return timeoutMs + lastUnlock < System.currentTimeMillis() + NetworkUtils.timeOffset;
    }

    public static void requestUnlock(Activity activity, int mode, boolean showCheckUi, Function0 onUnlocked) {
        // The expected code follows the same mode rule as isLocked. The dialog callback receives
        // it together with the UI flag, the mode and the action.
        String expectedCode = mode == 1 ? contentRestrictedCode.getValue() : restrictedCode.getValue();
        String title = BaseApplication.AppAccess.get().getString(R.string.ch_restricted_unlock);
        new NumberInputDialog(title, new ChannelMatchCallback(expectedCode, showCheckUi, mode, onUnlocked)).onShow(activity);
    }

    /** Runs the action behind the parental lock (mode 0): at once while unlocked, else after the code. */
    public static void requestUnlock(Activity activity, Function0 onUnlocked) {
        runUnlocked(0, activity, onUnlocked);
    }

    public static void runUnlocked(int mode, Activity activity, Function0 action) {
        if (isLocked(mode)) {
            // Kind 0 makes the wrapper call the action directly once it is reached.
            requestUnlock(activity, mode, true, new FallbackAction(action, 0));
            return;
        }
        action.invoke();
    }

    public static void runGuarded(Activity activity, Function0 action) {
        // The dialog appears only when mode 2 is locked, lockActions is on and the trial check is
        // true; in every other case the action runs at once.
        if (isLocked(2) && AppSettings.lockActions.getBoolean(true)) {
            if (BaseApplication.AppAccess.get().isTrialActive()) {
                requestUnlock(activity, 2, true, new FallbackAction(action, 1));
                return;
            }
        }
        action.invoke();
    }

    public static void showSetCodeDialog(int attempt, Activity activity, Function0 onAccepted) {
        String title = BaseApplication.AppAccess.get().getString(R.string.cfg_set_restricted_code);
        TextInputDialog dialog = new TextInputDialog(title, true, null, 12);
        // Prefills the current restricted code. The checker gets the attempt number that
        // SetCodeRetryRunner raises by one on each retry.
        TextInputDialog.setInitialText(dialog, restrictedCode.getValue(), 2);
        dialog.showDialog(activity, null, new RestrictedCodeChecker(attempt, activity, onAccepted));
    }

    public static void showSetContentCodeDialog(int attempt, Activity activity, Function0 onAccepted) {
        String title = BaseApplication.AppAccess.get().getString(R.string.cfg_set_content_restricted_code);
        TextInputDialog dialog = new TextInputDialog(title, true, null, 12);
        // Same flow as showSetCodeDialog, but it prefills the content restricted code and uses its
        // own callback.
        TextInputDialog.setInitialText(dialog, contentRestrictedCode.getValue(), 2);
        dialog.showDialog(activity, null, new RestrictedCodeCallback(attempt, activity, onAccepted));
    }
}
