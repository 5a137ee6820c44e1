package app.epg2;

import java.io.File;
import java.io.FileFilter;

/**
 * A {@link FileFilter} implementation that only accepts directories.
 */
public final class DirectoryFilter implements FileFilter {
    /**
     * Used when listing, so only subdirectories pass through.
     */
    @Override
    public final boolean accept(File file) {
        return file.isDirectory();
    }
}
