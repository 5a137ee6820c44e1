package channels;

import android.app.Activity;

import app.model2.Channel;
import app.playstate.Preference;
import app.ui.LauncherPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Click of a launcher shortcut tile (kind 3): opens the programme guide at the category or folder
 * that the tile's slot holds; an empty or unknown slot does nothing.
 */
public final class ShortcutAction implements Function2<Activity, MainActivity2, Unit> {
    public final int kind;
    public final Preference preference;

    public ShortcutAction(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        Channel category = LauncherPanel.LauncherHelpers.findProvider(LauncherPanel.Companion, this.preference.resolve());
        if (category != null && owner != null) {
            owner.openGuideScreen(category, null);
        }
        return Unit.INSTANCE;
    }
}
