package app.tasks2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The wireless display entry of the player's sheet: opens the system's wireless display settings
 * (else its cast settings) and then runs onOpened; when the device has neither, runs onMissing.
 */
public final class SelectAction implements Function0<Unit> {
    public final Activity activity;
    public final Function0 onOpened;
    public final Function0 onMissing;

    public SelectAction(Activity activity, Function0 onOpened, Function0 onMissing) {
        this.activity = activity;
        this.onOpened = onOpened;
        this.onMissing = onMissing;
    }

    @Override
    public final Unit invoke() {
        for (String action : new String[]{"android.settings.WIFI_DISPLAY_SETTINGS", "android.settings.CAST_SETTINGS"}) {
            try {
                this.activity.startActivity(new Intent(action));
                if (this.onOpened != null) {
                    this.onOpened.invoke();
                }
                return Unit.INSTANCE;
            } catch (ActivityNotFoundException | SecurityException e) {
                // Not on this device: the next settings screen is tried.
            }
        }
        if (this.onMissing != null) {
            this.onMissing.invoke();
        }
        return Unit.INSTANCE;
    }
}
