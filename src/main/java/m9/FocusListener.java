package m9;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A focus listener by kind; kind 1 runs the action when the view gains focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Function0 action;

    public FocusListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 1:
            default:
                if (hasFocus) {
                    this.action.invoke();
                }
        }
    }
}
