package app.settings;

import app.functions.Callback;

import java.util.Collections;

/**
 * One Function1 whose work is picked by kind: kind 13 labels the entries of the language choice
 * list; the others are the title, icon and value labels of rows of the default presets.
 */
public final class ItemLabels implements Callback {
    public final int kind;

    public ItemLabels(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 13:
                // An entry of the choice list shows as its own text.
                return String.valueOf(obj);
            case 20:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 21:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            default:
                // The labels of a row's values: not in this copy, so the values show as stored.
                return Collections.emptyMap();
        }
    }
}
