/*
 * Shows a channel browsing panel inside a player dialog and wires up its callbacks. The
 * constructor applies a bitmask of defaults. onShow shows the dialog, sets up the hide button, and
 * hands the list view and callbacks to a ModalController. acceptsKey limits which player keys
 * reach the panel, and onDismiss runs the dismiss callback unless selected has been set.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.EventLog;
import app.settings.PlayerKeys;
import app.tasks.TaskRunner;
import kotlin.Unit;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChannelBrowseDialog extends BaseDialog {
    public final Channel channel;
    public final Channel2 program;
    public final Object extra;
    public final Function2<Channel, Channel2, Unit> onSelect;
    public final Function3<Channel, Channel2, Show, Unit> onLongSelect;
    public final Function0<Unit> onDismiss;
    public final boolean cancelable;
    public boolean selected;

    /**
     * Bits of i replace arguments with defaults: 1 clears channel, 2 clears program, 8 replaces
     * selectionData with program (or with channel when program is null), 32 and 64 clear the two
     * callbacks, and 128 forces cancelable to true. onSelect has no bit and is always kept.
     * Example: i = 10 with a channel gives a null program and an extra equal to that channel.
     */
    public ChannelBrowseDialog(Channel channel, Channel2 program, Object selectionData, Function2 onSelect, Function3 onLongSelect, DismissCallback onDismiss, boolean cancelable, int i) {
        super(14);
        channel = (i & 1) != 0 ? null : channel;
        program = (i & 2) != 0 ? null : program;
        Object obj = (i & 8) != 0 ? (program == null ? channel : program) : selectionData;
        onLongSelect = (i & 32) != 0 ? null : onLongSelect;
        onDismiss = (i & 64) != 0 ? null : onDismiss;
        cancelable = (i & 128) != 0 ? true : cancelable;
        this.channel = channel;
        this.program = program;
        this.extra = obj;
        this.onSelect = onSelect;
        this.onLongSelect = onLongSelect;
        this.onDismiss = onDismiss;
        this.cancelable = cancelable;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.player_ch_browse_widget;
    }

    @Override
    public final void onShow(Activity activity) {
        super.onShow(activity);
        Dialog dialog = this.dialog;
        if (dialog == null) {
            dialog = null;
        }
        ListWDesc listWDesc = (ListWDesc) dialog.findViewById(R.id.list_holder);
        EventLog.logValue("player", "select");
        ActivityDialog dialogContext = this.dialog;
        (dialogContext != null ? dialogContext : null).show();
        ActivityDialog dialogContext2 = this.dialog;
        View findViewById = (dialogContext2 != null ? dialogContext2 : null).findViewById(R.id.hide_button);
        if (findViewById != null) {
            // The hide button may be absent from the layout; when present it gets a
            // ClickDispatcher of kind 6 bound to this dialog.
            findViewById.setOnClickListener(new ClickDispatcher(6, this));
        }
        // Outside a touch-mode session the hide button is set to GONE (8), so it shows only when
        // touch input is in use.
        if (!UiHelper.isTouchModeSession(null)) {
            Dialog dialog2 = this.dialog;
            View findViewById2 = (dialog2 != null ? dialog2 : null).findViewById(R.id.hide_button);
            if (findViewById2 != null) {
                findViewById2.setVisibility(8);
            }
        }
        ActionFunction2 actionFunction2 = new ActionFunction2(0, this);
        DialogResultHandler2 dialogResultHandler2 = new DialogResultHandler2(this);
        TaskRunner taskRunner = new TaskRunner(6, this);
        Channel channel = this.channel;
        Channel2 channel2 = this.program;
        Object obj = this.extra;
        // The controller is built only for its side effect of filling the list; the instance is not
        // kept.
        new ModalController((d1.q_2) activity, listWDesc, true, channel, obj, channel2, actionFunction2, dialogResultHandler2, taskRunner, this.cancelable);
    }

    @Override
    public final boolean acceptsKey(PlayerKeys playerKeys) {
        int ordinal = playerKeys.ordinal();
        // Five player keys are accepted, compared by enum ordinal, so reordering PlayerKeys
        // changes which keys these numbers match.
        return ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 27 || ordinal == 42;
    }

    @Override
    public final void onDismiss() {
        // A selection suppresses the dismiss callback, so the callback runs only when the dialog
        // closes without one; a null callback is skipped.
        if (this.selected) {
            return;
        }
        Function0 action = this.onDismiss;
        if (action != null) {
            action.invoke();
        }
    }
}
