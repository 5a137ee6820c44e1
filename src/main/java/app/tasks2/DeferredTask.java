package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Work handed on to run later, chosen by kind. Built with a kind alone it is a pending action of
 * the main screen (MainActivity2.pendingAction), called with the activity and the main fragment
 * when the main screen comes back: kind 1 opens the main menu there. Built with a receiver and an
 * argument: kind 1 (a player source loader and an action) runs the action, queued by the loader;
 * any other kind runs the DismissAction of the same kind on them (13: send the cloud request for
 * the given name, then call the runner back).
 */
public final class DeferredTask implements Function0, Function2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DeferredTask(int kind) {
        this(null, kind, null);
    }

    public DeferredTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            ((Function0) argument).invoke();
            return Unit.INSTANCE;
        }
        return new DismissAction(receiver, kind, argument).invoke();
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Activity activity = (Activity) first;
        MainActivity2 main = (MainActivity2) second;
        if (kind == 1) {
            main.showMenu(activity);
        }
        return Unit.INSTANCE;
    }
}
