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
public final class OptionFunction3 implements Callback {
    public final int kind;

    public OptionFunction3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 21:
            case 22:
            case 25:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 20:
                // A row description: not in this copy, so the row has none.
                return null;
            case 17:
            case 19:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 23:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 18:
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
