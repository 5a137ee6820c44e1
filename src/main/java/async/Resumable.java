package async;

import kotlin.coroutines.Continuation;

/**
 * A suspended computation that is resumed with its result, as the app's coroutine helpers name it.
 */
public interface Resumable<T> extends Continuation<T> {
}
