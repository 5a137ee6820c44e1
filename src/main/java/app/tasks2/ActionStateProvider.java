package app.tasks2;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: visibility tests (kinds 25, 26 and 28) of the switch
 * group of the player settings section (MenuConfig) and of its rows. No condition is in this copy,
 * so each shows.
 */
public final class ActionStateProvider implements Callback {
    public final int kind;

    public ActionStateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        return Boolean.TRUE;
    }
}
