package app.channels;

import java.io.Closeable;

/**
 * Closing what a failed read leaves open.
 */
public final class SearchController {
    private SearchController() {
    }

    /**
     * Closes the resource; when it fails while an error is already on its way, the close error
     * is attached to that error instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }
}
