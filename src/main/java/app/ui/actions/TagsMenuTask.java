/*
 * Both screens work over the same lazily loaded channel list, activity, scope and completion
 * action, all fixed at construction along with the caller's kind. The tag picker lists every known
 * tag from the channel source cache and adds an entry for a new tag. All its items share one
 * SearchAction, so every choice reaches the same handler. The marked-channel screen builds its
 * list from every channel and passes only the marked ones to show().
 */
package app.ui.actions;

import android.app.Activity;

import app.lang.Lazy;
import kotlin.Unit;
import app.channels.ChannelMarks;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import app.items.DividerItem;
import app.model2.Channel2;
import pf.SearchAction;
import app.tasks2.ActionFunction2;
import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.MultiAction;
import app.tasks2.MultiActionTask;
import app.ui.ActionDispatcher;
import app.ui.SelectionList;
import app.units.UnitLabels;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Bundles two menu actions behind one Function0; kind 0 opens the tag picker, any other kind opens
 * the selection list of marked channels.
 */
public final class TagsMenuTask implements Function0 {
    public final int kind;
    public final Function0 onDone;
    public final Activity activity;
    public final ActionTask2 scope;
    public final Lazy items;

    public TagsMenuTask(Activity activity, ActionTask2 actionTask2, Lazy lazy, Function0 action, int i) {
        this.kind = i;
        this.activity = activity;
        this.scope = actionTask2;
        this.items = lazy;
        this.onDone = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy lazy = this.items;
                Activity activity = this.activity;
                ActionTask2 actionTask2 = this.scope;
                Function0 action = this.onDone;
                // SearchAction holds the lazy list, activity, scope and completion action, so each
                // tag item only needs to add its tag through MultiAction.
                SearchAction searchAction = new SearchAction(1, lazy, activity, actionTask2, action);
                BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.select_tags), actionTask2);
                // Tags are copied to a list first and added in that list's order. With no tags,
                // the sheet holds only the add-new item.
                for (String tag : (List<String>) ListUtils.toList(TaskScheduler.channelSource.cache.tags)) {
                    BottomSheet.addItem$default(bottomSheet, tag, null, null, false, false, null, 1272, null, null, null, null, false, null, null, false, new MultiAction(searchAction, 28, tag), 65470);
                }
                // The add-new item is added last with a DividerItem, and it hands the same
                // SearchAction to MultiActionTask along with the activity and scope.
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.add_new_item), null, null, false, false, new DividerItem(86), null, null, null, null, null, false, null, null, false, new MultiActionTask(activity, actionTask2, searchAction, 15), 65502);
                bottomSheet.show(activity);
                return Unit.INSTANCE;
            default:
                List list = (List) this.items.getValue();
                BaseApplication.AppAccess.get().getString(R.string.category_fav_channels);
                Closeables.hiddenString(119949846642688L, UnitLabels.labels);
                ActionDispatcher actionDispatcher = new ActionDispatcher(12);
                Activity activity2 = this.activity;
                ActionTask2 actionTask22 = this.scope;
                SelectionList selectionList = new SelectionList(activity2, list, actionTask22, actionDispatcher);
                Iterable list2 = (List) this.items.getValue();
                ArrayList filtered = new ArrayList();
                for (Object element : list2) {
                    // ChannelMarks.isMarked decides the subset. The SelectionList itself was built
                    // with the full list read from the lazy above.
                    if (ChannelMarks.isMarked((Channel2) element)) {
                        filtered.add(element);
                    }
                }
                selectionList.show(filtered, new ActionFunction2(4, this.onDone));
                return Unit.INSTANCE;
        }
    }
}
