package handlers;

import android.app.Activity;

import app.playstate.Preference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Long click of a launcher app tile (kind 4): empties the tile's slot and rebuilds the launcher.
 */
public final class AppItemLongAction implements Function2<Activity, MainActivity2, Unit> {
    public final int kind;
    public final Preference preference;

    public AppItemLongAction(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        this.preference.setValue(null);
        if (owner != null) {
            owner.refresh();
        }
        return Unit.INSTANCE;
    }
}
