package app.ui.actions;

import android.app.Activity;

import app.channels.Closeables;
import app.functions.Action;
import app.model2.Channel;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import app.util.Unit;
import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Action whose mode picks the behaviour. Mode 0 plays the channel. Any other mode opens a rename
 * dialog prefilled with the current name.
 */
public final class ChannelMenuAction implements Action {
    public final int mode;
    public final Channel channel;
    public final Activity activity;
    public final Action callback;

    public ChannelMenuAction(Channel channel, Activity activity, Action action, int i) {
        this.mode = i;
        this.channel = channel;
        this.activity = activity;
        this.callback = action;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        Action action = this.callback;
        Activity activity = this.activity;
        Channel channel = this.channel;
        switch (i) {
            case 0:
                PlaybackController.play(channel, activity, action);
                return Unit.INSTANCE;
            default:
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.getContext().getString(R.string.ch_manage_rename);
                Closeables.checkpoint(119357141155840L, UnitLabels.labels);
                TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 14);
                TextInputDialog.setInitialText$default(textInputDialog, channel.name, 2);
                // The dialog's result is handled by the rename mode (1) of the handler.
                textInputDialog.showDialog(activity, null, new ChannelActionHandler(channel, action, 1));
                return Unit.INSTANCE;
        }
    }
}
