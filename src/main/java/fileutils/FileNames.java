package fileutils;

import java.io.File;

/**
 * File name helpers that the EPG cache cleanup uses.
 */
public final class FileNames {
    private FileNames() {
    }

    // The name without its last extension: "a.b.txt" gives "a.b", a name without a dot is kept.
    public static String getFileNameWithoutExtension(File file) {
        return kotlin.io.FilesKt.getNameWithoutExtension(file);
    }
}
