package app.settings;

import app.tasks2.BottomSheet;

import kotlin.jvm.functions.Function0;

/**
 * Kind 1 is a settings sheet's back handler: it reopens the menu that led here, with the one being
 * left selected, and answers true while there was one to go back to (false closes the sheet).
 * Kind 0 is the click of an entry without an action: it only rebuilds the sheet so that its
 * values are current.
 */
public final class MenuCallback implements Function0 {
    public final MenuState state;
    public final ActionConfig menu;
    public final BottomSheet sheet;
    public final int kind;

    public MenuCallback(MenuState state, ActionConfig menu, BottomSheet sheet, int kind) {
        this.state = state;
        this.menu = menu;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            return Boolean.valueOf(ActionMenu.processNextPending(state, menu, sheet));
        }
        ActionMenu.populateItems(state, menu, null, sheet);
        return kotlin.Unit.INSTANCE;
    }
}
