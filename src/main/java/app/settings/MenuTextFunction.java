package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: kind 9 is the icon of the first row of the player
 * settings section's extra group (MenuConfig). The icon is not in this copy, so none shows.
 */
public final class MenuTextFunction implements Callback {
    public final int kind;

    public MenuTextFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        return null;
    }
}
