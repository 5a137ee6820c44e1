package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a settings row that needs premium (kind 0 a hidden entry, kind 1 a premium-only
 * preference): ActionRunner shows the premium offer, or refreshes the premium state, and shows the
 * menu again with that row selected. The row's own handler never runs.
 */
public final class PremiumRequiredAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig menu;
    public final ActionConfig entry;
    public final int kind;

    public PremiumRequiredAction(MenuState state, ActionConfig menu, ActionConfig entry, int kind) {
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
