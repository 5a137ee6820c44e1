package app.tasks2;

import android.view.View;

import app.functions.Callback;

/**
 * The apply button of the text input dialog. The work is ClickHandler's kind 1: share links are
 * turned into direct links, the text goes first in the input history (where the dialog keeps
 * one), the callback gets the text and the dialog closes.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final ClickHandler handler;

    public DialogActionClickListener(TextInputDialog dialog, int kind, Callback onApply) {
        this.handler = new ClickHandler(dialog, kind, onApply);
    }

    @Override
    public final void onClick(View view) {
        this.handler.onClick(view);
    }
}
