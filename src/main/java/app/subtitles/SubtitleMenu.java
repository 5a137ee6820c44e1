package app.subtitles;

import android.app.Activity;

import app.dialogs.MenuDialog;
import app.settings.AppSettings;
import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The subtitle entries of the VOD player's options: the subtitle size, which each click steps to
 * the next of the sizes (in percent of the normal size); onChanged then applies the new style.
 */
public final class SubtitleMenu {
    public static final int[] SIZES = {50, 75, 100, 125, 150, 200};

    public static void addEntries(MenuDialog menu, Activity activity, Function0 item, Function0 onChanged) {
        int current = currentSize();
        String label = BaseApplication.AppAccess.get().getString(R.string.media_tracks_sub) + " (" + current + "%)";
        MenuDialog.addItem(menu, label, null, null, false, false, null, null, null, null, null, null, false, null, null, false, () -> {
            AppSettings.subtitleSize.set(String.valueOf(nextSize(currentSize())));
            onChanged.invoke();
            return Unit.INSTANCE;
        }, 65534);
    }

    /** The stored size; unset or not positive counts as the normal size, 100. */
    public static int currentSize() {
        int size = AppSettings.subtitleSize.getInt();
        return size > 0 ? size : 100;
    }

    /** The size after the given one; past the largest it starts again at the smallest. */
    public static int nextSize(int size) {
        for (int step : SIZES) {
            if (step > size) {
                return step;
            }
        }
        return SIZES[0];
    }
}
