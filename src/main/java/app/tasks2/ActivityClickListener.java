package app.tasks2;

import android.view.View;

/**
 * The speech button of the text input dialog. The work is ClickAction's kind 1: voice input into
 * the dialog while the trial is active, else the premium message.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ClickAction action;

    public ActivityClickListener(Object owner, int kind, Object state) {
        this.action = new ClickAction(owner, kind, state);
    }

    @Override
    public final void onClick(View view) {
        this.action.onClick(view);
    }
}
