package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * A task of the app's start that the scheduler runs, by kind (InitSupplier queues kind 19). Its
 * work is not in this copy, so it does nothing.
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
        return Unit.INSTANCE;
    }
}
