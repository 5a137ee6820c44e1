package app.settings;

import app.playstate.Preference;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * Click on one choice of an option list (DeferredSelectionTask): stores its key in the setting (or
 * else the preference), runs the edited entry's click handler, and shows the menu again.
 */
public final class OptionSelectAction implements Function0<Unit> {
    public final Settings2 themeSetting;
    public final Map.Entry entry;
    public final Preference preference;
    public final ActionConfig parent;
    public final MenuState state;
    public final ActionConfig config;
    public final BottomSheet dialog;

    public OptionSelectAction(Settings2 themeSetting, Map.Entry entry, Preference preference, ActionConfig parent, MenuState state, ActionConfig config, BottomSheet dialog) {
        this.themeSetting = themeSetting;
        this.entry = entry;
        this.preference = preference;
        this.parent = parent;
        this.state = state;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        new DeferredSelectionTask(themeSetting, entry, preference, parent, state, config, dialog).invoke();
        return Unit.INSTANCE;
    }
}
