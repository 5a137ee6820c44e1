/*
 * Runs one of three channel screens for an activity and a channel when invoked, chosen by an
 * integer mode fixed at construction. Mode 0 opens a category picker whose result goes to a
 * ChannelOpTask built from the same activity, callbacks and channel. Mode 1 opens the
 * channel-mapping menu, and every other mode opens the channel menu. The three callbacks are only
 * passed on, never called here, and each branch returns Unit.INSTANCE.
 */
package app.ui.actions;

import android.app.Activity;

import app.core.UiHelper;
import app.iptv.PrefixFilter;
import app.model2.Channel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class AuthFlowAction implements Function0
{

    public final Activity activity;
    public final Channel2 provider;
    public final Function0 onDone;
    public final Callback onAccept;
    public final Callback onReject;
    public final int mode;

    /**
     * Always gives mode 0, the category-picker branch.
     */
    public AuthFlowAction(Activity activity, Channel2 provider, Function0 onDone, Callback onAccept, Callback onReject)
    {
        this.mode = 0;
        this.activity = activity;
        this.provider = provider;
        this.onDone = onDone;
        this.onAccept = onAccept;
        this.onReject = onReject;
    }

    /**
     * Mode 1 gives the mapping menu, and any value other than 0 or 1 reaches the default branch in
     * invoke.
     */
    public AuthFlowAction(int mode, Activity activity, Function0 onDone, Callback onAccept, Callback onReject, Channel2 channel)
    {
        this.mode = mode;
        this.activity = activity;
        this.onDone = onDone;
        this.onAccept = onAccept;
        this.onReject = onReject;
        this.provider = channel;
    }

    @Override
    public final Object invoke()
    {
        switch (this.mode)
        {
            case 0:
            {
                Function0 onDone = this.onDone;
                Callback onAccept = this.onAccept;
                Activity activity = this.activity;
                Callback onReject = this.onReject;
                Channel2 channel2 = this.provider;
                // The picker's filter is a PrefixFilter over the same channel and onDone, so the
                // handler and the filter share this action's values.
                UiHelper.showCategoryPicker(activity, new ChannelOpTask(1, activity, onDone, onAccept, onReject, channel2), new PrefixFilter(channel2, 6, onDone));
                return Unit.INSTANCE;
            }
            case 1:
            {
                ChannelMenu.showChannelMappingMenu(this.activity, this.provider, this.onDone, this.onAccept, this.onReject);
                return Unit.INSTANCE;
            }
            default:
            {
                ChannelMenu.showChannelMenu(this.activity, this.provider, this.onDone, this.onAccept, this.onReject);
                return Unit.INSTANCE;
            }
        }
    }
}
