/*
 * A Runnable that invokes a function and reports any Exception it throws instead of letting it
 * escape; an Error still propagates.
 */
package app.channels;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

public final class SafeActionRunner implements Runnable {
    public final Function0 action;

    public SafeActionRunner(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            action.invoke();
        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }
}
