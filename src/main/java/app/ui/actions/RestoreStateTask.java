/*
 * Builds one of two channel-management screens over a lazily loaded channel list. Kind 0, from the
 * (ActionTask2, Activity, Function0, Lazy) constructor, shows a restore sheet with two choices.
 * Kind 1, from the (Activity, ActionTask2, Lazy, Function0) constructor, shows a selection list of
 * every channel. In both cases the completion action and the lazy list are passed into the item
 * handlers, which run later when the user picks something.
 */
package app.ui.actions;

import android.app.Activity;

import app.lang.Lazy;
import kotlin.Unit;
import app.channels.Closeables;
import kotlin.jvm.functions.Function0;
import app.items.DividerItem;
import app.model2.Channel2;
import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask2;
import app.tasks2.DispatchTask3;
import app.ui.FeatureFactory;
import app.ui.SelectionList;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public final class RestoreStateTask implements Function0 {
    public final Function0 onDone;
    public final int kind;
    public final Activity activity;
    public final ActionTask2 scope;
    public final Lazy items;

    public RestoreStateTask(Activity activity, ActionTask2 actionTask2, Lazy lazy, Function0 action) {
        this.kind = 1;
        this.activity = activity;
        this.scope = actionTask2;
        this.items = lazy;
        this.onDone = action;
    }

    public RestoreStateTask(ActionTask2 actionTask2, Activity activity, Function0 action, Lazy lazy) {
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
                String string = BaseApplication.AppAccess.get().getString(R.string.restore_state);
                Closeables.hiddenString(121633473822720L, UnitLabels.labels);
                BottomSheet bottomSheet = new BottomSheet(4, string, actionTask2);
                String string1 = BaseApplication.AppAccess.get().getString(R.string.clear_custom_ch_order);
                Closeables.hiddenString(121702193299456L, UnitLabels.labels);
                // Clearing the custom channel order and restoring the original state each get
                // their own dispatch task: DispatchTask2 with code 15 and DispatchTask3 with code
                // 23. Both hold the same action and lazy list.
                BottomSheet.addItem$default(bottomSheet, string1, null, null, false, false, new DividerItem(12), null, null, null, null, null, false, null, null, false, new DispatchTask2(action, 15, lazy), 65502);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.restore_original_state);
                Closeables.hiddenString(121770912776192L, UnitLabels.labels);
                BottomSheet.addItem$default(bottomSheet, string2, null, null, false, false, new DividerItem(67), null, null, null, null, null, false, null, null, false, new DispatchTask3(action, 23, lazy), 65502);
                bottomSheet.show(activity);
                return Unit.INSTANCE;
            default:
                // The full list builds the SelectionList. The list is then read from the lazy a
                // second time to compute the subset passed to show().
                List list = (List) lazy.getValue();
                BaseApplication.AppAccess.get().getString(R.string.ch_manage_child_on);
                Closeables.hiddenString(120662811213824L, UnitLabels.labels);
                FeatureFactory featureFactory = new FeatureFactory(9);
                SelectionList selectionList = new SelectionList(activity, list, actionTask2, featureFactory);
                Iterable iterable = (List) lazy.getValue();
                ArrayList filtered = new ArrayList();
                for (Object element : iterable) {
                    // areEqual against Boolean.TRUE keeps only channels whose child flag is
                    // exactly true, so a null flag counts the same as false. For example, flags
                    // true, null and false give a one-element subset.
                    if (ObjectUtils.areEqual(((Channel2) element).settings().child, Boolean.TRUE)) {
                        filtered.add(element);
                    }
                }
                // The subset is passed to show() together with a BulkItemUpdater that holds the
                // completion action.
                selectionList.show(filtered, new BulkItemUpdater(action, 1));
                return Unit.INSTANCE;
        }
    }
}
