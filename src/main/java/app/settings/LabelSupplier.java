package app.settings;

import app.functions.Callback;

import kotlin.Unit;

/**
 * One Function1 of a MenuState whose work is picked by kind: the title, description and action
 * of a row of the multi-view settings. Their text and work are not in this copy, so each kind
 * answers its role's plain neutral value.
 */
public final class LabelSupplier implements Callback {
    public final int kind;

    public LabelSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 20:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 21:
                // A row description: not in this copy, so the row has none.
                return null;
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
