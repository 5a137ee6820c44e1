package app.tasks2;

import android.app.Dialog;
import android.view.View;

import app.settings.PlayerKeys;

/**
 * The timetable button of the player's control block (kind 0): closes the block and opens the
 * programme guide.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;
    public final Object target;

    public DialogActionListener(Dialog dialog, int kind, Object target) {
        this.dialog = dialog;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.dialog.dismiss();
            ((DialogHolder) this.target).state.activity.keyHandler.executeAction(PlayerKeys.GUIDE, null);
        }
    }
}
