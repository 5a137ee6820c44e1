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
public final class OptionFunction2 implements Callback {
    public final int kind;

    public OptionFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
            case 21:
            case 23:
            case 25:
            case 27:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 1:
            case 29:
                // A row description: not in this copy, so the row has none.
                return null;
            case 3:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 22:
            case 26:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 24:
            case 0:
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
