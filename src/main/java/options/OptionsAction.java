package options;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * Click on a preference with a list of choices (kind 3): the same sheet shows the choices, the
 * current one checked.
 */
public final class OptionsAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig entry;
    public final Map options;
    public final BottomSheet sheet;
    public final int kind;

    public OptionsAction(MenuState state, ActionConfig menu, ActionConfig entry, Map options, BottomSheet sheet, int kind) {
        this.state = state;
        this.menu = menu;
        this.entry = entry;
        this.options = options;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ActionMenu.addMapItems(state, menu, entry, options, sheet, null, entry.shortcut, false);
        return Unit.INSTANCE;
    }
}
