package menus;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a preference row without choices (kind 4): runs the entry's click handler, then shows
 * the menu again with the entry selected.
 */
public final class PreferenceClickAction implements Function0<Unit> {
    public final ActionConfig entry;
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig parent;
    public final int kind;

    public PreferenceClickAction(ActionConfig entry, MenuState state, ActionConfig menu, ActionConfig parent, int kind) {
        this.entry = entry;
        this.state = state;
        this.menu = menu;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (entry.onClick != null) {
            entry.onClick.invoke(state);
        }
        ActionMenu.populateItems(state, menu, entry, null);
        return Unit.INSTANCE;
    }
}
