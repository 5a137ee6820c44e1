/*
 * Handles the text a user enters as a new channel number: it parses the text, looks for another
 * channel in the same category that already has that number, and either applies it at once or asks
 * how to settle the clash. The five constructor values are passed unchanged to every follow-up
 * task and to ChannelMenu.open.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.model2.Channel2;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.BottomSheet;
import app.text.NumberParser;
import kotlin.Unit;

public final class ChannelNumberAction
        implements Callback {

    public ChannelNumberAction(
            final Channel2 channel_,
            final Activity activity_,
            final Function0 action_,
            final Callback successNotifier_,
            final Callback fallbackFmt_
    ) {
        this.channel = channel_;
        this.activity = activity_;
        this.action = action_;
        this.successNotifier = successNotifier_;
        this.fallbackFmt = fallbackFmt_;
    } // ChannelNumberAction


    @Override
    public final Object invoke(Object data) {
        // Get channel number
        int result1;
        String data1 = (String) data;
        result1 = 10;
        Integer parsed = NumberParser.parse(result1, data1);
        // For example, "12" gives 12, and when NumberParser.parse returns null the number becomes
        // 0.
        if (parsed != null) result1 = (int) parsed; else result1 = 0;
        // Default to 0 if parsing fails

        // Check for conflicts
        Channel2 eligibleChan =
                TaskScheduler.provider
                .find(result1, false, channel.category);

        // A free number, or one the channel already holds, is set at once and the channel menu
        // reopens.
        if ((eligibleChan == null) || eligibleChan.equals(channel)) {
            TaskScheduler.provider.setNumber(result1, channel);
            ChannelMenu.open(activity, channel, action, successNotifier, fallbackFmt);
        } else {
            final String menuTitle = BaseApplication.AppAccess.get().getString(R.string.number_already_taken);
            // Conflict sheet: the first item sets the number for this channel through
            // UpdateAndRefreshAction; the second, labelled cancel, names the channel now holding
            // it and runs AuthFlowAction.
            final BottomSheet result2 = new BottomSheet(4, menuTitle,
                new NumberConflictAction(channel, activity, action, successNotifier, fallbackFmt, 2));

            BottomSheet.addItem(result2, BaseApplication.AppAccess.get().getString(R.string.ch_opt_change_number),
                    channel.displayName() + " = " + result1, null, false, false, null, null, null, null,
                    null, null, false, null, null, false, new UpdateAndRefreshAction(
                            result1, activity, action, successNotifier, fallbackFmt, channel), /*flags*/65532
            );
            final String menuTitle2 = BaseApplication.AppAccess.get().getString(android.R.string.cancel);
            BottomSheet.addItem(result2, menuTitle2, eligibleChan.displayName() + " = " + result1, null, false, false, null, null, null, null,
                    null, null, false, null, null, false, new AuthFlowAction(2,  activity,  action,  successNotifier,  fallbackFmt,  channel), /*flags*/65532
            );
            result2.show(activity);
        }

        // Always returns Unit.INSTANCE; the result shows only through the number change or the
        // sheet.
        return Unit.INSTANCE;
    } // invoke


    // === FIELDS ===

    public final Channel2 channel;
    public final Activity activity;
    public final Function0 action;
    public final Callback successNotifier;
    public final Callback fallbackFmt;
} // final
