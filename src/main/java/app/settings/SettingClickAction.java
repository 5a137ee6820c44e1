package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a setting row that is neither a toggle nor a choice list: ActionTask kind 0 edits the
 * value (or runs the entry's long-click handler), then the menu is shown again.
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
        new ActionTask(entry, state, menu, parent).invoke();
        return Unit.INSTANCE;
    }
}
