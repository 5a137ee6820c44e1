package app.serial;

import java.io.File;
import java.io.IOException;

/** Makes a folder with its parents; an existing folder is accepted. */
public final class Directories {
    private Directories() {
    }

    public static void create(File folder) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't create " + folder);
        }
    }
}
