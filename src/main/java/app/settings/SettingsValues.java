package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, title, visible of rows of the list settings
 * page (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class SettingsValues implements Callback {
    public final int kind;

    public SettingsValues(int kind) {
        this.kind = kind;
    }

    /**
     * The value labels of a choice row of the advanced settings (SettingsActionHandler): the remote
     * keys' rows, whose values are the player actions that a key can run.
     */
    public static java.util.Map<String, String> forContext(SettingsCallContext context) {
        return ActionMenu.getPlayerActions((MenuState) context);
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 10:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 11:
            case 12:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 13:
            default:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
        }
    }
}
