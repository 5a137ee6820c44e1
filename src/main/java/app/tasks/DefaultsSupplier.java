package app.tasks;

import android.content.pm.ApplicationInfo;

import app.core.DeviceInfo;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serving several lazily computed values, chosen by kind (DeviceInfo, ImageUrls
 * and the VOD input keys). The address kinds stand for text that the first commit hides and does not
 * hold: each gives a stable placeholder of its own, so that the values stay distinct.
 */
public final class DefaultsSupplier implements Function0 {
    public final int kind;

    public DefaultsSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                // A debuggable application build counts as a debug build.
                return Boolean.valueOf((DeviceInfo.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            case 13:
                // The launcher targets (settings, home, wifi, ...) that the launcher panel matches
                // by package name.
                return new StartupTask(13).invoke();
            default:
                return "hidden-" + this.kind;
        }
    }
}
