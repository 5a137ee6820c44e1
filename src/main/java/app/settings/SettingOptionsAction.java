package app.settings;

import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * Click on a setting with a list of choices (DeferredUpdate): the entry's long-click handler if it
 * has one, else the choices in the same sheet with the current one checked.
 */
public final class SettingOptionsAction implements Function0<Unit> {
    public final ActionConfig entry;
    public final MenuState state;
    public final ActionConfig menu;
    public final Map<String, String> options;
    public final BottomSheet sheet;
    public final ActionConfig parent;

    public SettingOptionsAction(ActionConfig entry, MenuState state, ActionConfig menu, Map<String, String> options, BottomSheet sheet, ActionConfig parent) {
        this.entry = entry;
        this.state = state;
        this.menu = menu;
        this.options = options;
        this.sheet = sheet;
        this.parent = parent;
    }

    @Override
    public final Unit invoke() {
        new DeferredUpdate(entry, state, menu, options, sheet, parent).invoke();
        return Unit.INSTANCE;
    }
}
