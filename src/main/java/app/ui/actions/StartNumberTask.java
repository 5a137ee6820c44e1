/*
 * Builds one of two channel-management screens over a lazily loaded channel list, with the
 * constructor's argument order setting the kind. Kind 0 shows a sheet of numeric starting values,
 * and each item carries its value, the completion action and the list to a BackgroundTask. Kind 1
 * shows a selection list of every channel and passes the channels with the restricted flag set to
 * show().
 */
package app.ui.actions;

import android.app.Activity;

import app.lang.Lazy;
import kotlin.Unit;
import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import app.model2.Channel2;
import app.playback.MultiMapper;
import app.tasks2.ActionTask;
import app.tasks2.ActionTask2;
import app.tasks2.BackgroundTask;
import app.tasks2.BottomSheet;
import app.ui.SelectionList;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public final class StartNumberTask implements Function0 {
    public final Function0 onDone;
    public final int kind;
    public final Activity activity;
    public final ActionTask2 scope;
    public final Lazy items;

    public StartNumberTask(Activity activity, ActionTask2 actionTask2, Lazy lazy, Function0 action) {
        this.kind = 1;
        this.activity = activity;
        this.scope = actionTask2;
        this.items = lazy;
        this.onDone = action;
    }

    public StartNumberTask(ActionTask2 actionTask2, Activity activity, Function0 action, Lazy lazy) {
        this.kind = 0;
        this.scope = actionTask2;
        this.activity = activity;
        this.onDone = action;
        this.items = lazy;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Lazy lazy = this.items;
        Function0 action = this.onDone;
        Activity activity = this.activity;
        ActionTask2 actionTask2 = this.scope;
        switch (i) {
            case 0:
                String string = BaseApplication.AppAccess.get().getString(R.string.select_value_to_start_from);
                Closeables.hiddenString(120731530690560L, UnitLabels.labels);
                BottomSheet bottomSheet = new BottomSheet(4, string, actionTask2);
                // The loop adds 1, 51, 101 and so on, stopping after the item equal to last. It
                // ends only if last lies on that progression, meaning last is 1 plus a multiple of
                // 50. If last is below 1, no items are added. For example, if progressionRange
                // returns 9951, the sheet gets 200 items.
                int i2 = 1;
                // last value of the progression 1..9999 stepping by 50
                int last = ObjectUtils.progressionRange(1, 9999, 50);
                if (1 <= last) {
                    while (true) {
                        // Each item stores the current i2 in a new BackgroundTask, so later
                        // changes to i2 do not affect items already added.
                        BottomSheet.addItem$default(bottomSheet, String.valueOf(i2), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new BackgroundTask(i2, 2, action, lazy), 65534);
                        if (i2 == last) {
                            break;
                        }
                        i2 += 50;
                    }
                }
                bottomSheet.show(activity);
                return Unit.INSTANCE;
            default:
                List list = (List) lazy.getValue();
                BaseApplication.AppAccess.get().getString(R.string.ch_man_restrict_access);
                Closeables.hiddenString(120460947750912L, UnitLabels.labels);
                MultiMapper multiMapper = new MultiMapper(3);
                SelectionList selectionList = new SelectionList(activity, list, actionTask2, multiMapper);
                Iterable iterable = (List) lazy.getValue();
                ArrayList filtered = new ArrayList();
                for (Object element : iterable) {
                    // Only channels whose restricted flag is exactly Boolean.TRUE go into the
                    // subset; null and false are both left out.
                    if (ObjectUtils.areEqual(((Channel2) element).settings().restricted, Boolean.TRUE)) {
                        filtered.add(element);
                    }
                }
                // ActionTask kind 3 carries the completion action into show().
                selectionList.show(filtered, new ActionTask(3, action));
                return Unit.INSTANCE;
        }
    }
}
