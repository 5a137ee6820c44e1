package jf;

import java.io.Closeable;

import app.channels.Closeables;

/**
 * Closes a resource after a failure under the short name that the code calls; UnaryCall also
 * keeps one as its exception mapper.
 */
public class a_2 {
    /**
     * Closes closeable; when cause is set, a failure to close is added to it instead of being
     * thrown.
     */
    public static void f(Closeable closeable, Throwable cause) {
        Closeables.closeFinally(closeable, cause);
    }
}
