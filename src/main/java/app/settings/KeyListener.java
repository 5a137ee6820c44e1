package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: titles, a subtitle and icons of rows of the player
 * settings section (MenuConfig). The texts and icons of these kinds are not in this copy, so each
 * answers nothing.
 */
public final class KeyListener implements Callback {
    public final int kind;

    public KeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        // Kinds 1, 2, 13 and 14 are row and header titles (a header with no title adds no row), 3
        // a group's subtitle, 12 and 15 row icons.
        return null;
    }
}
