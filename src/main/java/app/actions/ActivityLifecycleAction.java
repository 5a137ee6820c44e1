/*
 * A one-argument callback bound to a MainScreen, where the mode fixed at construction picks the
 * screen action to run; both branches return Kotlin's Unit.
 */
package app.actions;

import android.app.Activity;

import studio.daldefen.ottnavigator.MainScreen;

public final class ActivityLifecycleAction implements ua.l_2 {
    public final int mode;
    public final MainScreen owner;

    public ActivityLifecycleAction(MainScreen screen, int i) {
        this.mode = i;
        this.owner = screen;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores the argument entirely.
                this.owner.showAccount();
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode other than 0 lands here and needs an Activity argument, otherwise the
                // cast throws ClassCastException.
                this.owner.showAbout((Activity) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
