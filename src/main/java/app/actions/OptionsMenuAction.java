/*
 * An options-menu callback bound to a MainScreen with three behaviours chosen by mode: 0 opens the
 * TV guide, 1 shows help, and any other value opens search.
 */
package app.actions;

import android.app.Activity;

import app.dialogs.HelpDialog;
import app.playback.EventLog;
import studio.daldefen.ottnavigator.MainScreen;

public final class OptionsMenuAction implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public OptionsMenuAction(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        MainScreen screen = this.owner;
        switch (this.mode) {
            case 0:
                screen.closeMenu();
                // The guide choice is logged under the "menu" key before openGuide is called, so
                // the event is recorded even if opening the guide throws.
                EventLog.logValue("menu", "tv_guide");
                screen.openGuide(null, null);
                return kotlin.Unit.INSTANCE;
            case 1:
                MainScreen.hideOverlays(screen, false, false, 7);
                // Mode 1 needs an Activity argument for the dialog, and overlays are cleared
                // before the dialog is created.
                new HelpDialog((Activity) obj, null);
                return kotlin.Unit.INSTANCE;
            default:
                MainScreen.openSearch(screen);
                return kotlin.Unit.INSTANCE;
        }
    }
}
