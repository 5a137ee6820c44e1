package app.settings;

import app.functions.Callback;

/**
 * One Function1 of a MenuState whose work is picked by kind: the title and visibility test of
 * rows of the launcher's settings menu.
 */
public final class SettingsAction implements Callback {
    public final int kind;

    public SettingsAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 27:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            default:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
        }
    }
}
