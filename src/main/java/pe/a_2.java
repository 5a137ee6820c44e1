package pe;

import app.items.DividerItem;

/**
 * The icon-by-code of DividerItem under the short name that the player menus create it by.
 */
public final class a_2 extends DividerItem {
    public a_2(int type) {
        super(type);
    }
}
