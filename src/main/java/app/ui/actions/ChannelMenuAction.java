/*
 * Menu entry for a single channel. The play path hands the channel, activity and callback to
 * PlaybackController.play. The rename path builds a TextInputDialog titled with the rename string
 * and passes a mode 1 ChannelActionHandler as its result handler, so the typed text reaches the
 * rename logic there.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import app.model2.Channel;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import kotlin.Unit;
import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Function0 whose mode picks the behaviour. Mode 0 plays the channel. Any other mode opens a rename
 * dialog prefilled with the current name.
 */
public final class ChannelMenuAction implements Function0 {
    public final int mode;
    public final Channel channel;
    public final Activity activity;
    public final Function0 callback;

    public ChannelMenuAction(Channel channel, Activity activity, Function0 action, int i) {
        this.mode = i;
        this.channel = channel;
        this.activity = activity;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Function0 action = this.callback;
        Activity activity = this.activity;
        Channel channel = this.channel;
        switch (i) {
            case 0:
                PlaybackController.play(channel, activity, action);
                return Unit.INSTANCE;
            default:
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
                Closeables.hiddenString(119357141155840L, UnitLabels.labels);
                // The dialog's title is the ch_manage_rename string. The other constructor
                // arguments are left at the values the mask 14 selects.
                TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 14);
                TextInputDialog.setInitialText$default(textInputDialog, channel.title, 2);
                // The mode 1 handler receives the entered text and applies the rename. The
                // callback is passed on, so it runs after the rename attempt, whether or not
                // anything changed.
                textInputDialog.showDialog(activity, null, new ChannelActionHandler(channel, action, 1));
                return Unit.INSTANCE;
        }
    }
}
