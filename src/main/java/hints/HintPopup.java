package hints;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.settings.Settings2;
import kotlin.jvm.functions.Function0;

/**
 * One-time usage hints: a hint shows once per id, while hints are not switched off and while its
 * condition holds; the ids already shown are kept in the app's preferences.
 */
public final class HintPopup {
    public static final String PREFS = "hints";

    private HintPopup() {
    }

    /**
     * Shows the text of the hint when it was never shown and the condition answers true; returns
     * whether it showed.
     */
    public static boolean maybeShowHint(Activity activity, int id, Function0 condition, Function0 text) {
        if (activity == null || activity.isFinishing() || Settings2.disableHints.getBoolean(true)) {
            return false;
        }
        SharedPreferences shown = activity.getSharedPreferences(PREFS, 0);
        String key = "shown_" + id;
        if (shown.getBoolean(key, false) || !Boolean.TRUE.equals(condition.invoke())) {
            return false;
        }
        shown.edit().putBoolean(key, true).apply();
        Toast.makeText(activity, String.valueOf(text.invoke()), Toast.LENGTH_LONG).show();
        return true;
    }
}
