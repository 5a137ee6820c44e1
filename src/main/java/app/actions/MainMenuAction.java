/*
 * A MainScreen callback that ignores its argument: mode 0 opens settings, and any other mode
 * closes the menu and then hides overlays; both branches return Unit.
 */
package app.actions;

import studio.daldefen.ottnavigator.MainScreen;

public final class MainMenuAction implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public MainMenuAction(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        MainScreen screen = this.owner;
        switch (this.mode) {
            case 0:
                screen.openSettings();
                return kotlin.Unit.INSTANCE;
            default:
                screen.closeMenu();
                // Overlays are hidden after closeMenu, with the same arguments OptionsMenuAction
                // uses before it shows help.
                MainScreen.hideOverlays(screen, false, false, 7);
                return kotlin.Unit.INSTANCE;
        }
    }
}
