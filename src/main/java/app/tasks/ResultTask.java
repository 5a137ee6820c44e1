/*
 * Completion callback with two modes chosen by the constructor. Mode 0, built from an action and a
 * ShowDescriptionView, invokes the action only if the view's updateCounter still matches the
 * captured generation. Mode 1, built from a PlainVodFragment and a VodNode, reloads the node's
 * children, drops hidden ones and posts a ListUpdateTask to the Handler, checking the fragment's
 * requestCounter before and after the load.
 */
package app.tasks;

import android.os.BaseBundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.PlainVodFragment.ListUpdateTask;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ResultTask implements ua.a_2 {
    /**
     * Selects the branch in b(); target and argument hold different types per mode, so the casts
     * there depend on it.
     */
    public final int mode;
    public final int generation;
    public final Object target;
    public final Object argument;

    /**
     * Mode 1: target holds the fragment and argument the node whose children are listed.
     */
    public ResultTask(int generation, PlainVodFragment fragment, VodNode vodNode) {
        this.mode = 1;
        this.generation = generation;
        this.target = fragment;
        this.argument = vodNode;
    }

    /**
     * Mode 0: target holds the action and argument the view.
     */
    public ResultTask(kotlin.jvm.functions.Function0 action, int generation, ShowDescriptionView showDescriptionView) {
        this.mode = 0;
        this.target = action;
        this.generation = generation;
        this.argument = showDescriptionView;
    }

    @Override
    public final Object b() {
        int i10 = this.mode;
        Object obj = this.argument;
        Object obj2 = this.target;
        int generation = this.generation;
        switch (i10) {
            case 0: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj2;
                ShowDescriptionView showDescriptionView = (ShowDescriptionView) obj;
                if (action != null) {
                    if (generation == showDescriptionView.updateCounter.get()) {
                        action.invoke();
                    }
                } else {
                    int flags = ShowDescriptionView.initialFlags;
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PlainVodFragment plainVodFragment = (PlainVodFragment) obj2;
                VodNode vodNode = (VodNode) obj;
                AtomicInteger atomicInteger = plainVodFragment.requestCounter;
                kotlin.Unit result;
                // A changed requestCounter means the fragment has issued another request, so this
                // one is abandoned before loading.
                if (generation != atomicInteger.get()) {
                    result = kotlin.Unit.INSTANCE;
                } else {
                    TaskScheduler.Companion.getClass();
                    CategoryManager sorter = TaskScheduler.sorter;
                    BaseBundle arguments = plainVodFragment.getArguments();
                    // The is_series flag comes from the fragment arguments and defaults to false
                    // when there are none; the counter and generation are passed along with the
                    // node.
                    Iterable children = CategoryManager.loadChildren(sorter, vodNode, arguments != null ? arguments.getBoolean("is_series", false) : false, atomicInteger, generation,
                            16);
                    ArrayList arrayList = new ArrayList<>();
                    for (Object next : children) {
                        VodNode vodNode2 = (VodNode) next;
                        TaskScheduler.Companion.getClass();
                        if (!TaskScheduler.sorter.isHidden(vodNode2)) {
                            arrayList.add(next);
                        }
                    }
                    // An empty or all-hidden result reaches ListUpdateTask as null rather than as
                    // an empty list.
                    if (arrayList.isEmpty()) {
                        arrayList = null;
                    }
                    // Rechecked because loading may be slow and the counter may have changed while
                    // it ran.
                    if (generation != atomicInteger.get()) {
                        result = kotlin.Unit.INSTANCE;
                    } else {
                        app.lang.Lazy mainHandler = NetworkUtils.sharedLogger;
                        // millis is -1, so the task is posted without delay.
                        long millis = Integer.valueOf(-1).longValue();
                        ListUpdateTask listUpdateTask = new ListUpdateTask(generation, plainVodFragment, vodNode, arrayList);
                        if (millis <= 0L) {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).post(listUpdateTask);
                        } else {
                            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(listUpdateTask, millis);
                        }
                        result = kotlin.Unit.INSTANCE;
                    }
                }
                return result;
            }
        }
    }
}
