package app.tasks2;

import app.functions.Callback;

import java.util.Collections;

/**
 * One Callback whose work is picked by kind: rows of the switch group of the player settings
 * section (MenuConfig). The icons, labels and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class ActionValueProvider implements Callback {
    public final int kind;

    public ActionValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 25:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 26:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 27:
            default:
                // The labels of a row's values: none known, so the values show as stored.
                return Collections.emptyMap();
        }
    }
}
