package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The follow-up that a row's long-click handler runs when it is done, by kind; kind 3 builds the
 * menu's rows again for the same entry, as ActionTask3 kind 4 does.
 */
public final class ContextTask implements Function0<Unit> {
    public final SettingsCallContext context;
    public final ActionConfig target;
    public final ActionConfig fallback;
    public final int kind;

    public ContextTask(SettingsCallContext context, ActionConfig target, ActionConfig fallback, int kind) {
        this.context = context;
        this.target = target;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ActionMenu.populateItemsWithDefaults((MenuState) this.context, this.target, this.fallback, null, 8);
        return Unit.INSTANCE;
    }
}
