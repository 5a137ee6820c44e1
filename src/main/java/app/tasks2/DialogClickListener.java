package app.tasks2;

import android.app.Dialog;
import android.view.View;

import app.settings.PlayerKeys;

/**
 * The menu button of the player's control block (kind 0): closes the block and opens the player
 * menu.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;
    public final Object target;

    public DialogClickListener(Dialog dialog, int kind, Object target) {
        this.dialog = dialog;
        this.kind = kind;
        this.target = target;
    }

    /** The manual seek dialog's answer callback: set only by the seek dialog's OK button. */
    public ResultHandler onSeekDone;

    /**
     * The OK button of the manual seek dialog: closes the dialog and hands the chosen offset in
     * seconds to the callback.
     */
    public DialogClickListener(ManualSeekDialog seekDialog, ResultHandler onSeekDone, Dialog dialog, int kind) {
        this(dialog, kind, seekDialog);
        this.onSeekDone = onSeekDone;
    }

    @Override
    public final void onClick(View view) {
        if (this.onSeekDone != null) {
            this.dialog.dismiss();
            this.onSeekDone.invoke(Integer.valueOf(((ManualSeekDialog) this.target).remainingSeconds));
            return;
        }
        if (this.kind == 0) {
            this.dialog.dismiss();
            ((DialogHolder) this.target).state.activity.keyHandler.executeAction(PlayerKeys.MENU, null);
        }
    }
}
