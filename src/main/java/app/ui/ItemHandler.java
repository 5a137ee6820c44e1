package app.ui;

import app.functions.Callback;
import app.settings.MenuState;

/**
 * The icon of a settings-menu row, picked by kind (the menu takes an Integer icon code as the
 * row's payload). Kind 13 is the sort-order row, with the same icon as the sort-order rows of the
 * channel menus.
 */
public final class ItemHandler implements Callback<MenuState, Object> {
    public final int kind;

    public ItemHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(MenuState state) {
        switch (this.kind) {
            case 13:
                return Integer.valueOf(1210);
            default:
                return null;
        }
    }
}
