package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: extras, title of rows of the settings screen
 * (SettingsScreen). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class StateProvider implements Callback {
    public final int kind;

    public StateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 25:
                // The value labels of a choice row: not in this copy, so the values show as stored.
                return java.util.Collections.emptyMap();
            case 26:
            case 27:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
