package app.tasks;

import android.os.Handler;

import app.core2.NetworkUtils;
import app.ui.actions.BackgroundActionTask2;
import app.ui.actions.EpgProviderMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A scheduled task whose behaviour is chosen by kind; kind 28 opens an EPG provider menu's source picker. */
public final class ActionTask5 implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ActionTask5(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 28:
                // The picker is shown on the main thread, as the other menu steps are.
                ((Handler) NetworkUtils.mainHandler.getValue()).post(new BackgroundActionTask2((EpgProviderMenu) this.target));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
