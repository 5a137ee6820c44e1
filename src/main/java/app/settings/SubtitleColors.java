/*
 * Offers three helpers, plus alias names that forward to them: a BottomSheet picker listing every
 * entry of ThemeStyle.themesByName and marking the one matching a preference, a routine that asks
 * at most once per process for the boot-completed and then the overlay permission when auto-start
 * is on, and a function that folds a percent opacity into a colour's alpha byte. The permission
 * routine records its progress in one shared list.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.tasks2.BottomSheet;
import app.tasks2.ChannelToggleAction;
import app.core2.NetworkUtils;
import app.playstate.Preference;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubtitleColors {
    /**
     * Holds names already asked for since the class loaded; addIfAbsent returns true only on the
     * first add, which limits each request to once.
     */
    public static final CopyOnWriteArrayList<String> requestedPermissions = new CopyOnWriteArrayList<>();
    /** The same list under the names that the settings rows read before calling in here. */
    public static final CopyOnWriteArrayList<String> colorNames = requestedPermissions;
    public static final CopyOnWriteArrayList<String> recentColors = requestedPermissions;
    public static final CopyOnWriteArrayList<String> entries = requestedPermissions;

    /** showEntriesDialog under the name that the colour rows call. */
    public static void pick(Activity activity, String title, Preference pref, Function0 action) {
        showEntriesDialog(activity, title, pref, action);
    }

    /** requestStartupPermissions under the name that the auto-start row calls. */
    public static void applyTo(Activity activity) {
        requestStartupPermissions(activity);
    }

    // Puts an alpha given in percent into the top byte of the color.
    public static int withAlpha(int color, int percent) {
        // & binds before |, so the colour's own alpha bits stay set; pass a colour with alpha
        // zero. Example: 50 gives 127.5, cast to 127, shifted to 0x7F000000, so 0x00FF0000 becomes
        // 0x7FFF0000. Above 100 the byte wraps: 101 gives 257, leaving alpha 1.
        return (int) (color | (int) (percent * 2.55) << 24 & 0xff000000L);
    }

    /**
     * withAlpha under the name that the subtitle styler uses.
     */
    public static int applyOpacity(int color, int percent) {
        return withAlpha(color, percent);
    }

    /** withAlpha under the name that the engine's subtitle overlay uses. */
    public static int applyAlpha(int color, int percent) {
        return withAlpha(color, percent);
    }

    public static void showEntriesDialog(Activity activity, String title, Preference pref, Function0 action) {
        BottomSheet bottomSheet = new BottomSheet(4, title, action);
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) ThemeStyle.themesByName.getValue()).entrySet()) {
            ThemeStyle.ThemeRegistry.ThemeInfo themeInfo = (ThemeStyle.ThemeRegistry.ThemeInfo) entry.getValue();
            // The same flag fills two adjacent slots of addItem$default below; it is b4.b_2.e
            // applied to pref.resolve() and the entry key.
            boolean selected = b4.b_2.e(pref.resolve(), entry.getKey());
            // Theme colors are shown fully opaque.
            BottomSheet.addItem$default(bottomSheet, themeInfo.name, null, null, false, false, null, null, null, null, (int) (themeInfo.color | 0xff000000L), selected, selected, null, null, false, new ChannelToggleAction(pref, entry, action, 7), 61950);
        }
        bottomSheet.show(activity);
    }

    /**
     * Does nothing unless AppFlags.featureG is set and autoStart reads true, unset counting as
     * false. Each call asks for one permission at most; the overlay branch runs only on API 29+
     * once boot-completed is already recorded or granted.
     */
    public static void requestStartupPermissions(Activity activity) {
        if (AppFlags.featureG && Settings2.autoStart.getBoolean(false)) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The name is recorded before the grant check; -1 is PackageManager.PERMISSION_DENIED,
            // and the answer returns to the activity with code 999.
            if (requestedPermissions.addIfAbsent("android.permission.RECEIVE_BOOT_COMPLETED") && activity.checkSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED") == -1) {
                activity.requestPermissions(new String[]{"android.permission.RECEIVE_BOOT_COMPLETED"}, 999);
            } else if (sdkInt >= 29 && requestedPermissions.addIfAbsent("android.permission.SYSTEM_ALERT_WINDOW") && !Settings.canDrawOverlays(activity)) {
                try {
                    // Opens the system overlay screen for this app's package; the name is already
                    // recorded, so a refusal is not asked again this process.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + BaseApplication.AppAccess.get().getPackageName()));
                    activity.startActivityForResult(intent, 999);
                } catch (ActivityNotFoundException unused) {
                } catch (Exception e) {
                    // A missing settings screen is ignored above; other failures are reported and
                    // the call returns.
                    NetworkUtils.reportException(e, null);
                }
            }
        }
    }
}
