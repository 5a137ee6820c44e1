/*
 * Serves a ChannelPickerDialog in two ways chosen by kind. Kind 0 refills the dialog's items and
 * returns Unit. Any other kind builds a mass-hide BottomSheet and returns it unshown, so the
 * caller decides when to display it.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model2.Channel;
import app.tasks.HeaderTask;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

public final class MassHideTask implements Function0 {
    public final int kind;
    public final ChannelPickerDialog owner;

    public MassHideTask(ChannelPickerDialog channelPickerDialog, int i) {
        this.kind = i;
        this.owner = channelPickerDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ChannelPickerDialog channelPickerDialog = this.owner;
        switch (i) {
            case 0:
                ChannelPickerDialog.populateItems$default(channelPickerDialog);
                return Unit.INSTANCE;
            default:
                BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.mass_hide_header), new HeaderTask(29, channelPickerDialog));
                // The subtitle is the picked channel's title, or null when the dialog has no
                // channel.
                Channel channel = channelPickerDialog.channel;
                BottomSheet.addSubtitle$default(bottomSheet, channel != null ? channel.title : null, null, 2);
                return bottomSheet;
        }
    }
}
