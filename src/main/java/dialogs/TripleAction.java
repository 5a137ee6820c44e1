package dialogs;

import app.settings.ActionConfig;
import app.settings.MenuState;
import app.settings.PremiumRequiredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a premium-only setting row (kind 6): the same premium notice as a hidden entry.
 */
public final class TripleAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig entry;
    public final int kind;

    public TripleAction(MenuState state, ActionConfig menu, ActionConfig entry, int kind) {
        this.state = state;
        this.menu = menu;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        return new PremiumRequiredAction(state, menu, entry, 1).invoke();
    }
}
