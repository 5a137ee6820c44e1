package app.tasks;

import app.channels.TaskScheduler;
import app.channels.TaskScheduler2;
import app.core2.NetworkUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A task of the app's start that the scheduler runs, by kind (InitSupplier queues kind 19): it
 * starts the app's stores and loaders (settings, channel cache, channels, programmes, archive,
 * VOD categories), the same ones that going to the background stops (AppConstantsSupplier 21).
 */
public final class AppTask implements Function0<Unit> {
    public final int kind;
    public final BaseApplication app;

    public AppTask(int kind, BaseApplication app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Unit invoke() {
        if (kind == 19) {
            for (TaskScheduler2 store : Arrays.asList(TaskScheduler.loader, TaskScheduler.provider,
                    TaskScheduler.channelSource, TaskScheduler.cache, TaskScheduler.filter, TaskScheduler.sorter)) {
                // One store that fails to start does not keep the others from starting.
                try {
                    store.onStart();
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
