package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click on a toggle row that also has a long-click handler; the sheet closes on such a click.
 * Kind 0 flips the entry's setting, kind 1 its preference. The entry's click handler runs, and the
 * menu is shown again with the entry selected and its new state.
 */
public final class ToggleLongClickAction implements Function0<Unit> {
    public final MenuState state;
    public final ActionConfig entry;
    public final ActionConfig menu;
    public final ActionConfig parent;
    public final int kind;

    public ToggleLongClickAction(MenuState state, ActionConfig entry, ActionConfig menu, ActionConfig parent, int kind) {
        this.state = state;
        this.entry = entry;
        this.menu = menu;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (kind == 0) {
            Settings2.put(Settings2.Companion, entry.theme, !entry.theme.getBoolean(true));
        } else {
            entry.shortcut.setValue(!entry.shortcut.isAvailable());
        }
        if (entry.onClick != null) {
            entry.onClick.invoke(state);
        }
        ActionMenu.populateItems(state, menu, entry, null);
        return Unit.INSTANCE;
    }
}
