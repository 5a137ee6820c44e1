package handlers;

import android.app.Activity;

import app.playstate.Preference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Long click of a launcher action tile (kind 2): empties the tile's slot and rebuilds the launcher.
 */
public final class ActionItemLongAction implements Function2<Activity, MainActivity2, Unit> {
    public final int kind;
    public final Preference preference;

    public ActionItemLongAction(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        clearSlot(this.preference, owner);
        return Unit.INSTANCE;
    }

    /** Empties a launcher slot and rebuilds the main screen's launcher. */
    public static void clearSlot(Preference preference, MainActivity2 owner) {
        preference.setValue(null);
        if (owner != null) {
            owner.refresh();
        }
    }
}
