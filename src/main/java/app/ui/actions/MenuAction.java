/*
 * Opens menus for one channel, picked by kind. Kind 0 shows the channel menu, first going through
 * the parental unlock when the channel is Adult and the lock is on. Kind 1 shows the edit menu,
 * kind 2 shows the channel menu directly, and any other kind opens a bottom sheet of visible
 * category types. Choosing a type in that sheet runs an ActionRunnable2 with the channel, that
 * type and the action.
 */
package app.ui.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

import app.tasks2.ActionRunnable2;
import app.tasks2.BottomSheet;
import app.iptv.DispatchTask;
import app.channels.Closeables;
import app.channels.ParentalLock;
import studio.daldefen.ottnavigator.BaseApplication;
import app.model2.Channel;
import app.playback.CategoryType;
import app.units.UnitLabels;
import app.ui.actions.ChannelMenus.CaseInsensitiveEnumComparator;

public final class MenuAction implements ua.a_2 {
    public final int kind;
    public final Channel item;
    public final Activity activity;
    public final kotlin.jvm.functions.Function0 callback;
    public final app.functions.Callback listener;

    /**
     * Fixes kind at 3, so b() opens the category-type sheet.
     */
    public MenuAction(Activity activity, kotlin.jvm.functions.Function0 action, app.functions.Callback callback, Channel channel) {
        this.kind = 3;
        this.activity = activity;
        this.item = channel;
        this.callback = action;
        this.listener = callback;
    }

    public MenuAction(int i, Activity activity, kotlin.jvm.functions.Function0 action, app.functions.Callback callback, Channel channel) {
        this.kind = i;
        this.item = channel;
        this.activity = activity;
        this.callback = action;
        this.listener = callback;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                Channel channel = this.item;
                // Non-Adult channels skip the lock check and open the menu straight away.
                if (channel.type == CategoryType.Adult) {
                    app.lang.Lazy lockHolder = ParentalLock.restrictedCode;
                    if (ParentalLock.isLocked(1)) {
                        // While the lock is on, the request goes to ParentalLock.runUnlocked with
                        // a DispatchTask built from the same channel, activity, action and
                        // callback.
                        ParentalLock.runUnlocked(1, this.activity, new DispatchTask(channel, this.activity, this.callback, this.listener, 6));
                    } else {
                        ChannelMenus.showMenu(this.activity, this.callback, this.listener, channel);
                    }
                } else {
                    ChannelMenus.showMenu(this.activity, this.callback, this.listener, channel);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ChannelMenus.showEditMenu(this.activity, this.callback, this.listener, this.item);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChannelMenus.showMenu(this.activity, this.callback, this.listener, this.item);
                return kotlin.Unit.INSTANCE;
            default:
                BaseApplication application = BaseApplication.instance;
                String string2 = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.change_category_type);
                Closeables.hiddenString(119438745534464L, UnitLabels.labels);
                Channel channel2 = this.item;
                Activity activity = this.activity;
                kotlin.jvm.functions.Function0 action = this.callback;
                app.functions.Callback callback = this.listener;
                // The sheet is built with a new kind 1 action for the same channel, which shows
                // the edit menu when its b() runs.
                MenuAction menuAction = new MenuAction(1, activity, action, callback, channel2);
                BottomSheet bottomSheet = new BottomSheet(4, string2, menuAction);
                CategoryType[] values = (CategoryType[]) CategoryType.allValues.getValue();
                ArrayList list = new ArrayList();
                for (CategoryType type : values) {
                    // Hidden types are left out; the rest go through ia.q_2.k0 with a
                    // CaseInsensitiveEnumComparator before being added.
                    if (!type.isHidden()) {
                        list.add(type);
                    }
                }
                Iterator it = ia.q_2.k0(list, new CaseInsensitiveEnumComparator<>()).iterator();
                while (it.hasNext()) {
                    CategoryType categoryType = (CategoryType) it.next();
                    // Each item shows the type's name and icon and carries its own runnable for
                    // this channel and type.
                    BottomSheet.addItem$default(bottomSheet, categoryType.name(), null, null, false, false, null, categoryType.icon, null, null, null, null, false, null, null, false, new ActionRunnable2(channel2, categoryType, action, 10), 65438);
                }
                bottomSheet.show(activity);
                return kotlin.Unit.INSTANCE;
        }
    }

    /** The same as b(), under the names that the callers use. */
    public final void run() {
        b();
    }

    public final void perform() {
        b();
    }
}
