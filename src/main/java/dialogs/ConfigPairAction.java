package dialogs;

import app.settings.ActionConfig;
import app.settings.MenuState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.ActionRunner;

/**
 * Click on a choice that needs premium in an option list (kind 3); the sheet shows the premium
 * notice itself, and ActionRunner then shows the menu again with the edited entry selected.
 */
public final class ConfigPairAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig entry;
    public final int kind;

    public ConfigPairAction(MenuState state, ActionConfig menu, ActionConfig entry, int kind) {
        this.state = state;
        this.menu = menu;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        new ActionRunner(state, menu, entry, kind).invoke();
        return Unit.INSTANCE;
    }
}
