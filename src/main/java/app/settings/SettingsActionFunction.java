package app.settings;

import app.functions.Callback;

import java.util.Collections;

import kotlin.Unit;

/**
 * One Function1 of a MenuState whose work is picked by kind: the titles, descriptions, icons,
 * value labels, visibility tests and actions of rows of the picture-in-picture position
 * settings (PipPositionSettings). Each kind serves one
 * role of an ActionConfig; the text, icons and conditions of these kinds are not in this copy,
 * so each role answers its plain neutral value.
 */
public final class SettingsActionFunction implements Callback {
    public final int kind;

    public SettingsActionFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
            case 2:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 0:
            case 3:
            case 5:
                // A row icon: not in this copy, so the row shows none.
                return null;
            default:
                // The labels of a row's values: not in this copy, so the values show as stored.
                return Collections.emptyMap();
        }
    }
}
