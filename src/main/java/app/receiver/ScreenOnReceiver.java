/*
 * Starts MainActivity on the screen-on broadcast when the feature flag and screen-on setting both
 * allow it and the holder's activeCount is zero.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import app.core2.CurrentActivityHolder;
import app.core2.NetworkUtils;
import app.playback.EventLog;
import app.settings.AppFlags;
import app.settings.Settings2;

import studio.daldefen.ottnavigator.MainActivity;

public final class ScreenOnReceiver extends ReceiverBase {
    public final CurrentActivityHolder holder;

    public ScreenOnReceiver(CurrentActivityHolder holder) {
        super("android.intent.action.SCREEN_ON");
        this.holder = holder;
    }

    @Override
    public final boolean isEnabled() {
        // This gates registration only; onReceive checks both conditions again, since they can
        // change after the receiver is registered.
        return AppFlags.featureG && Settings2.screenOnSetting.get(true);
    }

    // Launches the main activity when the screen turns on, unless one is already active.
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.hashCode() == -1454123155 && action.equals("android.intent.action.SCREEN_ON")) {
            if (Settings2.screenOnSetting.get(true)) {
                if (holder.activeCount > 0) {
                    return;
                }
                if (AppFlags.featureG) {
                    try {
                        EventLog.logEvent("run_screen_on");
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity
                        // from a receiver's non-activity context.
                        Intent flaggedIntent = launchIntent.addFlags(268435456);
                        context.startActivity(flaggedIntent);
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                }
            }
        }
    }
}
