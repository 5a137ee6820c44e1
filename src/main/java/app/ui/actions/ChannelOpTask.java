/*
 * Wraps one of four channel operations as a Function0, with kind choosing the branch in invoke().
 * The six-argument constructor takes kind from its caller and stores two callbacks for the menu
 * branches. The five-argument constructor fixes kind at 3 and instead stores a Channel, a list and
 * a group string for renaming. Because the generic fields hold different types for different
 * kinds, invoke() casts them back according to kind.
 */
package app.ui.actions;

import android.app.Activity;

import kotlin.Unit;
import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.model2.Channel;
import app.model2.Channel2;
import app.tasks2.TextInputDialog;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.List;

public final class ChannelOpTask implements Function0 {
    /**
     * Holds the confirm Callback for kinds 0 to 2 and the List for kind 3. arg2 likewise holds the
     * cancel Callback or the group String.
     */
    public final Object arg1;
    public final Object arg2;
    public final Activity activity;
    public final int kind;
    public final Function0 onDone;
    public final Object item;

    public ChannelOpTask(int i, Activity activity, Function0 action, Callback callback, Callback callback2, Channel2 channel2) {
        this.kind = i;
        this.item = channel2;
        this.activity = activity;
        this.onDone = action;
        this.arg1 = callback;
        this.arg2 = callback2;
    }

    public ChannelOpTask(Channel channel, Activity activity, List list, Function0 action, String str) {
        this.kind = 3;
        this.item = channel;
        this.activity = activity;
        this.arg1 = list;
        this.onDone = action;
        this.arg2 = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelMenu.showChannelMenu(this.activity, (Channel2) this.item, this.onDone, (Callback) this.arg1, (Callback) this.arg2);
                return Unit.INSTANCE;
            // Kinds 0 and 1 open the same menu with the same arguments.
            case 1:
                ChannelMenu.showChannelMenu(this.activity, (Channel2) this.item, this.onDone, (Callback) this.arg1, (Callback) this.arg2);
                return Unit.INSTANCE;
            case 2:
                ChannelMenu.showChannelMappingMenu(this.activity, (Channel2) this.item, this.onDone, (Callback) this.arg1, (Callback) this.arg2);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 opens a rename dialog prefilled with the channel's
            // current title. ChannelRenameHandler receives the entered text together with the
            // list, the group and the completion action.
            default:
                Channel source = (Channel) this.item;
                List list = (List) this.arg1;
                String group = (String) this.arg2;
                String string = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
                Closeables.hiddenString(119739393245184L, UnitLabels.labels);
                TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 14);
                TextInputDialog.setInput$default(textInputDialog, source.title, 2);
                textInputDialog.showDialog(this.activity, null, new ChannelRenameHandler(source, list, this.onDone, group));
                return Unit.INSTANCE;
        }
    }
}
