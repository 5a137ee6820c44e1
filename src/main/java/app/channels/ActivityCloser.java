package app.channels;

import android.app.Activity;
import android.os.Handler;
import app.core2.NetworkUtils;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class ActivityCloser {
    public static Boolean cachedFlag = null;
    /** The channel menu's lock setting, read once by the channel menu and kept here. */
    public static Boolean cachedMenuLocked = null;
    /** "No hints" (Settings2.disableHints), read once by the hints and kept here. */
    public static Boolean cachedHintsOff = null;
    /** Settings2.pinSetting, read once by the launcher item's test and kept here. */
    public static Boolean cachedPinSetting = null;
    /** The hide-recent setting, read once by the quick switch view and kept here. */
    public static Boolean hidePlaylistIcon = null;

    /**
     * Runs at most once while PENDING_CLOSE is off; the flag is cleared before the close is
     * posted.
     */
    public static void closeActivity(final Activity activity) {
        Boolean flag = cachedFlag;
        boolean enabled;
        if (flag != null) {
            enabled = flag;
        } else {
            // The first read is cached, so later calls skip the settings lookup.
            enabled = Settings2.PENDING_CLOSE.getBoolean(true);
            cachedFlag = enabled;
        }
        if (!enabled) {
            return;
        }
        Object theme = Settings2.Companion;
        Settings2 settings = Settings2.PENDING_CLOSE;
        Boolean valueOf = Boolean.FALSE;
        Settings2.put(theme, settings, valueOf);
        // The cache is updated together with the setting, otherwise the next call would see a
        // stale true.
        cachedFlag = valueOf;
        long delay = Integer.valueOf(-1).longValue();

        Runnable closer = new Runnable() {
            @Override
            public final void run() {
                try {
                    Activity act = activity;
                    if (act instanceof MainActivity) {
                        MainActivity2 mainActivity2 = ((MainActivity) act)
                                .getActiveFragment();
                        if (mainActivity2 != null) {
                            mainActivity2.closeScreen();
                        }
                        return;
                    }
                    act.finish();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };

        app.lang.Lazy handler = NetworkUtils.sharedLogger;
        // A delay of -1 means the close is posted without delay to the shared handler.
        if (delay <= 0L) {
            ((Handler) handler.getValue()).post(closer);
            return;
        }
        ((Handler) handler.getValue()).postDelayed(closer, delay);
    }
}
