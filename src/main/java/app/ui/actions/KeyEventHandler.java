package app.ui.actions;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Adapts a three-argument key callback to the providers dialog; the first argument is ignored.
 */
public final class KeyEventHandler implements ua.q_2 {
    public final kotlin.jvm.internal.Ref.BooleanRef handler;
    public final ProvidersDialog navigator;
    public final Activity activity;

    public KeyEventHandler(kotlin.jvm.internal.Ref.BooleanRef handler, ProvidersDialog providersDialog, Activity activity) {
        this.handler = handler;
        this.navigator = providersDialog;
        this.activity = activity;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        // The second argument must be an Integer key code and the third a KeyEvent.
        int keyCode = (Integer) obj2;
        KeyEvent event = (KeyEvent) obj3;
        return ProvidersDialog.handleKey(this.handler, this.navigator, this.activity, keyCode, event);
    }
}
