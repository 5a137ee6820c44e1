/*
 * A listener for key events that no view handled on a MainActivity2. The first press of the menu
 * or slash key opens the activity's menu and consumes the event; all other events pass through.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

import studio.daldefen.ottnavigator.MainActivity2;
import app.lang.Pair;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final MainActivity2 owner;

    public UnhandledKeyListener(MainActivity2 mainActivity2) {
        this.owner = mainActivity2;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        MainActivity2 mainActivity2 = this.owner;
        Pair shared = MainActivity2.defaults;
        // Action 0 is KeyEvent.ACTION_DOWN, and a repeat count of 0 skips auto-repeats, so holding
        // the key opens the menu only once.
        if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            int keyCode = keyEvent.getKeyCode();
            // Key code 82 is KEYCODE_MENU and 76 is KEYCODE_SLASH.
            if (keyCode == 76 || keyCode == 82) {
                mainActivity2.showMenu(mainActivity2.L());
                return true;
            }
        }
        return false;
    }
}
