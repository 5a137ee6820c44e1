package app.tasks2;

import app.functions.Callback;

import java.util.Collections;

/**
 * One Callback whose work is picked by kind: rows of the switch group of the player settings
 * section (MenuConfig). The texts of these kinds are not in this copy, so each role answers its
 * plain neutral value.
 */
public final class ActionTextProvider implements Callback {
    public final int kind;

    public ActionTextProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 28:
                // The lines shown under a row: none known.
                return Collections.emptyList();
            case 29:
            default:
                // A row title: not in this copy.
                return null;
        }
    }
}
