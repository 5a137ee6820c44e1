package app.util2;

/**
 * Told of an exception that a coroutine did not catch (MiscUtils.handleCoroutineException).
 */
public interface ErrorHandler {
    void onError(Throwable error);
}
