package app.channels;

import java.io.Closeable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Runtime helpers for code written like compiled Kotlin: closing after a failure and switching a
 * coroutine's context.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    /** Closes the stream; a failure to close is added to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        Closeables.closeFinally(closeable, cause);
    }

    /** Runs the suspending block in the given context and resumes the caller with its result. */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }
}
