package files;

import java.io.File;

import kotlin.io.FilesKt;

/** File helpers: deletes a file or a whole folder tree. */
public final class FileTools {
    private FileTools() {
    }

    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
