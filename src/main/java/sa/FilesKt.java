package sa;

import java.io.File;

/**
 * Kotlin's file helpers under the short name that the code calls them by.
 */
public final class FilesKt {
    private FilesKt() {
    }

    /** The path relative to the directory, as kotlin.io's resolve gives it. */
    public static File resolve(File directory, String relative) {
        return kotlin.io.FilesKt.resolve(directory, relative);
    }
}
