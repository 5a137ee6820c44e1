/*
 * Resolves a VOD node to a path through CategoryManager and posts the result to the shared
 * handler. With no path, a FinishTask for the controller is posted. Otherwise a
 * PlayResolvedItemTask is posted, carrying the node, the path and the forced flag.
 */
package app.actions;

import android.os.Handler;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;

import app.lang.Lazy;
import kotlin.Unit;

import studio.daldefen.ottnavigator.VodPlayController;

import kotlin.jvm.functions.Function0;

public final class ResolveTask implements Function0 {
    public final VodNode item;
    public final VodPlayController host;
    /**
     * Only passed on to PlayResolvedItemTask.
     */
    public final boolean forced;

    public ResolveTask(VodNode item, VodPlayController host, boolean forced) {
        this.item = item;
        this.host = host;
        this.forced = forced;
    }

    @Override
    public final Object invoke() {
        // delay is fixed at -1, so both branches below use post() and run on the handler's next
        // turn.
        Number delay = -1;
        TaskScheduler.INSTANCE.getClass();
        // These getClass() calls only throw if the instances are null; their results are unused.
        TaskScheduler.sorter.getClass();
        VodNode item = this.item;
        String resolvePath = CategoryManager.resolvePath(item);
        VodPlayController host = this.host;
        if (resolvePath == null) {
            Lazy lazy = NetworkUtils.sharedLogger;
            long delayMillis = delay.longValue();
            VodPlayController.FinishTask finishTask = new VodPlayController.FinishTask(host);
            if (delayMillis <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(finishTask);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(finishTask, delayMillis);
            }
            return Unit.INSTANCE;
        }
        Lazy lazy2 = NetworkUtils.sharedLogger;
        long delayMillis2 = delay.longValue();
        VodPlayController.PlayResolvedItemTask playTask = new VodPlayController.PlayResolvedItemTask(host, item, resolvePath, this.forced);
        if (delayMillis2 <= 0) {
            ((Handler) NetworkUtils.sharedLogger.getValue()).post(playTask);
        } else {
            ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(playTask, delayMillis2);
        }
        return Unit.INSTANCE;
    }
}
