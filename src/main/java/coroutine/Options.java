package coroutine;

import suspend.SuspendContext;

/**
 * The continuation of an image request as the chain's next step takes it.
 */
public interface Options extends SuspendContext {
}
