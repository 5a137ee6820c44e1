package menus;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on an entry with children (kind 6): the current menu goes on top of the state's history,
 * so that back returns to it, and the entry's children fill the same sheet.
 */
public final class SubmenuAction implements Function0<Unit> {
    public final ActionConfig entry;
    public final MenuState state;
    public final ActionConfig menu;
    public final BottomSheet sheet;
    public final int kind;

    public SubmenuAction(ActionConfig entry, MenuState state, ActionConfig menu, BottomSheet sheet, int kind) {
        this.entry = entry;
        this.state = state;
        this.menu = menu;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        state.history.add(0, menu);
        ActionMenu.populateItems(state, entry, null, sheet);
        return Unit.INSTANCE;
    }
}
