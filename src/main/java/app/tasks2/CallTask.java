package app.tasks2;

import android.app.Activity;

import app.browse.TvSeriesCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The TV-series entry of the main menu: runs the optional before action, then opens the series
 * browser; its back action reopens the main menu with onResult.
 */
public final class CallTask implements Function0 {
    public final Function0 before;
    public final Activity activity;
    public final Function0 onResult;

    public CallTask(Function0 before, Activity activity, Function0 onResult) {
        this.before = before;
        this.activity = activity;
        this.onResult = onResult;
    }

    public final void call() {
        invoke();
    }

    @Override
    public final Object invoke() {
        Function0 preAction = this.before;
        if (preAction != null) {
            preAction.invoke();
        }
        Activity activity = this.activity;
        // MultiAction kind 2 shows the main menu again, as the movies entry's back action does.
        TvSeriesCategory seriesCategory = new TvSeriesCategory(activity, new MultiAction(activity, 2, this.onResult));
        ListBrowserDialog listBrowserDialog = new ListBrowserDialog(seriesCategory, new ActionTask(0, activity), null, 4);
        listBrowserDialog.show(activity);
        return Unit.INSTANCE;
    }
}
