package app.tasks2;

import app.functions.Callback;

import java.util.Collections;

import kotlin.Unit;

/**
 * One Callback whose work is picked by kind: rows of the switch group of the player settings
 * section (MenuConfig). The labels and actions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class ActionLabelProvider implements Callback {
    public final int kind;

    public ActionLabelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 28:
                // The labels of a row's values: none known, so the values show as stored.
                return Collections.emptyMap();
            case 29:
            default:
                // A toggle's long-click action: nothing is seen to run.
                return Unit.INSTANCE;
        }
    }
}
