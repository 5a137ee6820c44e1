package dispatch;

import app.util2.ErrorHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers that see every exception that a coroutine did not catch, before the thread's
 * uncaught-exception handler does. Empty until the app registers one.
 */
public final class ExceptionHandlers {
    public static final List<ErrorHandler> handlers = new CopyOnWriteArrayList<>();

    private ExceptionHandlers() {
    }
}
