package app.io;

import java.io.File;

/**
 * Kotlin's File.resolve: a relative path is taken under the directory, an absolute one stands for
 * itself.
 */
public final class FilePaths {
    private FilePaths() {
    }

    public static File resolve(File directory, String relative) {
        return kotlin.io.FilesKt.resolve(directory, relative);
    }
}
