/*
 * Runs one of two actions on a single channel, with the mode fixed by the constructor used. The
 * (Channel2, Function0, Activity) constructor sets mode 1, and the (Channel2, Activity, Function0)
 * one sets mode 0, so swapping the argument order changes the behavior. Mode 0 opens a rename
 * dialog filled in with the channel's name and hands the result to a DispatchingCallback. Mode 1
 * marks the channel through EpgRepository.setMarked, runs the callback and builds a
 * ChannelPickerDialog for the channel's category.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.DispatchingCallback;
import app.tasks2.TextInputDialog;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

public final class RenameOrOpenAction implements ua.a_2 {
        public final Channel2 item;
        public final Activity activity;
        /**
         * May be null; mode 1 checks for null before invoking it, while mode 0 passes it to
         * DispatchingCallback as it is.
         */
        public final kotlin.jvm.functions.Function0 onDone;
        public final int mode;

        public RenameOrOpenAction(Channel2 item, kotlin.jvm.functions.Function0 callback, Activity activity) {
                        this.mode = 1;
                        this.item = item;
                        this.onDone = callback;
                        this.activity = activity;
        }

        public RenameOrOpenAction(Channel2 item, Activity activity, kotlin.jvm.functions.Function0 callback) {
                        this.mode = 0;
                        this.item = item;
                        this.activity = activity;
                        this.onDone = callback;
        }

        @Override
        public final Object b() {
                        switch (this.mode) {
                                        case 0: {
                                                        BaseApplication baseApplication = BaseApplication.instance;
                                                        String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
                                                        TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 14);
                                                        Channel2 item = this.item;
                                                        // The current name is filled in before the dialog is
                                                        // shown, so the user starts editing from it.
                                                        TextInputDialog.setText(textInputDialog, item.name, 2);
                                                        kotlin.jvm.functions.Function0 action = this.onDone;
                                                        // The channel and onDone are bound into the callback
                                                        // here, before the dialog opens.
                                                        DispatchingCallback callback = new DispatchingCallback(item, 13, action);
                                                        textInputDialog.show(this.activity, null, callback);
                                                        return kotlin.Unit.INSTANCE;
                                        }
                                        default: {
                                                        EpgRepository channelSource = TaskScheduler.channelSource;
                                                        Channel2 item2 = this.item;
                                                        // The mark is set first, so both the callback and
                                                        // the picker come after the channel is already
                                                        // marked.
                                                        EpgRepository.setMarked(channelSource, null, item2, true, 1);
                                                        kotlin.jvm.functions.Function0 action2 = this.onDone;
                                                        if (action2 != null) {
                                                                        action2.invoke();
                                                        }
                                                        Channel channel = item2.category;
                                                        Activity activity2 = this.activity;
                                                        // The picker gets the channel's category, the
                                                        // channel and the same onDone, which has already run
                                                        // once above if it is not null.
                                                        new ChannelPickerDialog(activity2, channel, item2, action2, null, 48);
                                                        return kotlin.Unit.INSTANCE;
                                        }
                        }
        }
}
