package app.settings;

import app.tasks2.BottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * Click on a setting with a list of choices: the same sheet shows the choices, the current one
 * checked, with the entry as the one to select when going back.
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
        ActionMenu.addMapItems(state, menu, entry, options, sheet, entry.theme, null, false);
        return Unit.INSTANCE;
    }
}
