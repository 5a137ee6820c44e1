package handlers;

import app.playstate.Preference;
import app.ui.LauncherPanel;

/**
 * The check of a launcher VOD-folder slot (app.tasks2.MultiActionFunction kind 15) under the name
 * that the launcher uses: shown while the slot's folder exists, with its title and icon.
 */
public final class AppItemCheck implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final app.tasks2.MultiActionFunction delegate;

    public AppItemCheck(int kind, Preference preference) {
        this.delegate = new app.tasks2.MultiActionFunction(kind, preference);
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        return (Boolean) this.delegate.invoke(view);
    }
}
