package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: titles of rows and headers of the player settings
 * section (MenuConfig). Their texts are not in this copy, so each answers no title.
 */
public final class FullscreenDialog implements Callback {
    public final int kind;

    public FullscreenDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        // Kinds 3, 4, 16, 17 and 18 are row and group titles, 14 and 15 header titles (a header
        // with no title adds no row).
        return null;
    }
}
