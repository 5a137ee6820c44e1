/*
 * Takes a channel, a second channel, a show and a fourth, ignored argument from the browse dialog
 * and passes the first three to the dialog's long-select callback. If no callback is set, it does
 * nothing and just returns Unit.
 */
package app.tasks2;

import android.app.Dialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

public final class DialogResultHandler2
implements Function4 {
    public final ChannelBrowseDialog browseDialog;

    public DialogResultHandler2(ChannelBrowseDialog channelBrowseDialog) {
        this.browseDialog = channelBrowseDialog;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        Channel channel = (Channel) object;
        Channel2 channel2 = (Channel2) object2;
        Show show = (Show) object3;
        ChannelBrowseDialog browseDialog = this.browseDialog;
        Function3<Channel, Channel2, Show, Unit> onLongSelect = browseDialog.onLongSelect;
        if (onLongSelect == null) {
            return Unit.INSTANCE;
        }
        // The selected flag is set before dismiss, so it is already true while the dialog closes.
        browseDialog.selected = true;
        Dialog dialog = browseDialog.dialog;
        dialog.dismiss();
        // The callback runs only after the dialog is dismissed.
        onLongSelect.invoke(channel, channel2, show);
        return Unit.INSTANCE;
    }
}
