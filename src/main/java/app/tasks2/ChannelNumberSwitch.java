/*
 * Shows a borderless, cancelable dialog that displays a channel number and, in a second frame, a
 * channel with its current show, then closes and hands that channel to onSelected. refreshNumber
 * writes the number and schedules a UiActionTask. ShowChannelTask fills the channel views and
 * posts a DismissTask on the main-thread handler, recording it in pendingDismiss so that
 * cancelDismiss can withdraw it. When the DismissTask runs it closes the dialog and passes the
 * channel on, unless the activity is finishing.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks.UiActionTask;
import android.app.Dialog;
import kotlin.Unit;
import app.core2.NetworkUtils;
import app.settings.Settings2;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import app.functions.Callback;
import app.model2.Channel;
import app.model2.Channel2;

public final class ChannelNumberSwitch {
    public final Activity activity;
    public final Channel provider;
    /** The category that the number is looked up in: the same value as provider. */
    public final Channel category;
    public final Callback<Channel2, Unit> onSelected;
    public final Handler handler;
    public final Dialog dialog;
    public final TextView numberText;
    public final View channelFrame;
    public final TextView channelTitle;
    public final TextView showTitle;
    public final ChannelIconView channelIcon;
    /**
     * Set by ShowChannelTask when it posts a dismiss, and null when no dismiss is pending.
     */
    public DismissTask pendingDismiss;
    /**
     * Not final, so callers can change it and call refreshNumber to redraw.
     */
    public int channelNumber;

    public final void cancelDismiss() {
        ChannelNumberSwitch.DismissTask task = this.pendingDismiss;
        if (task != null) {
            // Removing the task also stops its onSelected call; clearing the field turns a second
            // call into a no-op.
            this.handler.removeCallbacks(((Runnable) task));
            this.pendingDismiss = null;
        }
    }

    public final void refreshNumber() {
        String text = String.valueOf(this.channelNumber);
        this.numberText.setText(((CharSequence) text));
        // The number text changes at once, while the UiActionTask goes through the default
        // scheduler and runs later.
        NetworkUtils.scheduleDefault(new UiActionTask(3, this));
    }

    public ChannelNumberSwitch(Activity activity, Channel provider, int channelNumber, Callback<? super Channel2, Unit> onSelected) {
        super();
        this.activity = activity;
        this.provider = provider;
        this.category = provider;
        this.channelNumber = channelNumber;
        this.onSelected = (Callback<Channel2, Unit>) onSelected;
        // Bound to the main looper, so tasks posted to it run on the UI thread wherever they are
        // posted from.
        this.handler = new Handler(Looper.getMainLooper());
        this.dialog = new Dialog(this.activity, 0);
        this.dialog.setOnKeyListener(new KeyEventHandler2(1, this));
        if (Settings2.FULLSCREEN.getBoolean(true)) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                int n = 2;
                window.clearFlags(n);
            }
        }

        Window bg = this.dialog.getWindow();
        if (bg != null) {
            bg.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Window wnd = this.dialog.getWindow();
        if (wnd != null) {
            wnd.setGravity(8388613);
        }

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout being set.
        this.dialog.requestWindowFeature(1);
        this.dialog.setCancelable(true);
        this.dialog.setContentView(R.layout.channel_number_switch_widget);
        // Views are looked up only after setContentView; before it, findViewById would return
        // null.
        this.numberText = (TextView) this.dialog.findViewById(R.id.number);
        this.channelFrame = this.dialog.findViewById(R.id.channel_frame);
        this.channelTitle = (TextView) this.dialog.findViewById(R.id.channel_title);
        this.showTitle = (TextView) this.dialog.findViewById(R.id.show_title);
        this.channelIcon = (ChannelIconView) this.dialog.findViewById(R.id.icon);
        // The number is written before show, so the dialog never appears without it.
        this.refreshNumber();
        this.dialog.show();
    }

    public static final class DismissTask implements Runnable {
        public final ChannelNumberSwitch owner;
        public final Channel2 channel;

        public DismissTask(ChannelNumberSwitch owner, Channel2 channel) {
            super();
            this.owner = owner;
            this.channel = channel;
        }

        @Override
        public final void run() {
            ChannelNumberSwitch self = this.owner;
            Dialog dialog = self.dialog;
            // When the activity is finishing, nothing happens: the dialog is left alone and
            // onSelected is not called.
            if (!self.activity.isFinishing()) {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (final Exception ex) {
                        NetworkUtils.reportError(ex, null);
                    }
                }

                Channel2 d = this.channel;
                // A null channel, which ShowChannelTask passes when it had none to show, closes
                // the dialog without making a selection.
                if (d != null) {
                    self.onSelected.invoke(d);
                }
            }
        }
    }
}
