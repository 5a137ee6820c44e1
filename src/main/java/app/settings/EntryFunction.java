package app.settings;

import app.functions.Callback;

import kotlin.Unit;

/**
 * One Function1 of a MenuState whose work is picked by kind: the titles, descriptions, icons,
 * value labels, visibility tests and actions of rows of the settings screen (SettingsScreen).
 * Each kind serves one
 * role of an ActionConfig; the text, icons and conditions of these kinds are not in this copy,
 * so each role answers its plain neutral value.
 */
public final class EntryFunction implements Callback {
    public final int kind;

    public EntryFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 5:
            case 6:
            case 28:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 8:
            case 29:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 27:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 7:
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
