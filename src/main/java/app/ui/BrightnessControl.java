package app.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The player menu's brightness item: shows the brightness bar and gives it the focus, so that the
 * keys move it; the bar's own listener applies each value and fades the bar out again.
 */
public final class BrightnessControl {
    private BrightnessControl() {
    }

    public static void show(Activity activity, View bar, Function0 onShown) {
        if (bar == null || activity.isFinishing()) {
            return;
        }
        bar.clearAnimation();
        bar.setAlpha(1.0f);
        bar.setFocusable(true);
        bar.requestFocus();
        if (onShown != null) {
            onShown.invoke();
        }
    }
}
