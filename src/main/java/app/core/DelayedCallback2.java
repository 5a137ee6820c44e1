/*
 * Acts as a Function0 whose work depends on kind. Kind 0 calls the wrapped Function0 when it is
 * not null. Any other kind casts the target to LiveFragment and posts a SurfaceAlphaTask for it on
 * the Handler from NetworkUtils.sharedLogger. Both return Unit.
 */
package app.core;

import android.os.Handler;

import app.actions.LiveFragment;
import app.actions.SurfaceAlphaTask;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.lang.Lazy;
import kotlin.Unit;

public final class DelayedCallback2 implements Function0 {
    public final int kind;
    public final Object target;

    public DelayedCallback2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 action = (Function0) this.target;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                Lazy lazy = NetworkUtils.sharedLogger;
                Object obj = this.target;
                Integer num = -1;
                SurfaceAlphaTask runnable = new SurfaceAlphaTask((LiveFragment) obj);
                // With the delay fixed at -1, the <= 0 branch runs, so the task is posted for the
                // next turn of the Handler's queue rather than after a delay.
                if (num.intValue() <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, num.intValue());
                }
                return Unit.INSTANCE;
        }
    }
}
