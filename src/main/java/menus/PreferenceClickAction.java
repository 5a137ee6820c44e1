package menus;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a preference row without choices (kind 4, app.iptv.ActionDispatcher): the entry's click
 * handler if it has one, else a text input for the preference's value.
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
        new app.iptv.ActionDispatcher(entry, state, menu, parent, kind).invoke();
        return Unit.INSTANCE;
    }
}
