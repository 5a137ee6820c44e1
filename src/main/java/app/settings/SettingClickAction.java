package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a setting row that is neither a toggle nor a choice list: runs the entry's click
 * handler (which edits the value), then shows the menu again with the entry selected.
 */
public final class SettingClickAction implements Function0<Unit> {
    public final ActionConfig entry;
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig parent;

    public SettingClickAction(ActionConfig entry, MenuState state, ActionConfig menu, ActionConfig parent) {
        this.entry = entry;
        this.state = state;
        this.menu = menu;
        this.parent = parent;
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
