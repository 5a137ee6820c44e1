package app.settings;

import app.playstate.Preference;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * Runs once the parental code has been entered for a locked option list (ApplyAction): shows the
 * list again without asking a second time.
 */
public final class UnlockedOptionsAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig config;
    public final ActionConfig parent;
    public final Map items;
    public final BottomSheet dialog;
    public final Settings2 themeSetting;
    public final Preference preference;

    public UnlockedOptionsAction(MenuState state, ActionConfig config, ActionConfig parent, Map items, BottomSheet dialog, Settings2 themeSetting, Preference preference) {
        this.state = state;
        this.config = config;
        this.parent = parent;
        this.items = items;
        this.dialog = dialog;
        this.themeSetting = themeSetting;
        this.preference = preference;
    }

    @Override
    public final Unit invoke() {
        new ApplyAction(state, config, parent, items, dialog, themeSetting, preference).invoke();
        return Unit.INSTANCE;
    }
}
