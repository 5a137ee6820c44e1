/*
 * Opens a text-input dialog for changing a channel's number, prefilled with the current number,
 * and hands the confirmed input to a ChannelNumberAction carrying the same channel, activity and
 * callbacks. The constructor supplies everything, and b() only builds and shows the dialog.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;
import player.StringFormat;
import app.tasks2.TextInputDialog;
import studio.daldefen.ottnavigator.BaseApplication;
import app.model2.Channel2;

public final class ChannelNumberDialogAction implements ua.a_2 {
    public final int channelNumber;
    public final Activity activity;
    public final Channel2 channel;
    public final kotlin.jvm.functions.Function0 callback;
    public final app.functions.Callback onChange;
    public final app.functions.Callback onDone;

    /**
     * Parameters map by position, not by name: restrict becomes callback, callback becomes
     * onChange, callback2 becomes onDone and childAge is the channel.
     */
    public ChannelNumberDialogAction(int i, Activity activity, kotlin.jvm.functions.Function0 restrict, app.functions.Callback callback, app.functions.Callback callback2, Channel2 childAge) {
        this.channelNumber = i;
        this.activity = activity;
        this.channel = childAge;
        this.callback = restrict;
        this.onChange = callback;
        this.onDone = callback2;
    }

    @Override
    public final Object b() {
        BaseApplication instance = BaseApplication.instance;
        // The title is the change-number string formatted with the range hint " (0, 1-9999)".
        String str2 = StringFormat.format(R.string.ch_opt_change_number, " (0, 1-9999)");
        TextInputDialog dialog = new TextInputDialog(str2, true, null, 12);
        // Both the editable text and the initial text get the current number as a string, so for
        // example 42 becomes "42".
        String num = "" + this.channelNumber;
        if (num != null) {
            CharSequence text = num;
            dialog.inputText = text.toString();
            dialog.initialText = text.toString();
        }
        dialog.sampleText = "123";
        Channel2 channel = this.channel;
        Activity activity = this.activity;
        kotlin.jvm.functions.Function0 restrict = this.callback;
        app.functions.Callback restricted = this.onChange;
        app.functions.Callback callback2 = this.onDone;
        // The confirm handler receives the stored fields in the same order the constructor
        // assigned them.
        dialog.showDialog(activity, null, new ChannelNumberAction(channel, activity, restrict, restricted, callback2));
        return kotlin.Unit.INSTANCE;
    }
}
