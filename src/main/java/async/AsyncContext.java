package async;

import kotlin.coroutines.CoroutineContext;

/**
 * The context that a coroutine runs in, as the app's coroutine helpers name it.
 */
public interface AsyncContext extends CoroutineContext {
}
