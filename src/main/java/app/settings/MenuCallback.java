package app.settings;

import app.tasks2.BottomSheet;

import kotlin.jvm.functions.Function0;

/**
 * Going back in a settings sheet (DeferredAction): the menu that led here is shown again with the
 * one being left selected. Kind 1 is the sheet's back handler and answers whether there was a menu
 * to go back to (false closes the sheet); kind 0 is the click of an entry without an action.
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
        return new DeferredAction(state, menu, sheet, kind).invoke();
    }
}
