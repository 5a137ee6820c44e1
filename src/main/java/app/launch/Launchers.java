package app.launch;

import app.functions.Callback;
import app.scope.Scope;
import kotlin.jvm.functions.Function2;

/**
 * The ways of starting a piece of work in a scope.
 */
public final class Launchers {
    private Launchers() {
    }

    /**
     * Starts the block in the scope and hands its result to the callback when it ends.
     */
    public interface Launcher {
        void launch(Scope scope, Function2 block, Callback onDone);
    }
}
