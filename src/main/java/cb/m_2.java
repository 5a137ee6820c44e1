package cb;

import app.model2.Channel;
import app.playstate.Preference;
import app.ui.LauncherPanel;

/**
 * Check of a launcher shortcut tile (kind 7): the tile shows only while its slot holds a category
 * or folder that still exists, and then takes that category's name as its title.
 */
public final class m_2 implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final int kind;
    public final Preference preference;

    public m_2(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        Channel category = LauncherPanel.LauncherHelpers.findProvider(LauncherPanel.Companion, this.preference.resolve());
        if (category == null) {
            return Boolean.FALSE;
        }
        view.getTitle().setText(category.displayName());
        return Boolean.TRUE;
    }
}
