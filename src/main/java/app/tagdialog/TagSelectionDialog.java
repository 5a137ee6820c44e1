/*
 * Builds and shows a bottom sheet for editing the tags of one channel. Rows come in three groups
 * in this order: the channel's assigned tags, every other known tag from the shared tag registry,
 * and a final row for adding a new tag. Each row carries its own task, built from the channel, the
 * callback and, for tag rows, that tag. The sheet itself holds no selection state, and what
 * happens when a row is used is left to its task.
 */
package app.tagdialog;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks2.ActionTask2;
import app.tasks2.BottomSheet;
import app.tasks2.CallbackAction;
import app.tasks2.MultiTask;

import app.iptv.DispatchingRunnable;

import app.model2.Channel2;

import app.channels.TaskScheduler;

import app.items.DividerItem;

import ia.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class TagSelectionDialog {
    /** showTagDialog under the name that the channel menu's tag row calls. */
    public static void onCreate(final Activity activity, final Channel2 channel2, final CallbackAction callbackAction) {
        showTagDialog(activity, channel2, callbackAction);
    }

    public static void showTagDialog(final Activity activity, final Channel2 channel2, final CallbackAction callbackAction) {
        BaseApplication appAccess = BaseApplication.instance;
        BottomSheet bottomSheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.select_tags), null);
        // This list must be non-null. Its order is kept for the first group, and it is used again
        // below to leave assigned tags out of the second group.
        final List<String> assignedTags = channel2.settings().getTags();
        BottomSheet.addSubtitle(bottomSheet, channel2.displayName(), null, 2);
        Iterator<String> it = assignedTags.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            final String tag = it.next();
            // Assigned rows pass Boolean.TRUE in this flag slot and a MultiTask built with 11. The
            // unassigned rows below differ only in passing FALSE and an ActionTask2 built with 19.
            BottomSheet.addItem(
                    bottomSheet,
                    tag,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Boolean.TRUE,
                    false,
                    null,
                    null,
                    false,
                    new MultiTask(channel2, callbackAction, tag, 11),
                    64510
            );
        }
        TaskScheduler.INSTANCE.getClass();
        Iterable allTags = q_2.j0(TaskScheduler.data.tagRegistry.knownTags);
        ArrayList otherTags = new ArrayList();
        for (Object candidate : allTags) {
            // Filtering with List.contains puts each known tag in at most one of the two groups. A
            // name repeated in the registry output would still be listed twice.
            if (!assignedTags.contains((String) candidate)) {
                otherTags.add(candidate);
            }
        }
        Iterator it2 = otherTags.iterator();
        while (it2.hasNext()) {
            final String tag = (String) it2.next();
            BottomSheet.addItem(
                    bottomSheet,
                    tag,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Boolean.FALSE,
                    false,
                    null,
                    null,
                    false,
                    new ActionTask2(channel2, callbackAction, tag, 19),
                    64510
            );
        }
        BaseApplication appAccess2 = BaseApplication.instance;
        // The add row comes last, after a DividerItem. Its DispatchingRunnable receives the
        // activity along with the channel and the callback.
        BottomSheet.addItem(
                bottomSheet,
                BaseApplication.AppAccess.get().getString(R.string.add_new_item),
                null,
                null,
                false,
                false,
                new DividerItem(86),
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                false,
                new DispatchingRunnable(activity, channel2, callbackAction, 10),
                65502
        );
        // The sheet is shown on the given activity only after all three groups have been added.
        bottomSheet.show(activity);
    }
}
