package app.actions;

import app.functions.Callback;
import app.playback.EventLog;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.tasks2.BottomSheet;
import app.tasks2.DeferredAction;
import kotlin.Unit;
import menus.SubmenuAction;

/**
 * Settings menu actions, by kind. Kind 1 opens an entry's children in the same sheet, as a
 * submenu click does (run behind the parental lock when the menu is locked). Kind 6 applies the
 * text typed for an entry's preference: an empty text clears it; then the entry's change hook
 * runs and the menu is built again.
 */
public final class SettingAction implements Callback, DeferredAction {
    public final int kind;
    public final ActionConfig entry;
    public final MenuState state;
    public final ActionConfig menu;
    public final BottomSheet sheet;

    /** Kind 1: the entry to open, the menu that it is in, the menu's state and its sheet. */
    public SettingAction(ActionConfig entry, ActionConfig menu, MenuState state, BottomSheet sheet, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.menu = menu;
        this.state = state;
        this.sheet = sheet;
    }

    /** Kind 6: the edited entry, the menu's state and the menu to build again. */
    public SettingAction(ActionConfig entry, MenuState state, ActionConfig menu, int kind) {
        this(entry, menu, state, null, kind);
    }

    /** Kind 1. */
    @Override
    public final Object b() {
        return new SubmenuAction(entry, state, menu, sheet, 6).invoke();
    }

    /** Kind 6, with the typed text. */
    @Override
    public final Object invoke(Object text) {
        String value = StringUtils.emptyToNull((String) text);
        Preference preference = entry.preference;
        preference.setValue(value);
        EventLog.record(preference.key);
        Callback<MenuState, Unit> onChanged = entry.onChanged;
        if (onChanged != null) {
            onChanged.invoke(state);
        }
        // Built last, so that it shows the state left by the change hook.
        ActionMenu.populateItems(state, menu, entry, null);
        return Unit.INSTANCE;
    }
}
