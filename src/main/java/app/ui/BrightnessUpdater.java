/*
 * Handles a pick in the brightness menu. It applies the chosen level to the player layout, then
 * rebuilds the menu with the same completion callback so the new level shows as selected.
 */
package app.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrightnessUpdater implements Function0 {

    public final Activity activity;
    public final FrameLayout layout;
    public final int level;
    public final Function0 onDone;

    public BrightnessUpdater(Activity activity, FrameLayout layout, int level, Function0 onDone) {
        this.activity = activity;
        this.layout = layout;
        this.level = level;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        FrameLayout layout = this.layout;
        PlayerBrightnessOverlay.applyBrightnessLevel(activity, layout, this.level);

        // The menu reopens only after the level has been stored in currentBrightness, so its check
        // mark follows the new value.
        PlayerBrightnessOverlay.showBrightnessMenu(activity, layout, this.onDone);

        return Unit.INSTANCE;
    }
}
