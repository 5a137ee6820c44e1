package app.common;

import app.core2.NetworkUtils;

import kotlin.jvm.functions.Function0;

/**
 * Runs a scheduled action on the executor's thread; a failure is reported instead of ending the
 * executor's worker (kind 2: NetworkUtils.scheduleDelayed).
 */
public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Function0 action;

    public RunnableWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            action.invoke();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
