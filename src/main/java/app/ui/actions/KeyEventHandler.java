/*
 * Forwards key events to ProvidersDialog.handleLeftKey, together with the BooleanRef, the dialog
 * and the activity captured at construction. onKeyEvent and handle both delegate to e, which casts
 * the key code to Integer and the event to KeyEvent before making the call.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.KeyEvent;

public final class KeyEventHandler implements ua.q_2 {
    /**
     * Held by reference, so any change to its element is seen by every holder of the same
     * BooleanRef.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef handler;
    public final ProvidersDialog navigator;
    public final Activity activity;

    public KeyEventHandler(kotlin.jvm.internal.Ref.BooleanRef handler, ProvidersDialog providersDialog, Activity activity) {
        this.handler = handler;
        this.navigator = providersDialog;
        this.activity = activity;
    }

    /** e under the name that the key listeners call. */
    public final Object onKeyEvent(Object view, Object keyCode, Object event) {
        return e(view, keyCode, event);
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        // A null obj2 throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int keyCode = (Integer) obj2;
        KeyEvent event = (KeyEvent) obj3;
        return ProvidersDialog.handleLeftKey(this.handler, this.navigator, this.activity, keyCode, event);
    }

    /** e under the name that the back button's key listener calls. */
    public final Object handle(android.view.View view, int keyCode, KeyEvent event) {
        // The int key code is boxed to an Integer, so it passes the cast in e.
        return e(view, keyCode, event);
    }
}
