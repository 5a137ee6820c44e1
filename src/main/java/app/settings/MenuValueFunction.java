package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: kind 21 is the icon of the last group of the player
 * settings section (MenuConfig) and of its first row. The icon is not in this copy, so none shows.
 */
public final class MenuValueFunction implements Callback {
    public final int kind;

    public MenuValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        return null;
    }
}
