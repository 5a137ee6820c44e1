package handlers;

import app.playstate.Preference;
import app.ui.LauncherPanel;

/**
 * The check of a launcher category slot (app.tasks2.Callback kind 14) under the name that the
 * launcher uses: shown while the slot's category exists, with its title.
 */
public final class ActionItemCheck implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final app.tasks2.Callback delegate;

    public ActionItemCheck(int kind, Preference preference) {
        this.delegate = new app.tasks2.Callback(kind, preference);
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        return (Boolean) this.delegate.invoke(view);
    }
}
