package app.settings;

import app.functions.Callback;

import java.util.Collections;

/**
 * One Function1 of a MenuState whose work is picked by kind: the title, icon and value labels of
 * rows of the default presets. Their text and icons are not in this copy, so each kind answers
 * its role's plain neutral value.
 */
public final class SettingsRuleFactory implements Callback {
    public final int kind;

    public SettingsRuleFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 25:
                // A row icon: not in this copy, so the row shows none.
                return null;
            default:
                // The labels of a row's values: not in this copy, so the values show as stored.
                return Collections.emptyMap();
        }
    }
}
