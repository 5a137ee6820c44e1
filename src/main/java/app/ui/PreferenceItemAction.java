package app.ui;

import android.app.Activity;

import app.playstate.Preference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Launcher slot actions, chosen by kind.
 * Kind 0: click of a category tile, opens the programme guide at the category the slot holds.
 * Kind 1: long click of a shortcut tile, empties the slot and rebuilds the launcher.
 */
public final class PreferenceItemAction implements Function2<Activity, MainActivity2, Unit> {
    public final Preference preference;
    public final int kind;

    public PreferenceItemAction(Preference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        switch (this.kind) {
            case 0: {
                app.model2.Channel category = LauncherPanel.LauncherHelpers.findProvider(LauncherPanel.Companion, this.preference.resolve());
                if (category != null && owner != null) {
                    owner.openGuideScreen(category, null);
                }
                return Unit.INSTANCE;
            }
            default:
                handlers.ActionItemLongAction.clearSlot(this.preference, owner);
                return Unit.INSTANCE;
        }
    }
}
