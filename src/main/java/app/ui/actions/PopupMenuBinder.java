package app.ui.actions;

import studio.daldefen.ottnavigator.ui.views.IconWithText;

/**
 * Binds a button of the VOD screen ("sort" or "cfg") to its menu. The work is SettingsMenuBuilder's,
 * whose constructor wires the button.
 */
public final class PopupMenuBinder {
    public final SettingsMenuBuilder builder;

    public PopupMenuBinder(VodFragment owner, String menuText, IconWithText anchor) {
        this.builder = new SettingsMenuBuilder(owner, menuText, anchor);
    }
}
