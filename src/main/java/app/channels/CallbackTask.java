package app.channels;

import kotlin.jvm.functions.Function0;

/**
 * Runs a callback when posted; a null callback does nothing.
 */
public final class CallbackTask implements Runnable {
    public final Function0 callback;

    public CallbackTask(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
