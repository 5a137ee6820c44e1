/*
 * Opens one of two ListBrowserDialog sheets on the given activity when invoked. Type 0 shows a
 * RecentChannelsPresenter list; any other type shows a MoviesCategory list. In both cases the
 * optional before action runs first. onResult is wrapped in the helper task passed to the
 * presenter, so the caller hears back through that task. invoke always returns Unit.INSTANCE.
 */
package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import app.browse.MoviesCategory;
import app.browse.RecentChannelsPresenter;
import kotlin.jvm.functions.Function0;

public final class SheetLauncher implements Function0 {
    public final int type;
    public final Function0 before;
    public final Activity activity;
    public final Function0 onResult;

    public SheetLauncher(Function0 before, Activity activity, Function0 onResult, int i) {
        this.type = i;
        this.before = before;
        this.activity = activity;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Function0 preAction = this.before;
                // before may be null, in which case the sheet opens without any prior action.
                if (preAction != null) {
                    preAction.invoke();
                }
                Activity activity = this.activity;
                // For recent channels, onResult goes through a MultiTask2 built with mode 2. A
                // DismissCallback fills the dialog's third argument and the second stays null.
                MultiTask2 multiTaskScheduler = new MultiTask2(activity, 2, this.onResult);
                RecentChannelsPresenter recentChannelsPresenter = new RecentChannelsPresenter(activity, multiTaskScheduler);
                DismissCallback dismissCallback = new DismissCallback(activity, 0);
                ListBrowserDialog listBrowserDialog = new ListBrowserDialog(recentChannelsPresenter, null, dismissCallback, 2);
                listBrowserDialog.show(activity);
                return Unit.INSTANCE;
            default:
                Function0 preAction2 = this.before;
                if (preAction2 != null) {
                    preAction2.invoke();
                }
                Activity activity2 = this.activity;
                // For movies, onResult goes through a DeferredActionTask instead. An ActionTask
                // fills the dialog's second argument and the third stays null.
                DeferredActionTask deferredActionTask = new DeferredActionTask(0, activity2, this.onResult);
                MoviesCategory moviesCategory = new MoviesCategory(activity2, deferredActionTask);
                ActionTask actionTask = new ActionTask(0, activity2);
                ListBrowserDialog listBrowserDialog2 = new ListBrowserDialog(moviesCategory, actionTask, null, 4);
                listBrowserDialog2.show(activity2);
                return Unit.INSTANCE;
        }
    }
}
