package app.ui;

/**
 * Check of the launcher's settings tile (kind 0): the tile always shows when its place is kept.
 */
public final class SettingsItemCheck implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final int kind;

    public SettingsItemCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        return Boolean.TRUE;
    }
}
